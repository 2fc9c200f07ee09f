/*
 * REST endpoints under /waterFlowQualityStation for the integrated flow and water-quality
 * instruments, each one handing its request parameters to WaterFlowQualityStationService. All
 * endpoints except the export return the service's Result unchanged. The weChat paths call the
 * same service methods as their web counterparts, so they differ only in URL. The export is the
 * one endpoint that does its own work: it asks the service for a workbook and streams it to the
 * response as a file download. The injected service is the only state, and no endpoint depends on
 * another being called first.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.WaterFlowQualityDetailDTO;
import com.valdanix.zgd.basic.dao.entity.WaterFlowQualityStation;
import com.valdanix.zgd.basic.service.WaterFlowQualityStationService;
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

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 流量水质一体监测仪表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/waterFlowQualityStation")
@Api(tags = "流量水质一体检测仪")
public class WaterFlowQualityStationController{

    /**
     * Injected by Spring and used by every endpoint; the controller keeps nothing else between
     * requests.
     */
    @Autowired
    private WaterFlowQualityStationService waterFlowQualityStationService;

    @GetMapping("getAllByPage")
    @ApiOperation(value = "分页获取所有流量水质一体检测仪设备")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "true：离线 false:在线"),
    })
    public Result<IPage<WaterFlowQualityStation>> getAllByPage(Page page, String code,Boolean isOnline,String stationCode){
        // Page is bound from the query string, and the filters may be null when not sent; they are
        // passed on as-is and the service applies them. Per the Swagger text, isOnline true
        // selects offline devices.
        return waterFlowQualityStationService.getAllByPage(page,code,isOnline,stationCode);
    }

    @GetMapping("getAllByPage/weChat")
    @ApiOperation(value = "分页获取所有流量水质一体检测仪设备(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "true：离线 false:在线"),
    })
    public Result<IPage<WaterFlowQualityStation>> getAllByPageWeChat(Page page, String code,Boolean isOnline,String stationCode){
        // Identical call to getAllByPage, so the mini-program gets the same page for the same
        // parameters.
        return waterFlowQualityStationService.getAllByPage(page,code,isOnline,stationCode);
    }



    @PostMapping("deleteByIds")
    @ApiOperation(value = "批量删除")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids){
        // The JSON array in the request body becomes the list of primary keys, which is handed to
        // the service whole.
        return waterFlowQualityStationService.deleteByIds(ids);
    }

    @GetMapping("judgeCode")
    @ApiOperation(value = "判断流量水质设备编码是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "编码", required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传"),
    })
    public Result judgeCode(String code, Integer id) {
        // Per the parameter description, id is sent only when editing an existing record; a check
        // for a new record sends just code.
        return waterFlowQualityStationService.judgeCode(code, id);
    }

    @GetMapping("judgeName")
    @ApiOperation(value = "判断流量水质设备名称是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "名称", required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传"),
    })
    public Result judgeName(String name, Integer id) {
        return waterFlowQualityStationService.judgeName(name, id);
    }

    @GetMapping("judgeManHole")
    @ApiOperation(value = "判断窨井是否被绑定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "名称", required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传"),
    })
    public Result judgeManHole(String code, Integer id) {
        // code identifies the manhole being checked; id follows the same add-versus-edit rule as
        // judgeCode.
        return  waterFlowQualityStationService.judgeManHole(code, id);
    }

    @GetMapping("judgeLine")
    @ApiOperation(value = "判断管线是否被绑定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "名称", required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传"),
    })
    public Result judgeLine(String code, Integer id) {
        // Same pattern as judgeManHole, applied to a pipeline code.
        return waterFlowQualityStationService.judgeLine(code, id);
    }

    @PostMapping("addOrUpdate")
    @ApiOperation(value = "新增或修改流量水质一体检测仪")
    public Result addOrUpdate(@RequestBody @Valid WaterFlowQualityDetailDTO detailDTO){
        // A single endpoint covers both create and update, and the service decides which one
        // applies to the DTO.
        return waterFlowQualityStationService.addOrUpdate(detailDTO);
    }

    @GetMapping("getDetail")
    @ApiOperation(value = "获取站点详情,根据ID")
    public Result<WaterFlowQualityDetailDTO> getDetail(Integer id){
        return waterFlowQualityStationService.getDetail(id);
    }

    @GetMapping("getDetailByCode")
    @ApiOperation(value = "获取站点详情,根据code")
    public Result<WaterFlowQualityDetailDTO> getDetailByCode(String code){
        return waterFlowQualityStationService.getDetailByCode(code);
    }

    @GetMapping("getDetailByCode/weChat")
    @ApiOperation(value = "获取站点详情,根据code(小程序)")
    public Result<WaterFlowQualityDetailDTO> getDetailByCodeWeChat(String code){
        // Same service call as getDetailByCode, exposed under the mini-program path.
        return waterFlowQualityStationService.getDetailByCode(code);
    }

    @GetMapping("/exportWaterFlow")
    @ApiOperation(value = "导出流量水质一体监测仪")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "true：离线 false:在线"),
    })
    public void exportWaterFlow(HttpServletRequest request,
                                HttpServletResponse response,
                                String code,Boolean isOnline,String stationCode) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built outside the try block, so an exception from the service propagates
        // as-is rather than becoming the export-failure error below.
        Workbook workbook = waterFlowQualityStationService.exportWaterFlow(code,isOnline,stationCode);
        String fileName = "流量水质一体监测仪";
        // ExcelHelper derives the file extension from the workbook type, and it is appended after
        // the base name has been encoded.
        String suffix = ExcelHelper.suffix(workbook);
        try{
            // Clears any headers or buffered body already set on the response before the download
            // headers are written.
            response.reset();
            // String.valueOf turns a missing header into the text "null", so toLowerCase cannot
            // throw when no User-Agent is sent.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // For Firefox, the UTF-8 bytes of the name are re-read as ISO-8859-1 and placed in
                // a quoted filename; other browsers get a percent-encoded name instead.
                response.setHeader("content-disposition","attachment;filename=\"" + new String(fileName.getBytes("UTF-8"),"iso-8859-1") + suffix + "\"");
            }else{
                response.setHeader("Content-Disposition","attachment;filename=" + URLEncoder.encode(fileName,"UTF-8") + suffix);
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            workbook.write(bufferedOutPut);
            // Flushes the buffer before closing, and the buffered wrapper is closed before the
            // servlet stream it wraps.
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        }catch (Exception e) {
            // Any failure while setting headers or writing the workbook reaches the caller only as
            // a UnifiedException with this message.
            throw new UnifiedException("导出失败");
        }
    }

    @GetMapping("list")
    @ApiOperation(value = "获取所有流量水质一体监测仪列表")
    public Result list(){
        return waterFlowQualityStationService.getList();
    }


    @GetMapping("getLastDataByDistrictName")
    @ApiOperation(value = "行政区监测数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ss", value = "开始时间毫秒值"),
            @ApiImplicitParam(name = "ee", value = "结束时间毫秒值"),
    })
    public Result getLastDataByDistrictName(Long ss, Long ee) {
        // ss and ee are millisecond timestamps, may be null, and are passed to the service
        // unchanged.
        return waterFlowQualityStationService.getLastDataByDistrictName(ss, ee);
    }

    @GetMapping("getBindDistrictStations")
    @ApiOperation(value = "获取绑定行政区域的设备")
    public Result getBindDistrictStations(){
        return waterFlowQualityStationService.getBindDistrictStations();
    }
}
