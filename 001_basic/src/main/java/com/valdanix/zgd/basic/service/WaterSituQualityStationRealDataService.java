/*
 * Declares the real-time data service for integrated in-situ quality stations, adding one history
 * curve query.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterSituQualityStationRealData;
import com.valdanix.zgd.common.api.Result;

/**
 * <p>
 * 一体化泵站实时数据 服务类
 * </p>
 *
 */
public interface WaterSituQualityStationRealDataService extends IService<WaterSituQualityStationRealData> {

    /**
     * Takes a station id and a Long start and end time.
     */
    Result getHisWaterQualityCurveNew(Integer stationId, Long startTime, Long endTime);
}
