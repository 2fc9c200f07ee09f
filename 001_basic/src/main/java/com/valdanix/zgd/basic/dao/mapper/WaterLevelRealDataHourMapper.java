package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataHour;

/**
 * <p>
 * 水位监测-实时数据-小时 Mapper 接口
 * </p>
 *
 */
public interface WaterLevelRealDataHourMapper extends BaseMapper<WaterLevelRealDataHour> {

}
