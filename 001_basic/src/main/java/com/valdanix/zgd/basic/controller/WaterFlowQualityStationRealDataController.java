/*
 * Read-only REST endpoints under /waterFlowQualityStationRealData for the history data of the
 * integrated flow and water-quality instruments. Every endpoint takes a station id plus start and
 * end timestamps and forwards them to WaterFlowQualityStationRealDataService, returning its Result
 * unchanged. The weChat curve path calls the same service method as the web curve path.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.response.FlowQualityCureDTO;
import com.valdanix.zgd.basic.api.dto.response.FlowSpeedDTO;
import com.valdanix.zgd.basic.service.WaterFlowQualityStationRealDataService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 流量水质一体检测仪实时数据 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/waterFlowQualityStationRealData")
@Api(tags = "流量水质一体监测仪历史数据")
public class WaterFlowQualityStationRealDataController {

    /**
     * Injected by Spring; all three endpoints delegate to it and the controller keeps no other
     * state.
     */
    @Autowired
    private WaterFlowQualityStationRealDataService waterFlowQualityStationRealDataService;

    @GetMapping("getHisFlowCurve")
    @ApiOperation(value = "流量水质一体检测仪历史数据曲线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId",value = "站点id"),
            @ApiImplicitParam(name = "startTime",value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime",value = "结束时间戳"),
    })
    public Result<FlowQualityCureDTO> getHisFlowCurve(Integer stationId, Long startTime, Long endTime){
        // All three parameters are boxed types and may be null when absent; they are forwarded
        // without checks, leaving range handling to the service.
        return waterFlowQualityStationRealDataService.getHisFlowCurve(stationId,startTime,endTime);
    }


    @GetMapping("getHisFlowSpeed")
    @ApiOperation(value = "流量水质一体检测仪历史流量流速过程线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId",value = "站点id"),
            @ApiImplicitParam(name = "startTime",value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime",value = "结束时间戳"),
    })
    public Result<List<FlowSpeedDTO>> getHisFlowSpeed(Integer stationId, Long startTime, Long endTime){
        // Same parameters as the curve endpoint, but the result is a list of flow and flow-speed
        // points for the process line.
        return waterFlowQualityStationRealDataService.getHisFlowSpeed(stationId,startTime,endTime);
    }


    @GetMapping("getHisFlowCurve/weChat")
    @ApiOperation(value = "流量水质一体检仪历史数据曲线(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId",value = "站点id"),
            @ApiImplicitParam(name = "startTime",value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime",value = "结束时间戳"),
    })
    public Result<FlowQualityCureDTO> getHisFlowCurveWechat(Integer stationId, Long startTime, Long endTime){
        // Identical call to getHisFlowCurve, so the mini-program receives the same curve for the
        // same station and time range.
        return waterFlowQualityStationRealDataService.getHisFlowCurve(stationId,startTime,endTime);
    }

}
