/*
 * Exposes alarm-cycle endpoints under /hsFactorAlarmCycleRecord for two kinds of alarm.
 * Pipe-network factor alarms are filtered by factor, station, time stamps, entity code and a type
 * of 1 for manhole or 2 for pipe segment; device alarms are filtered by device name and time
 * stamps. Paging, releasing an alarm, listing the data of one cycle and its process curve are
 * delegated to HsFactorAlarmCycleRecordService and returned as its Result. The two export
 * endpoints ask the service for an Apache POI Workbook and stream it to the servlet response as an
 * Excel download with a browser-specific file-name header.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.dao.entity.HsDeviceAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmRecord;
import com.valdanix.zgd.basic.service.HsFactorAlarmCycleRecordService;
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
 * 预警周期 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/hsFactorAlarmCycleRecord")
@Api(tags = "预警周期")
public class HsFactorAlarmCycleRecordController {

    @Resource
    private HsFactorAlarmCycleRecordService hsFactorAlarmCycleRecordService;

    @GetMapping("getAllCycleRecordPage")
    @ApiOperation(value = "管网获取报警记录分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "factor", value = "预警因子"),
            @ApiImplicitParam(name = "stationName", value = "设备名称"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),
            @ApiImplicitParam(name = "entityCode", value = "对象编号"),
            @ApiImplicitParam(name = "type", value = "类型 1:窨井 2：管段"),

    })
    public Result<IPage<HsFactorAlarmCycleRecord>> getAllCycleRecordPage(Page page, String factor, String stationName, Long startTime, Long endTime,String entityCode,Integer type) {
        // Spring binds Page from the request parameters and it is handed over as is. Every filter
        // may be null when its parameter is absent.
        return hsFactorAlarmCycleRecordService.getAllCycleRecordPage(page, factor, stationName, startTime, endTime,entityCode,type);
    }

    @GetMapping("export")
    @ApiOperation(value = "管网预警导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "factor", value = "预警因子"),
            @ApiImplicitParam(name = "stationName", value = "设备名称"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),
            @ApiImplicitParam(name = "entityCode", value = "对象编号"),
            @ApiImplicitParam(name = "type", value = "类型 1:窨井 2：管段"),

    })
    public void export(HttpServletRequest request, HttpServletResponse response, String factor, String stationName, Long startTime, Long endTime,String entityCode,Integer type) {
        // Declared outside the try so the close calls inside it can reach them.
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try block, so an exception from the service reaches the
        // caller unchanged rather than being turned into the generic export failure below.
        Workbook workbook = hsFactorAlarmCycleRecordService.export(factor, stationName, startTime, endTime,entityCode,type);
        String fileName = "管网预警数据";
        try {
            // Clears any headers or buffered content already on the response, so only the
            // attachment headers set below go out.
            response.reset();
            // 根据不同浏览器进行不同的编码
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // For Firefox, the UTF-8 bytes of the Chinese name are reread as ISO-8859-1 and
                // quoted, which leaves the raw UTF-8 bytes in the header. ExcelHelper.suffix
                // supplies the extension for the workbook's format.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ExcelHelper.suffix(workbook) + "\"");
            }else {
                // Other browsers get the name percent-encoded, so the header holds only ASCII. The
                // suffix is appended after encoding and is not itself encoded.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ExcelHelper.suffix(workbook));
            }
            // The body is marked as an Excel file whatever suffix was chosen above.
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // The workbook is written through a buffer and flushed before closing so that all
            // bytes reach the servlet stream.
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any failure while setting headers or writing, including I/O errors, surfaces as a
            // UnifiedException with the message 导出失败 (export failed); the original exception is
            // not attached.
            throw new UnifiedException("导出失败");
        }
    }

    @GetMapping("relieveAlarm")
    @ApiOperation(value = "管网解除预警")
    public Result relieveAlarm(Integer id) {
        // Releasing a pipe-network alarm takes the cycle id from the query string, and the service
        // decides the outcome.
        return hsFactorAlarmCycleRecordService.relieveAlarm(id);
    }

    @GetMapping("alarmDataPage")
    @ApiOperation(value = "管网预警数据分页")
    public Result<IPage<HsFactorAlarmRecord>> alarmDataPage(Page page, Integer id) {
        // Pages HsFactorAlarmRecord rows for the given id; the service interprets the id.
        return hsFactorAlarmCycleRecordService.alarmDataPage(page, id);
    }

    @GetMapping("alarmDataCure")
    @ApiOperation(value = "管网预警过程线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "周期id"),
    })
    public Result<CureDTO> alarmDataCure(Integer id) {
        // The id is the alarm cycle id, and the service builds the CureDTO that holds that cycle's
        // process curve.
        return hsFactorAlarmCycleRecordService.alarmDataCure(id);
    }

    @GetMapping("getDeviceCycleRecordPage")
    @ApiOperation(value = "设备获取报警记录分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "deviceName", value = "设备名称"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),

    })
    public Result<IPage<HsDeviceAlarmCycleRecord>> getDeviceCycleRecordPage(Page page, String deviceName, Long startTime, Long endTime) {
        // Device alarms use their own record type and a smaller filter set than the pipe-network
        // page above.
        return hsFactorAlarmCycleRecordService.getDeviceCycleRecordPage(page, deviceName, startTime, endTime);
    }

    @GetMapping("deviceAlarm/export")
    @ApiOperation(value = "设备预警导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "deviceName", value = "设备名称"),
            @ApiImplicitParam(name = "startTime", value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime", value = "结束时间戳"),

    })
    public void deviceAlarmExport(HttpServletRequest request, HttpServletResponse response, String deviceName, Long startTime, Long endTime) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Same flow as export above, differing only in the service call that builds the workbook
        // and in the file name. Here too the workbook is produced outside the try.
        Workbook workbook = hsFactorAlarmCycleRecordService.deviceAlarmExport(deviceName, startTime, endTime);
        String fileName = "设备预警数据";
        try {
            response.reset();
            // 根据不同浏览器进行不同的编码
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            // The header choice mirrors export: a quoted name holding the raw UTF-8 bytes for
            // Firefox, percent-encoding otherwise.
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ExcelHelper.suffix(workbook) + "\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ExcelHelper.suffix(workbook));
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
            // Same wrapping as in export: any exception inside the try becomes a UnifiedException
            // carrying only the generic failure message.
            throw new UnifiedException("导出失败");
        }

    }

    @GetMapping("relieveDeviceAlarm")
    @ApiOperation(value = "设备解除预警")
    public Result relieveDeviceAlarm(Integer id) {
        // Device alarms are released through their own service method, separate from relieveAlarm.
        return hsFactorAlarmCycleRecordService.relieveDeviceAlarm(id);
    }

}
