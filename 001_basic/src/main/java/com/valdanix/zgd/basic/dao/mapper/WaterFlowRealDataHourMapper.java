package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataHour;

/**
 * <p>
 * 流量小时统计表 Mapper 接口
 * </p>
 *
 */
public interface WaterFlowRealDataHourMapper extends BaseMapper<WaterFlowRealDataHour> {

}
