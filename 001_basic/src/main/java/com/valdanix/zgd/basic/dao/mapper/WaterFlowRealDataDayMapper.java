package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataDay;

/**
 * <p>
 * 流量日统计表 Mapper 接口
 * </p>
 *
 */
public interface WaterFlowRealDataDayMapper extends BaseMapper<WaterFlowRealDataDay> {

}
