/*
 * Serves the CCTV thematic-analysis endpoints under /cctvAnalyze. Each query is forwarded to
 * CctvAnalyzeService, and its Result is returned unchanged, so success and error status are
 * decided there.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeFlawDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeFlawInfoDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeLineDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvAnalyzeLineDetailDTO;
import com.valdanix.zgd.basic.service.CctvAnalyzeService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cctvAnalyze")
@Api(tags = "cctv--专题分析")
public class CctvAnalyzeController {
    @Resource
    private CctvAnalyzeService cctvAnalyzeService;

    @GetMapping("lineAnalyze")
    @ApiOperation("污水和雨水管网")
    @ApiImplicitParam(name = "netType", value = "污水：WS  雨水：YS")
    public Result<CctvAnalyzeLineDTO> lineAnalyze(String netType,String code) {
        return cctvAnalyzeService.lineAnalyze(netType,code);
    }

    @GetMapping("lineFlaw")
    @ApiOperation("缺陷类型")
    @ApiImplicitParam(name = "type", value = "缺陷类型")
    public Result<CctvAnalyzeFlawDTO> lineFlaw(String type,String code) {
        return cctvAnalyzeService.lineFlaw(type,code);
    }

    @GetMapping("cctvPoint")
    @ApiOperation("检查井")
    public Result<List<CctvAnalyzeLineDetailDTO>> cctvPoint(String code) {
        return cctvAnalyzeService.cctvPoint(code);
    }


    @GetMapping("lineInfo")
    @ApiOperation("管段信息详情")
    public Result<CctvAnalyzeFlawInfoDTO> lineInfo(String lineCode) {
        return cctvAnalyzeService.lineInfo(lineCode);
    }
}
