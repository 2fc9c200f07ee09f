/*
 * Serves the history curve of a manhole liquid-level device over a time range, with one endpoint
 * for the web front end and a mirrored one for the mini program. Both pass stationId, startTime
 * and endTime unchanged to WaterPointLevelStationRealDataService and return its Result as is, so
 * no check on null or reversed ranges is made here.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.service.WaterPointLevelStationRealDataService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/waterPointLevelStationRealData")
@Api(tags = "窨井液位设备历史数据")
public class WaterPointLevelStationRealDataController {
    @Autowired
    private WaterPointLevelStationRealDataService waterPointLevelStationRealDataService;

    @GetMapping(value = "getHisWaterLevelCurveNew")
    @ApiOperation(value = "窨井液位历史数据曲线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<CureDTO> getHisWaterLevelCurveNew(Integer stationId, Long startTime, Long endTime){
        // The timestamps arrive as Long query parameters; a missing one is bound as null and
        // forwarded.
        return waterPointLevelStationRealDataService.getHisWaterLevelCurveNew(stationId,startTime,endTime);
    }

    @GetMapping(value = "getHisWaterLevelCurveNew/weChat")
    @ApiOperation(value = "液位历史数据曲线(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<CureDTO> getHisWaterLevelCurveNewWeChat(Integer stationId, Long startTime, Long endTime){
        // Makes the same service call with the same arguments as the web endpoint, so both
        // endpoints share one implementation.
        return waterPointLevelStationRealDataService.getHisWaterLevelCurveNew(stationId,startTime,endTime);
    }
}
