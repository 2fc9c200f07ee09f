package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.EngineeringInfo;

/**
 * <p>
 * 工程信息 Mapper 接口
 * </p>
 *
 */
public interface EngineeringInfoMapper extends BaseMapper<EngineeringInfo> {


}
