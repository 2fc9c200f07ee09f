package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.ManHolePointLevelData;

/**
 * <p>
 * 液位数据 Mapper 接口
 * </p>
 *
 */
public interface ManHolePointLevelDataMapper extends BaseMapper<ManHolePointLevelData> {

}
