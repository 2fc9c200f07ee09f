package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.LqTip;

/**
 * <p>
 * Mapper 接口
 * </p>
 *
 */
public interface LqTipMapper extends BaseMapper<LqTip> {

}
