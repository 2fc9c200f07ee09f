/*
 * Declares the real-time data service for integrated level stations, adding one history curve
 * query.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterPointLevelStationRealData;
import com.valdanix.zgd.common.api.Result;

/**
 * <p>
 * 一体化液位实时数据 服务类
 * </p>
 *
 */
public interface WaterPointLevelStationRealDataService extends IService<WaterPointLevelStationRealData> {

    /**
     * Takes a station id and a Long start and end time.
     */
    Result getHisWaterLevelCurveNew(Integer stationId, Long startTime, Long endTime);
}
