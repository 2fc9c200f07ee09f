/*
 * Serves read-only overall statistics for the geographic subsystem under /overAll, and each
 * endpoint is a parameterless call to OverAllStatisService. getBasicCount wraps a
 * DrainWaterPropertyDTO in Result.success. The pipe material, diameter and age analyses instead
 * return the service's own Result of name-value pairs.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.response.DrainWaterPropertyDTO;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.service.OverAllStatisService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 地理子系统，统计分析，全局统计 OverAllStatisController
 *
 */
@RestController
@RequestMapping("/overAll")
@Api(tags = "地理子系统--统计分析--全局统计")
public class OverAllStatisController {

    @Resource
    private OverAllStatisService overAllStatisService;

    @GetMapping("getBasicCount")
    @ApiOperation("左边个数加中间管网类型")
    public Result<DrainWaterPropertyDTO> getBasicCount() {
        return Result.success(overAllStatisService.getBasicCount());
    }

    @GetMapping("tubAnalyze")
    @ApiOperation("管材分析")
    public Result<List<NameValueDTO>> tubAnalyze() {
        // The service builds this Result itself, so its status and message pass through unchanged,
        // as they do for the diameter and age analyses.
        return overAllStatisService.tubAnalyze();
    }

    @GetMapping("pipeDAnalyze")
    @ApiOperation("管径分析")
    public Result<List<NameValueDTO>> pipeDAnalyze() {
        return overAllStatisService.pipeDAnalyze();
    }

    @GetMapping("lineAgeAnalyze")
    @ApiOperation("管龄分析")
    public Result<List<NameValueDTO>> lineAgeAnalyze() {
        return overAllStatisService.lineAgeAnalyze();
    }


}
