/*
 * Exposes the GIS analysis endpoints under /gisAnalyze as a thin Spring REST layer that does no
 * computation itself. Each handler takes its request parameters and hands them to one of four
 * injected services. Pipe connectivity, longitudinal-section and cross-section queries go to
 * HsLineService, flow and water-quality time series go to the two real-data services, and
 * highlight points go to HsPointService. The handlers share no state besides these injected beans,
 * so calls may come in any order.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.response.ConcatDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDTO;
import com.valdanix.zgd.basic.api.dto.response.SurfaceDTO;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gisAnalyze")
@Api(tags = "gis分析")
public class AnalyzeController {

    @Resource
    private HsLineService hsLineService;
    @Resource
    private HsWaterFlowRealDataService waterFlowRealDataService;

    @Resource
    private WaterQualityRealDataService waterQualityRealDataService;

    @Resource
    private HsPointService pointService;



    @GetMapping("concat")
    @ApiOperation("连通性分析")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "firstCode", value = "编号1"),
            @ApiImplicitParam(name = "secondCode", value = "编号2")

    })
    public Result<ConcatDTO> concat(String firstCode,String secondCode) {
        ConcatDTO dto = hsLineService.concat(firstCode, secondCode);
        return Result.success(dto);
    }


    @GetMapping("surface")
    @ApiOperation("纵断面分析")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "lineCode", value = "管段编号")
    })
    public Result<SurfaceDTO> surface(String lineCode) {
        SurfaceDTO dto = hsLineService.surface(lineCode);
        return Result.success(dto);
    }


    @PostMapping("/interSurface")
    @ApiOperation("横截面分析")
    public Result<List<LineDTO>> interSurface(@RequestBody List<String> codeList) {
        List<LineDTO> dtoList = hsLineService.interSurface(codeList);
        return Result.success(dtoList);
    }

    @GetMapping("/inflowInfiltra")
    @ApiOperation("入流入渗")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ss", value = "开始时间戳"),
            @ApiImplicitParam(name = "ee", value = "结束时间戳"),
            @ApiImplicitParam(name = "stationId", value = "设备id"),
            @ApiImplicitParam(name = "type", value = "查询类型 1.时均 2.日均")
    })
    public Result inflowInfiltra(Long ss,Long ee,Integer stationId,Integer type) {

        return  waterFlowRealDataService.inflowInfiltra(ss, ee, stationId, type);
    }

    @GetMapping("/rainSewageMixingYW")
    @ApiOperation("入流入渗(液位长期检测图)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ss", value = "开始时间戳"),
            @ApiImplicitParam(name = "ee", value = "结束时间戳"),
            @ApiImplicitParam(name = "stationCode", value = "设备编号"),
            @ApiImplicitParam(name = "type", value = "查询类型 1.时均 2.日均")
    })
    public Result rainSewageMixing(Long ss,Long ee,String stationCode,Integer type) {

        return  waterQualityRealDataService.rainSewageMixing(ss, ee, stationCode, type);
    }


    @GetMapping("/rainSewageMixingDDL")
    @ApiOperation("入流入渗(电导率长期检测图)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ss", value = "开始时间戳"),
            @ApiImplicitParam(name = "ee", value = "结束时间戳"),
            @ApiImplicitParam(name = "stationCode", value = "设备code"),
            @ApiImplicitParam(name = "type", value = "查询类型 1.时均 2.日均")
    })
    public Result rainSewageMixingDDL(Long ss,Long ee,String stationCode,Integer type) {

        return  waterQualityRealDataService.rainSewageMixingDDL(ss, ee, stationCode, type);
    }

    @GetMapping("/concatAnalyze")
    @ApiOperation("连通性分析(判断连续管线是否连通)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "lineCodes", value = "管线编号集合")
    })
    public Result concatAnalyze(@RequestParam List<String> lineCodes) {

        return hsLineService.concatAnalyze(lineCodes);
    }

    @GetMapping("/getBindPoint")
    @ApiOperation("雨污混接获取高亮位置")
    public Result getBindPoint() {

        return pointService.getBindPoint();
    }
}
