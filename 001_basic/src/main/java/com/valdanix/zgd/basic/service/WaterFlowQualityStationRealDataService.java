/*
 * Declares history queries on the real-time data of integrated flow-quality stations. Each query
 * takes a station id and a Long time range.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterFlowQualityStationRealData;
import com.valdanix.zgd.common.api.Result;

/**
 * <p>
 * 水质水量一体化工厂实时数据 服务类
 * </p>
 *
 */
public interface WaterFlowQualityStationRealDataService extends IService<WaterFlowQualityStationRealData> {

    Result getHisFlowCurve(Integer stationId, Long startTime, Long endTime);

    /**
     * Takes the same arguments as getHisFlowCurve.
     */
    Result getHisFlowSpeed(Integer stationId, Long startTime, Long endTime);
}
