package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataAllFactory;

/**
 * <p>
 * 水流实时数据表 Mapper 接口
 * </p>
 *
 */
public interface WaterFlowRealDataAllFactoryMapper extends BaseMapper<WaterFlowRealDataAllFactory> {

}
