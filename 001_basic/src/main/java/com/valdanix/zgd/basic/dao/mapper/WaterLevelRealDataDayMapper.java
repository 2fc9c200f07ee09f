package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataDay;

/**
 * <p>
 * 水位监测-实时数据-日 Mapper 接口
 * </p>
 *
 */
public interface WaterLevelRealDataDayMapper extends BaseMapper<WaterLevelRealDataDay> {

}
