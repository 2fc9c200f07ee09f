/*
 * Exposes one GET endpoint under /ZgdSweageIndexYear that passes a start timestamp, an end
 * timestamp and a station id to the injected service and returns its Result unchanged.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.service.ZgdSweageIndexYearService;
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
 * 类名：ZgdSweageIndexYearController
 */
@RestController
@RequestMapping("/ZgdSweageIndexYear")
@Api(tags = "污水厂监测指标年平均")
public class ZgdSweageIndexYearController {

    @Resource
    private ZgdSweageIndexYearService sweageIndexYearService;

    @GetMapping("getAllByList")
    @ApiOperation(value = "指标数据年平均")
    @ApiImplicitParams({
            // These annotations are Swagger metadata only; Spring binds ss, ee and stationId from
            // same-named query parameters, and any parameter that is omitted arrives as null
            // because all three are wrapper types.
            @ApiImplicitParam(name = "ss", value = "开始时间戳"),
            @ApiImplicitParam(name = "ee", value = "结束时间戳"),
            @ApiImplicitParam(name = "stationId", value = "污水厂id"),
    })
    public Result getAllByList(Long ss,Long ee,Integer stationId){
        return sweageIndexYearService.getAllByList(ss,ee,stationId);
    }
}
