/*
 * Exposes HTTP GET endpoints under /hsWaterFlowRealData for flow data. These give paged current
 * readings, paged readings for one station between two timestamps, curve data, and two Excel
 * downloads. Each method passes its filter arguments unchanged to the injected
 * HsWaterFlowRealDataService. The query methods return the service's Result as it is. The export
 * methods instead take a POI Workbook from the service and stream it into the servlet response as
 * an .xlsx attachment.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.FlowCureDTO;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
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

/**
 * <p>
 * 流量实时数据 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/hsWaterFlowRealData")
@Api(tags = "流量数据")
public class HsWaterFlowRealDataController {
    @Resource
    private HsWaterFlowRealDataService hsWaterFlowRealDataService;

    /**
     * 查询流量实时数据分页
     * @param page 分页
     * @param name 站点名称
     * @param wellCode
     * @param alarmStatus
     * @param deviceStatus
     * @return
     */
    @GetMapping(value = "getFlowPage")
    @ApiOperation(value = "流量数据分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name",value = "站点名称"),
            @ApiImplicitParam(name = "wellCode",value = "窨井编码"),
            @ApiImplicitParam(name = "alarmStatus",value = "报警状态  正常：0  流量预警：3"),
            @ApiImplicitParam(name = "deviceStatus",value = "设备状态 离线：true  在线：false")
    })
    public Result<IPage<HsWaterFlowStation>> getFlowPage(Page page, String name,String wellCode,Integer alarmStatus,Boolean deviceStatus){
        // Spring binds the Page argument from request parameters such as current and size. Absent
        // filters arrive as null and are forwarded as null, so whether a missing filter means no
        // filtering is decided in the service.
        return hsWaterFlowRealDataService.getFlowPage(page, name,wellCode,alarmStatus,deviceStatus);
    }

    /**
     * 导出流量实时数据
     * @param request
     * @param response
     * @param name
     * @param wellCode
     * @param alarmStatus
     * @param deviceStatus
     */
    @GetMapping("export")
    @ApiOperation(value = "流量数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name",value = "站点名称"),
            @ApiImplicitParam(name = "wellCode",value = "窨井编码"),
            @ApiImplicitParam(name = "alarmStatus",value = "报警状态  正常：0  流量预警：3"),
            @ApiImplicitParam(name = "deviceStatus",value = "设备状态 离线：true  在线：false")
    })
    public void  export(HttpServletRequest request, HttpServletResponse response, String name,String wellCode,Integer alarmStatus,Boolean deviceStatus ){
        OutputStream output= null;
        BufferedOutputStream bufferedOutPut=null;
        // The workbook is built before the try block, so a failure inside the service reaches the
        // caller as its own exception rather than as the generic export error below.
        Workbook workbook =hsWaterFlowRealDataService.export(name,wellCode,alarmStatus,deviceStatus);
        String fileName = "流量实时数据";
        try {
            // reset discards any headers and buffered body already on the response, so only the
            // attachment headers set next are sent; on an already committed response it throws,
            // which the catch turns into the export error.
            response.reset();
            // String.valueOf covers a request without this header: getHeader returns null, which
            // becomes the text "null", so toLowerCase cannot throw and the request takes the
            // non-Firefox branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // For Firefox the name's UTF-8 bytes are reread one-to-one as ISO-8859-1
                // characters, so the quoted header value carries the raw UTF-8 bytes of the name.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String((fileName).getBytes("UTF-8"), "iso-8859-1") + ".xlsx" + "\"");
            } else {
                // Other clients get the name percent-encoded from its UTF-8 bytes, each Chinese
                // character becoming three %XX groups; .xlsx is appended after encoding, so the
                // extension itself is never encoded.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            // Content type and character encoding are set after reset, because reset would have
            // cleared them too.
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            //将excel写入到输出流中
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // POI serialises the whole workbook into the buffered wrapper; the flush that follows
            // pushes any bytes still held in the buffer into the servlet stream before the streams
            // are closed.
            workbook.write(bufferedOutPut);
            //关闭流
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any failure while setting headers or writing, checked or runtime, is replaced by a
            // UnifiedException with a fixed message, and the original exception is not attached to
            // it.
            throw new UnifiedException("导出失败");
        }
    }




    /**
     * 根据时间查询流量历史数据
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param stationId 站点id
     * @param page
     * @return
     */
    @GetMapping(value = "getHisFlowPage")
    @ApiOperation(value = "流量历史数据分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId",value = "站点id"),
            @ApiImplicitParam(name = "startTime",value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime",value = "结束时间戳")
    })
    public Result<IPage<HsWaterFlowRealData>> getHisFlowPage(Page page, Integer stationId, Long startTime,Long endTime){
        // stationId and both timestamps are optional request parameters and may be null; range
        // handling and paging are left to the service.
        return hsWaterFlowRealDataService.getHisFlowPage(page, stationId,startTime,endTime);
    }


    /**
     * 流量历史数据导出
     * @param request
     * @param response
     * @param stationId
     * @param startTime
     * @param endTime
     */
    @GetMapping("history/export")
    @ApiOperation(value = "流量历史数据导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId",value = "站点id"),
            @ApiImplicitParam(name = "startTime",value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime",value = "结束时间戳")
    })
    public void  historyExport(HttpServletRequest request, HttpServletResponse response, Integer stationId, Long startTime,Long endTime ){
        // Same download sequence as export above; only the service call that builds the workbook
        // and the attachment name differ.
        OutputStream output= null;
        BufferedOutputStream bufferedOutPut=null;
        Workbook workbook =hsWaterFlowRealDataService.historyExport(stationId,startTime,endTime);
        String fileName = "流量历史数据";
        try {
            response.reset();
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition", "attachment;filename=\"" + new String((fileName).getBytes("UTF-8"), "iso-8859-1") + ".xlsx" + "\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            //将excel写入到输出流中
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            workbook.write(bufferedOutPut);
            //关闭流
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
     * 根据时间查询流量历史数据
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param stationId 站点id
     * @return
     */
    @GetMapping(value = "getHisFlowCurve")
    @ApiOperation(value = "流量历史数据曲线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId",value = "站点id"),
            @ApiImplicitParam(name = "startTime",value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime",value = "结束时间戳")
    })
    public Result<FlowCureDTO> getHisFlowCurve(Integer stationId, Long startTime,Long endTime){
        // Returns the service's curve Result unchanged; unlike getHisFlowPage, no Page is bound
        // here.
        return hsWaterFlowRealDataService.getHisFlowCurve(stationId,startTime,endTime);
    }

    /**
     * 根据时间查询流量历史数据
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param stationId 站点id
     * @return
     */
    @GetMapping(value = "getHisFlowCurve/weChat")
    @ApiOperation(value = "流量历史数据曲线(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "stationId",value = "站点id"),
            @ApiImplicitParam(name = "startTime",value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime",value = "结束时间戳")
    })
    public Result<FlowCureDTO> getHisFlowCurveWechat(Integer stationId, Long startTime,Long endTime){
        // Separate path for the mini-program client that calls the same service method with the
        // same arguments, so for equal inputs it answers the same as getHisFlowCurve.
        return hsWaterFlowRealDataService.getHisFlowCurve(stationId,startTime,endTime);
    }





}
