package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStationDataHour;

/**
 * <p>
 * 泵站数据小时历史表 Mapper 接口
 * </p>
 *
 */
public interface LqPumpingStationDataHourMapper extends BaseMapper<LqPumpingStationDataHour> {
}
