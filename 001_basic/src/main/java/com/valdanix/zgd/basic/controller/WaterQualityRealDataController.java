/*
 * Serves water-quality data. It offers a paged list of current readings with an Excel export using
 * the same filters, and a paged per-station history with its own export. It also offers a history
 * curve and today's summary, each mirrored for the mini program. Unlike the liquid-level
 * controllers, each JSON handler receives a plain value from WaterQualityRealDataService and wraps
 * it in Result.success here, so these handlers never build a failure Result themselves. The export
 * handlers take a POI Workbook from the service and stream it into the servlet response as a
 * download.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityRealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityTodayDataDTO;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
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
@RequestMapping("/waterQualityRealData")
@Api(tags = "水质数据")
public class WaterQualityRealDataController {
    @Resource
    private WaterQualityRealDataService qualityRealDataService;

    @GetMapping(value = "getWaterLevelPage")
    @ApiOperation(value = "水质数据分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "站点名称"),
            @ApiImplicitParam(name = "wellCode", value = "窨井编码"),
            @ApiImplicitParam(name = "deviceStatus", value = "设备状态 离线：true  在线：false")
    })
    public Result<IPage<WaterQualityRealDataDTO>> getWaterLevelPage(Page page, String name,String wellCode,Integer alarmStatus,Boolean deviceStatus){
        // Per the Swagger text, deviceStatus true means offline and false means online.
        // alarmStatus has no Swagger description and is forwarded as received, and any null filter
        // is passed through.
        return Result.success(qualityRealDataService.getWaterQualityPage(page,name,wellCode,alarmStatus,deviceStatus));
    }

    @GetMapping(value = "export")
    @ApiOperation(value = "水质数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "站点名称"),
            @ApiImplicitParam(name = "wellCode", value = "窨井编码"),
            @ApiImplicitParam(name = "deviceStatus", value = "设备状态 离线：true  在线：false")
    })
    public void export(HttpServletRequest request, HttpServletResponse response, String name,String wellCode,Integer alarmStatus,Boolean deviceStatus){
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Uses the same filters as the paged list but no Page. The workbook is created outside the
        // try, so a service failure escapes without being converted to the export error.
        Workbook workbook = qualityRealDataService.export(name,wellCode,alarmStatus,deviceStatus);
        String fileName = "水质实时数据";
        try {
            // Clears any earlier headers and buffered body so that only the download headers below
            // are sent.
            response.reset();
            String userAgentHeader = request.getHeader("USER-AGENT");
            String UserAgent = userAgentHeader == null ? "" : userAgentHeader.toLowerCase();
            if(UserAgent.indexOf("firefox")>=0){
                // Here the extension is fixed as .xlsx whatever workbook the service returns.
                // Firefox gets the name's UTF-8 bytes as ISO-8859-1 characters inside a quoted
                // filename.
                response.setHeader("content-disposition", "attachment;filename=\""+new String(fileName.getBytes("UTF-8"), "iso-8859-1")+".xlsx"+"\"");
            } else {
                // In the percent-encoded form, the six Chinese characters become 18 %XX groups
                // before .xlsx is appended.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");

            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            workbook.write(bufferedOutPut);
            // Flush before closing so the buffered tail of the workbook reaches the client.
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Failures during header setup or writing are replaced by a generic UnifiedException,
            // and the cause is dropped.
            throw new UnifiedException("导出失败");
        }
    }


    @GetMapping(value = "getHisWaterLevelPage")
    @ApiOperation(value = "水质历史数据分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<IPage<RealDataDTO>> getHisWaterLevelPage(Page page,Integer stationId,Long startTime,Long endTime){
        // History is paged by the Page bound from the query parameters and limited to one station
        // and the start and end timestamps; null bounds are forwarded as they are.
        return Result.success(qualityRealDataService.getHisWaterQualityPage(page,stationId,startTime,endTime));
    }

    @GetMapping(value = "history/export")
    @ApiOperation(value = "水质历史数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public void historyExport(HttpServletRequest request, HttpServletResponse response, Integer stationId,Long startTime,Long endTime){
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Built before the try, so an exception from the service is not converted to the export
        // error message.
        Workbook workbook = qualityRealDataService.historyExport(stationId,startTime,endTime);
        String fileName = "水质历史数据";
        try {
            response.reset();
            String userAgentHeader = request.getHeader("USER-AGENT");
            String UserAgent = userAgentHeader == null ? "" : userAgentHeader.toLowerCase();
            // Same header logic as the live export, with the file named for history data and a
            // fixed .xlsx extension.
            if(UserAgent.indexOf("firefox")>=0){
                response.setHeader("content-disposition", "attachment;filename=\""+new String(fileName.getBytes("UTF-8"), "iso-8859-1")+".xlsx"+"\"");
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
            throw new UnifiedException("导出失败");
        }
    }

    @GetMapping(value = "getHisWaterLevelCurveNew")
    @ApiOperation(value = "水质历史数据曲线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<CureDTO> getHisWaterLevelCurveNew(Integer stationId, Long startTime, Long endTime){
        // The curve is returned wrapped in a success Result; the mini-program twin below makes the
        // identical call.
        return Result.success(qualityRealDataService.getHisWaterQualityCurveNew(stationId,startTime,endTime));
    }

    @GetMapping(value = "getHisWaterLevelCurveNew/weChat")
    @ApiOperation(value = "水质历史数据曲线(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId", value = "站点id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<CureDTO> getHisWaterLevelCurveNewWeChat(Integer stationId, Long startTime, Long endTime){
        return Result.success(qualityRealDataService.getHisWaterQualityCurveNew(stationId,startTime,endTime));
    }

    @GetMapping(value = "getTodayData")
    @ApiOperation(value = "今日水质")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<WaterQualityTodayDataDTO> getTodayData(Long startTime,Long endTime){
        // Today's range is not computed here: the caller supplies both timestamps and they are
        // forwarded unchanged.
        return Result.success(qualityRealDataService.getTodayData(startTime,endTime));
    }

    @GetMapping(value = "getTodayData/weChat")
    @ApiOperation(value = "今日水质(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳")
    })
    public Result<WaterQualityTodayDataDTO> getTodayDataWeChat(Long startTime,Long endTime){
        // Mini-program copy of getTodayData with the same arguments.
        return Result.success(qualityRealDataService.getTodayData(startTime,endTime));
    }

}
