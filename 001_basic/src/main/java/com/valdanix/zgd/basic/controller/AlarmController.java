/*
 * Exposes HTTP endpoints for alarm thresholds on manholes, pipe segments and water quality, and
 * for the users who receive manhole, pipe segment, water quality and waterlogging station alarms.
 * Each endpoint delegates to AlarmService, and the controller keeps no state of its own. Paging
 * queries take a MyBatis-Plus Page filled from request parameters. The three export endpoints ask
 * the service for a POI Workbook and stream it as a file download. Threshold setters take plain
 * request parameters, while receiver updates take a validated JSON body.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.ConcatUserDTO;
import com.valdanix.zgd.basic.api.dto.response.LineThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.ManHoleThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.service.AlarmService;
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
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/alarm")
@Api(tags = "预警管理")
public class AlarmController {
    /**
     * All querying, saving and workbook building happens in this service; the controller only
     * binds request values and, for exports, writes the response.
     */
    @Resource
    private AlarmService alarmService;

    @GetMapping("manHoleThreshold")
    @ApiOperation("窨井阈值设置分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "窨井编号"),
            @ApiImplicitParam(name = "deviceName", value = "设备名称"),
            @ApiImplicitParam(name = "status", value = "状态  0开启 ，1关闭"),
    })
    public Result<IPage<ManHoleThresholdDTO>> manHoleThreshold(Page page,String code,String deviceName,Integer status) {
        // Page is filled by Spring data binding from matching query parameters. The code,
        // deviceName and status filters are passed on unchanged, and any of them may be null when
        // omitted.
        return alarmService.manHoleThreshold(page, code, deviceName, status);
    }

    @GetMapping("manHole/export")
    @ApiOperation("窨井阈值导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "窨井编号"),
            @ApiImplicitParam(name = "deviceName", value = "设备名称"),
            @ApiImplicitParam(name = "status", value = "状态  0开启 ，1关闭"),
    })
    public void manHoleExport(HttpServletRequest request, HttpServletResponse response,String code,String deviceName,Integer status) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try block, so an exception thrown while building it
        // propagates as is instead of being replaced by the generic export failure below.
        Workbook workbook = alarmService.manholeExport(code, deviceName, status);
        String fileName = "窨井阈值数据";
        try {
            // Reset clears any headers and buffered body already on the response, so the file is
            // the only thing the client receives.
            response.reset();
            // String.valueOf turns a missing User-Agent header into the text "null", so
            // toLowerCase cannot throw; such a request takes the non-Firefox branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // For Firefox, the name's UTF-8 bytes are reread as ISO-8859-1, one header
                // character per byte, inside quotes. Other browsers get a percent-encoded name
                // instead: each of the six CJK characters is three UTF-8 bytes, giving 18 %XX
                // escapes. The extension from ExcelHelper.suffix is added after encoding in both
                // cases.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ExcelHelper.suffix(workbook) + "\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ExcelHelper.suffix(workbook));
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // The whole workbook is serialised into the buffer; the flush below pushes out the
            // bytes still held in it before the streams are closed.
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any failure in header encoding or writing, including an IOException from the client
            // stream, is replaced by this fixed message without the original exception, so only
            // this text reaches the caller.
            throw new UnifiedException("导出失败");
        }
    }

    @PostMapping("manHoleThresholdSet")
    @ApiOperation("窨井阈值设置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "窨井编号"),
            @ApiImplicitParam(name = "level", value = "阈值"),
            @ApiImplicitParam(name = "fullAlert", value = "窨井满溢预警"),
            @ApiImplicitParam(name = "status", value = "状态  0开启 ，1关闭"),
    })
    public Result manHoleThresholdSet(String code,String level, String fullAlert,Integer status) {
        // The values arrive as plain query or form parameters, not as a JSON body, and the numeric
        // threshold values stay strings until the service reads them.
        return alarmService.manHoleThresholdSet(code, level, fullAlert, status);
    }

    @PostMapping("manHoleAPeople")
    @ApiOperation("窨井接收人")
    public Result manHoleAPeople(@RequestBody @Valid ConcatUserDTO dto) {
        return alarmService.manHoleAPeople(dto);
    }

    @GetMapping("getManHoleConcatUsers")
    @ApiOperation("获取窨井预警关联人员")
    @ApiImplicitParam(name = "code", value = "窨井编码", required = true)
    public Result<List<SysUserDTO>> getManHoleConcatUsers(String code){
        // required = true on the Swagger annotation only documents the parameter; Spring treats
        // this plain String parameter as optional, so a request without code reaches the service
        // with null.
        return alarmService.getManHoleConcatUsers(code);
    }

    @GetMapping("lineThreshold")
    @ApiOperation("管段阈值设置分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "deviceName", value = "设备名称"),
            @ApiImplicitParam(name = "status", value = "状态  0开启 ，1关闭"),
            @ApiImplicitParam(name = "code", value = "管段编号")
    })
    public Result<IPage<LineThresholdDTO>> lineThreshold(Page page,String deviceName, Integer status, String code) {

        // The argument order here, deviceName then status then code, differs from the manhole
        // endpoint and matches the service method's signature.
        return alarmService.lineThreshold(page, deviceName, status, code);
    }

    @GetMapping("lineThreshold/export")
    @ApiOperation("管段阈值导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "deviceName", value = "设备名称"),
            @ApiImplicitParam(name = "status", value = "状态  0开启 ，1关闭"),
            @ApiImplicitParam(name = "code", value = "管段编号")
    })
    public void lineThresholdExport(HttpServletRequest request, HttpServletResponse response, String deviceName, Integer status, String code) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Follows the same reset, header, stream and error steps as manHoleExport; only the
        // service call and the base file name differ.
        Workbook workbook = alarmService.lineThresholdExport(deviceName, status, code);
        String fileName = "管段阈值数据";
        try {
            response.reset();
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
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
            throw new UnifiedException("导出失败");
        }
    }

    @PostMapping("lineThresholdSet")
    @ApiOperation("管段阈值设置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "窨井编号"),
            @ApiImplicitParam(name = "full", value = "管段充溢度"),
            @ApiImplicitParam(name = "flow", value = "阈值"),
            @ApiImplicitParam(name = "status", value = "状态  0开启 ，1关闭"),
    })
    public Result lineThresholdSet(String code, String full, String flow, Integer status) {
        // full and flow are passed to the service as strings, with no parsing or range check in
        // the controller.
        return alarmService.lineThresholdSet(code, full, flow, status);
    }

    @PostMapping("lineAPeople")
    @ApiOperation("管段接收人")
    public Result lineAPeople(@RequestBody @Valid ConcatUserDTO dto) {
        // Same validated JSON body as the manhole receiver endpoint, sent to the service's pipe
        // segment receiver method instead.
        return alarmService.lineAPeople(dto);
    }

    @GetMapping("getLineConcatUsers")
    @ApiOperation("获取管段预警关联人员")
    @ApiImplicitParam(name = "code", value = "管段编码", required = true)
    public Result<List<SysUserDTO>> getLineConcatUsers(String code) {
        return alarmService.getLineConcatUsers(code);
    }

    @GetMapping("waterQualityThreshold")
    @ApiOperation("水质阈值设置分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "窨井编号"),
            @ApiImplicitParam(name = "deviceName", value = "设备名称"),
            @ApiImplicitParam(name = "status", value = "状态  0开启 ，1关闭"),
    })
    public Result<IPage<WaterQualityThresholdDTO>> waterQualityThreshold(Page page,String code, String deviceName, Integer status) {
        // Takes the same filters as the manhole paging query and passes code before deviceName and
        // status, as the service expects.
        return alarmService.waterQualityThreshold(page,code, deviceName, status);
    }

    @GetMapping("waterQualityThreshold/export")
    @ApiOperation("水质阈值导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "窨井编号"),
            @ApiImplicitParam(name = "deviceName", value = "设备名称"),
            @ApiImplicitParam(name = "status", value = "状态  0开启 ，1关闭"),
    })
    public void waterQualityThresholdExport(HttpServletRequest request, HttpServletResponse response,String code, String deviceName, Integer status) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Same download steps as manHoleExport; the workbook comes from the water quality export
        // and the file gets its own base name.
        Workbook workbook = alarmService.waterQualityThresholdExport(code, deviceName, status);
        String fileName = "水质阈值数据";
        try {
            response.reset();
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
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
            throw new UnifiedException("导出失败");
        }
    }

    @PostMapping("waterQualityThresholdSet")
    @ApiOperation("水质阈值设置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "窨井编号"),
            @ApiImplicitParam(name = "nhLowerLimit", value = "氨氮预警下限"),
            @ApiImplicitParam(name = "nhUpperLimit", value = "氨氮预警上限"),
            @ApiImplicitParam(name = "pLowerLimit", value = "总磷预警下限"),
            @ApiImplicitParam(name = "pUpperLimit", value = "总磷预警上限"),
            @ApiImplicitParam(name = "codLowerLimit", value = "cod预警下限"),
            @ApiImplicitParam(name = "codUpperLimit", value = "cod预警上限"),
            @ApiImplicitParam(name = "phLowerLimit", value = "ph预警下限"),
            @ApiImplicitParam(name = "phUpperLimit", value = "ph预警上限"),
            @ApiImplicitParam(name = "turbidityLowerLimit", value = "浊度预警下限"),
            @ApiImplicitParam(name = "turbidityUpperLimit", value = "浊度预警上限"),
            @ApiImplicitParam(name = "conductivityLowerLimit", value = "电导率预警下限"),
            @ApiImplicitParam(name = "conductivityUpperLimit", value = "电导率预警上限"),
            @ApiImplicitParam(name = "status", value = "状态  0开启 ，1关闭"),
    })
    public Result manHoleThresholdSet(String code,
            String nhLowerLimit,String nhUpperLimit,
            String pLowerLimit, String pUpperLimit,
            String codLowerLimit, String codUpperLimit,
            String phLowerLimit, String phUpperLimit, Integer status,
            String turbidityLowerLimit, String turbidityUpperLimit,
            String conductivityLowerLimit, String conductivityUpperLimit
    ) {
        // Every lower and upper limit is forwarded in pairs without comparing them, so any check
        // that a lower limit stays below its upper limit is left to the service.
        return alarmService.waterQualityThresholdSet(code,
                nhLowerLimit, nhUpperLimit,
                pLowerLimit, pUpperLimit,
                codLowerLimit, codUpperLimit,
                phLowerLimit, phUpperLimit, status,
                turbidityLowerLimit, turbidityUpperLimit,
                conductivityLowerLimit, conductivityUpperLimit);
    }

    @PostMapping("waterQualityPeople")
    @ApiOperation("水质接收人")
    public Result waterQualityPeople(@RequestBody @Valid ConcatUserDTO dto) {
        // Receivers for water quality alarms are saved through the same ConcatUserDTO shape that
        // the manhole and pipe segment receiver endpoints use.
        return alarmService.waterQualityPeople(dto);
    }

    @GetMapping("getWaterQualityConcatUsers")
    @ApiOperation("获取水质预警关联人员")
    @ApiImplicitParam(name = "code", value = "窨井编码", required = true)
    public Result<List<SysUserDTO>> getWaterQualityConcatUsers(String code) {
        return alarmService.getWaterQualityConcatUsers(code);
    }

    @PostMapping("waterlogMonitorPeople")
    @ApiOperation("内涝站接收人")
    public Result waterlogMonitorPeople(@RequestBody @Valid ConcatUserDTO dto) {
        // Waterlogging stations expose only receiver endpoints here, with no threshold paging,
        // setting or export.
        return alarmService.waterlogMonitorPeople(dto);
    }

    @GetMapping("getWaterlogMonitorConcatUsers")
    @ApiOperation("获取内涝站预警关联人员")
    @ApiImplicitParam(name = "code", value = "内涝站编号", required = true)
    public Result<List<SysUserDTO>> getWaterlogMonitorConcatUsers(String code){
        // As with the other receiver lookups, code is optional to Spring despite the Swagger flag,
        // and the user list comes back wrapped in the service's Result.
        return alarmService.getWaterlogMonitorConcatUsers(code);
    }

}
