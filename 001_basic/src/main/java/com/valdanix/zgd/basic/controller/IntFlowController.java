/*
 * Serves inflow and infiltration indicators under /intFlow: a long-term flow chart for one pipe
 * segment and an update of the dry-season time range. Both endpoints forward their query
 * parameters unchanged to the injected IntFlowService and return its Result.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.response.FlowMonitorDTO;
import com.valdanix.zgd.basic.service.IntFlowService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 出入指标
 */
@RestController
@RequestMapping("/intFlow")
@Api(tags = "水务管网地理子系统--入流入渗")
public class IntFlowController {
    @Resource
    private IntFlowService intFlowService;

    /**
     * Per the Swagger docs, type selects the granularity: 1 for daily and 2 for hourly. The
     * segment code and the time bounds go to the service as given.
     */
    @GetMapping("getFlowMonitor")
    @ApiOperation("流量长期监测图")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "管段编号"),
            @ApiImplicitParam(name = "startTime", value = "开始时间"),
            @ApiImplicitParam(name = "endTime", value = "结束时间"),
            @ApiImplicitParam(name = "type", value = "类型 1：日 2：小时")
    })
    public Result<FlowMonitorDTO> getFlowMonitor(String code,Long startTime,Long endTime,Integer type){
        return intFlowService.getFlowMonitor(code,startTime,endTime,type);
    }

    /**
     * Sends the new dry-season start and end timestamps to the service; because it is mapped as
     * GET, both come from the query string.
     */
    @GetMapping("updateHtime")
    @ApiOperation("修改旱季时间区间")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result updateHtime(Long startTime,Long endTime){
        return intFlowService.updateHtime(startTime,endTime);
    }
}
