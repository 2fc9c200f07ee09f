/*
 * Exposes rain-gauge data under /hsRainRealData: a paged station list, paged history and a history
 * curve, plus Excel exports of the station list and the history. Every handler delegates to
 * HsRainRealDataService with its filters unchanged. Each export receives a POI Workbook from the
 * service, sets download headers and streams the file as .xlsx. History endpoints take their time
 * bounds as Long timestamps, and the weChat curve path calls the same service method as the plain
 * one.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.dao.entity.HsRainRealData;
import com.valdanix.zgd.basic.dao.entity.HsRainStation;
import com.valdanix.zgd.basic.service.HsRainRealDataService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hsRainRealData")
@Api(tags = "雨量数据")
public class HsRainRealDataController {

    /**
     * The injected service is the controller's only state.
     */
    @Resource
    private HsRainRealDataService rainRealDataService;

    @GetMapping("getRainPage")
    @ApiOperation("雨量数据分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "站点名称"),
            @ApiImplicitParam(name = "isOnline", value = "设备状态  true:离线 false:在线"),
    })
    public Result<IPage<HsRainStation>> getRainPage(Page page, String name, Boolean isOnline) {
        // By the annotation, isOnline=true selects offline devices and false selects online ones.
        // A null value is passed to the service as is.
        return rainRealDataService.getRainPage(page, name, isOnline);
    }

    @GetMapping("export")
    @ApiOperation(value = "雨量数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "站点名称"),
            @ApiImplicitParam(name = "isOnline", value = "设备状态  true:离线 false:在线"),
    })
    public void getRainPage(HttpServletRequest request, HttpServletResponse response, String name, Boolean isOnline) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Built outside the try block, so a service exception is not replaced by the
        // export-failure message.
        Workbook workbook = rainRealDataService.export(name,isOnline);
        String fileName = "雨量实时数据";
        try {
            // Clears anything already set on the response before the download headers are written
            // and the stream is taken.
            response.reset();
            // A request without User-Agent is read as "null", not Firefox.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // For Firefox the quoted name is the UTF-8 bytes re-read as ISO-8859-1. Other
                // browsers get a URL-encoded name.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ".xlsx\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // The workbook is written into the buffer, and the flush sends the remaining bytes
            // before both streams are closed.
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any exception during header setup or writing becomes this one fixed message.
            throw new UnifiedException("导出失败");
        }
    }

    @GetMapping("getHisRainPage")
    @ApiOperation("雨量历史数据分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),
    })
    public Result<IPage<HsRainRealData>> getHisRainPage(Page page, Integer stationId, Long startTime, Long endTime) {
        // stationId, startTime and endTime are all optional and reach the service unconverted,
        // including null.
        return rainRealDataService.getHisRainPage(page, stationId, startTime, endTime);
    }

    @GetMapping("history/export")
    @ApiOperation(value = "雨量历史数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),
    })
    public void historyExport(HttpServletRequest request, HttpServletResponse response, Integer stationId, Long startTime, Long endTime) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Takes the same filters as getHisRainPage, but the service returns a whole workbook
        // rather than one page.
        Workbook workbook = rainRealDataService.historyExport(stationId, startTime, endTime);
        String fileName = "雨量历史数据";
        try {
            response.reset();
            // Reads the User-Agent the same way as the station-list export, so a missing header
            // also takes the non-Firefox branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ".xlsx\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // As in the station-list export, every failure collapses into one message.
            throw new UnifiedException("导出失败");
        }
    }

    @GetMapping("getHisRainCurve")
    @ApiOperation("雨量历史数据曲线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),
    })
    public Result<CureDTO> getHisRainCurve(Integer stationId, Long startTime, Long endTime) {
        // Returns the service's Result unchanged, with the time bounds kept as raw Long
        // timestamps.
        return rainRealDataService.getHisRainCurve(stationId, startTime, endTime);
    }

    @GetMapping("getHisRainCurve/weChat")
    @ApiOperation("雨量历史数据曲线(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),
    })
    public Result<CureDTO> getHisRainCurveWeChat(Integer stationId, Long startTime, Long endTime) {
        // Same call as getHisRainCurve; only the path differs.
        return rainRealDataService.getHisRainCurve(stationId, startTime, endTime);
    }
}
