/*
 * Serves liquid-level readings under /hsWaterLevelRealData: paged current readings, paged history
 * for one station, history curves, and Excel downloads of current and historical data. Each
 * endpoint forwards its bound parameters to the injected HsWaterLevelRealDataService and returns
 * that service's Result unchanged, except the two download endpoints. Those get a Workbook from
 * the service, reset the response, set an attachment header whose file name is encoded per
 * browser, and write the workbook through a buffered stream. The controller keeps no state of its
 * own between requests.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelRealDataDTO;
import com.valdanix.zgd.basic.service.HsWaterLevelRealDataService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.ExcelHelper;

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

/**
 * <p>
 * 涝水实时数据 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/hsWaterLevelRealData")
@Api(tags = "液位数据")
public class HsWaterLevelRealDataController{

    /**
     * Injected by the container; every endpoint forwards to it, so filtering, paging and workbook
     * building all happen in the service.
     */
    @Resource
    private HsWaterLevelRealDataService hsWaterLevelRealDataService;

    /**
     * Spring binds page from the query parameters as a MyBatis-Plus Page; alarmStatus is also
     * bound and forwarded even though the Swagger docs list only name, wellCode and deviceStatus.
     */
    @GetMapping("getWaterLevelPage")
    @ApiOperation("分页液位数据分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "站点名称"),
            @ApiImplicitParam(name = "wellCode", value = "窨井编码"),
            @ApiImplicitParam(name = "deviceStatus", value = "设备状态 离线：true  在线：false")
    })
    public Result<IPage<WaterLevelRealDataDTO>> getWaterLevelPage(Page page,String name ,String wellCode,Integer alarmStatus,Boolean deviceStatus){
        return this.hsWaterLevelRealDataService.getWaterLevelPage(page,name,wellCode,alarmStatus,deviceStatus);
    }

    /**
     * Takes the same filters as getWaterLevelPage, minus the page, and streams the service's
     * workbook as a download.
     */
    @GetMapping("export")
    @ApiOperation("液位实时数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "站点名称"),
            @ApiImplicitParam(name = "wellCode", value = "窨井编码"),
            @ApiImplicitParam(name = "deviceStatus", value = "设备状态 离线：true  在线：false")
    })
    public void export(HttpServletRequest request, HttpServletResponse response, String name ,String wellCode,Integer alarmStatus,Boolean deviceStatus) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try, so an exception from the service reaches the
        // caller unchanged instead of becoming 导出失败.
        Workbook workbook = hsWaterLevelRealDataService.export(name,wellCode,alarmStatus,deviceStatus);
        String fileName = "液位实时数据";
        try {
            // Clears any headers and body already buffered on the response, so only the download
            // headers below are sent; on a response that is already committed this throws and ends
            // in the catch.
            response.reset();
            //Firefox gets the raw ISO-8859-1 file name, other browsers a URL-encoded one
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            // A missing User-Agent header becomes the text null through String.valueOf, which
            // never matches, so that request takes the URL-encoded branch.
            if (UserAgent.indexOf("firefox") >= 0) {
                // The UTF-8 bytes of the name are reread as ISO-8859-1, one char per byte: the six
                // characters of 液位实时数据 become 18 chars, which are written back out as the same 18
                // bytes; the name is quoted and the workbook's suffix appended.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1")+ExcelHelper.suffix(workbook)+"\"");
            } else {
                // URLEncoder turns each of the six characters into three %XX escapes, giving 18
                // escapes, unquoted, followed by the suffix.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8")+ExcelHelper.suffix(workbook));
            }
            // Headers must be set before getOutputStream; the charset only labels the header,
            // because the workbook is written as raw bytes.
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            workbook.write(bufferedOutPut);
            // Pushes the bytes still held in the buffer out to the servlet stream before the
            // streams are closed.
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
           // Any exception in the block reaches the caller only as 导出失败.
           throw new UnifiedException("导出失败");
        }
    }

    /**
     * Pages the readings of one station, passing startTime and endTime to the service as given;
     * Swagger describes both as timestamps.
     */
    @GetMapping("getHisWaterLevelPage")
    @ApiOperation("液位历史数据分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<IPage<RealDataDTO>> getHisWaterLevelPage(Page page,Integer stationId,Long startTime,Long endTime){
        return this.hsWaterLevelRealDataService.getHisWaterLevelPage(page,stationId,startTime,endTime);
    }

    /**
     * Uses the same download steps as export, but the service builds the workbook from stationId,
     * startTime and endTime, and the file is named 液位历史数据.
     */
    @GetMapping("history/export")
    @ApiOperation("液位历史数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public void historyExport(HttpServletRequest request, HttpServletResponse response,Integer stationId,Long startTime,Long endTime) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        Workbook workbook = hsWaterLevelRealDataService.historyExport(stationId,startTime,endTime);
        String fileName = "液位历史数据";
        try {
            response.reset();
            //Firefox gets the raw ISO-8859-1 file name, other browsers a URL-encoded one
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1")+ExcelHelper.suffix(workbook)+"\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8")+ExcelHelper.suffix(workbook));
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
            throw new UnifiedException("导出失败");
        }
    }


    /**
     * Returns the station's curve data for the time range as the CureDTO built by the service.
     */
    @GetMapping("getHisWaterLevelCurveNew")
    @ApiOperation("液位历史数据曲线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<CureDTO> getHisWaterLevelCurveNew(Integer stationId,Long startTime,Long endTime){
        return this.hsWaterLevelRealDataService.getHisWaterLevelCurveNew(stationId,startTime,endTime);
    }

    /**
     * A separate path labelled for the 小程序 client. It calls the same service method with the same
     * arguments, so both curve endpoints give identical answers.
     */
    @GetMapping("getHisWaterLevelCurveNew/weChat")
    @ApiOperation("液位历史数据曲线(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<CureDTO> getHisWaterLevelCurveNewWeChat(Integer stationId,Long startTime,Long endTime){
        return this.hsWaterLevelRealDataService.getHisWaterLevelCurveNew(stationId,startTime,endTime);
    }
}
