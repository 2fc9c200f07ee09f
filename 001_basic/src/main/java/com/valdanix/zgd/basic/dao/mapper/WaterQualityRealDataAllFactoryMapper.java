package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataAllFactory;

/**
 * <p>
 * 河流断面水质监测-实时数据 Mapper 接口
 * </p>
 *
 */
public interface WaterQualityRealDataAllFactoryMapper extends BaseMapper<WaterQualityRealDataAllFactory> {

}
