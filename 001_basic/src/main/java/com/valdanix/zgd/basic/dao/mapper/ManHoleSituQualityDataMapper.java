package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.ManHoleSituQualityData;

/**
 * <p>
 * 监测数据 Mapper 接口
 * </p>
 *
 */
public interface ManHoleSituQualityDataMapper extends BaseMapper<ManHoleSituQualityData> {

}
