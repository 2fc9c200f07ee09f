/*
 * Serves in-situ water quality history curves under /waterSituQualityStationRealData by forwarding
 * a station id and a time range to WaterSituQualityStationRealDataService. Both routes make the
 * same service call with the same arguments, so they return the same CureDTO result.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.service.WaterSituQualityStationRealDataService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 原味水质站设备数据 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/waterSituQualityStationRealData")
@Api(tags = "原味水质站历史数据")
public class WaterSituQualityStationRealDataController {

    @Autowired
    private WaterSituQualityStationRealDataService waterSituQualityStationRealDataService;

    @GetMapping("getHisWaterLevelCurveNew")
    @ApiOperation("原位水质站历史数据曲线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),
    })
    public Result<CureDTO> getHisWaterLevelCurveNew(Integer stationId, Long startTime, Long endTime){
        // stationId, startTime and endTime are bound as nullable wrappers and passed on without
        // checks here; handling of a missing or reversed range belongs to the service.
        return  waterSituQualityStationRealDataService.getHisWaterQualityCurveNew(stationId,startTime,endTime);
    }

    @GetMapping("getHisWaterLevelCurveNew/weChat")
    @ApiOperation("原位水质站历史数据曲线(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),
    })
    public Result<CureDTO> getHisWaterLevelCurveNewWeChat(Integer stationId, Long startTime, Long endTime){
        // Shares the service call with the plain route, so for the same parameters the
        // mini-program gets the same curve.
        return  waterSituQualityStationRealDataService.getHisWaterQualityCurveNew(stationId,startTime,endTime);
    }
}
