/*
 * Adds one query to MyBatis-Plus CRUD for LqPumpingStationDataHour. It takes Long begin and end
 * times and an Integer station id, and returns the line result object directly.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDataHourLineRes;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStationDataHour;

/**
 * <p>
 * 排水泵站小时数据表 服务类
 * </p>
 *
 */
public interface LqPumpingStationDataHourService extends IService<LqPumpingStationDataHour> {

    LqPumpingStationDataHourLineRes listQuery(Long beginTime,Long endTime, Integer stationId);

}
