/*
 * Serves the liquid-level device registry under /hsWaterLevelStation: paged and unpaged listings,
 * detail lookups by id or code, existence checks on code, name and manhole binding, create or
 * update, batch delete, and Excel export, template download and import. Each endpoint forwards its
 * bound parameters to the injected HsWaterLevelStationService and returns that service's Result.
 * The two download endpoints instead stream a Workbook built by the service as an attachment.
 * Several /weChat paths repeat an endpoint for the 小程序 client with the identical service call.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.BindStationStateDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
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
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 涝水基本信息 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/hsWaterLevelStation")
@Api(tags = "液位站")
public class HsWaterLevelStationController {

    /**
     * The injected service holds all query, check and persistence logic; this controller only
     * binds parameters and, for downloads, handles the response.
     */
    @Resource
    private HsWaterLevelStationService hsWaterLevelStationService;

    /**
     * Swagger lists stationCode second, but the call passes it last, in the same order as the
     * method signature; type is documented as 1 for ultrasonic and 2 for pressure.
     */
    @GetMapping("getAllByPage")
    @ApiOperation("分页获取所有液位设备")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
            @ApiImplicitParam(name = "type", value = "类型 1超声波 2压力式")
    })
    public Result getAllByPage(Page page,String code,Boolean isOnline,Integer type,String stationCode){
        return hsWaterLevelStationService.getAllByPage(page,code,isOnline,type,stationCode);
    }

    /**
     * Takes the same parameters and makes the same service call as getAllByPage, under a /weChat
     * path.
     */
    @GetMapping("getAllByPage/weChat")
    @ApiOperation("分页获取所有液位设备(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
            @ApiImplicitParam(name = "type", value = "类型 1超声波 2压力式")
    })
    public Result getAllByPageWeChat(Page page,String code,Boolean isOnline,Integer type,String stationCode){
        return hsWaterLevelStationService.getAllByPage(page,code,isOnline,type,stationCode);
    }

    /**
     * Although it is labelled a list, it still receives a Page bound from the query and hands it
     * to getAllByList; stationCode is not accepted here.
     */
    @GetMapping("getAllByList")
    @ApiOperation("获取所有液位设备列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
            @ApiImplicitParam(name = "type", value = "类型 1超声波 2压力式")
    })
    public Result getAllByList(Page page,String code,Boolean isOnline,Integer type){
        return hsWaterLevelStationService.getAllByList(page,code,isOnline,type);
    }

    /**
     * Takes no page; type is bound and forwarded even though the Swagger docs list only code and
     * isOnline.
     */
    @GetMapping("getAllByListContainSZ")
    @ApiOperation("获取所有液位设备列表(含电导率)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线")
    })
    public Result getAllByListContainSZ(String code,Boolean isOnline,Integer type){
        return hsWaterLevelStationService.getAllByListContainSZ(code,isOnline,type);
    }

    /**
     * Reads a JSON array of integer ids from the body, for example [3, 7], and forwards the whole
     * list in one call.
     */
    @PostMapping("deleteByIds")
    @ApiOperation("批量删除")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids){
        return hsWaterLevelStationService.deleteByIds(ids);
    }

    /**
     * Swagger requires code and marks id as required when modifying; both are forwarded unchanged,
     * so a request without id reaches the service with null.
     */
    @GetMapping("judgeCode")
    @ApiOperation("判断液位设备编码是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "编码",required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeCode(String code,Integer id){
        return hsWaterLevelStationService.judgeCode(code,id);
    }

    /**
     * Follows the same pattern as judgeCode, applied to the device name with an optional id.
     */
    @GetMapping("judgeName")
    @ApiOperation("判断液位设备名称是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "名称",required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeName(String name,Integer id){
        return hsWaterLevelStationService.judgeName(name,id);
    }

    /**
     * Passes the manhole code and optional id to the service, which reports whether that manhole
     * is already bound.
     */
    @GetMapping("judgeManHole")
    @ApiOperation("判断窨井是否被绑定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "名称",required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeManHole(String code,Integer id){
        return hsWaterLevelStationService.judgeManHole(code,id);
    }

    @PostMapping("addOrUpdate")
    @ApiOperation("新增或修改液位设备")
    public Result addOrUpdate(@RequestBody @Valid WaterLevelDetailDTO detailDTO){
        return hsWaterLevelStationService.addOrUpdate(detailDTO);
    }

    /**
     * Loads one device by primary key; id comes from the query string and is null when it is
     * absent.
     */
    @GetMapping("getDetail")
    @ApiOperation("获取设备详情，根据ID")
    public Result<WaterLevelDetailDTO> getDetail(Integer id){
        return this.hsWaterLevelStationService.getDetail(id);
    }

    /**
     * Looks up the same WaterLevelDetailDTO by device code instead of primary key.
     */
    @GetMapping("getDetailByCode")
    @ApiOperation("获取设备详情，根据Code")
    public Result<WaterLevelDetailDTO> getDetailByCode(String code){
        return this.hsWaterLevelStationService.getDetailByCode(code);
    }

    /**
     * The 小程序 path for getDetailByCode; it forwards the code unchanged to the same service method.
     */
    @GetMapping("getDetailByCode/weChat")
    @ApiOperation("获取设备详情，根据Code(小程序)")
    public Result<WaterLevelDetailDTO> getDetailByCodeWeChat(String code){
        return this.hsWaterLevelStationService.getDetailByCode(code);
    }

    /**
     * Downloads the device list as Excel with the getAllByPage filters minus paging. It follows
     * the same reset, header and buffered-write steps as the other downloads.
     */
    @GetMapping("/exportWaterLevel")
    @ApiOperation("导出液位设备")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
            @ApiImplicitParam(name = "type", value = "类型 1超声波 2压力式")
    })
    public void exportWaterLevel(HttpServletRequest request, HttpServletResponse response, String code,Boolean isOnline,Integer type,String stationCode) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Built before the try, so service exceptions are not converted to 导出失败.
        Workbook workbook = hsWaterLevelStationService.exportWaterLevel(code,isOnline,type,stationCode);
        String fileName = "液位设备";
        try {
            response.reset();
            //Firefox gets the raw ISO-8859-1 file name, other browsers a URL-encoded one
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            // The suffix is read once from the workbook and appended in both branches, so both
            // header variants carry the same extension.
            String ext = ExcelHelper.suffix(workbook);
            if (UserAgent.indexOf("firefox") >= 0) {
                // For Firefox the 12 UTF-8 bytes of the four characters 液位设备 go out as 12
                // ISO-8859-1 chars inside quotes.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1")+ext+"\"");
            } else {
                // Other browsers get the same name as 12 percent escapes, without quotes.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8")+ext);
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
            // A failed write surfaces only as 导出失败.
            throw new UnifiedException("导出失败");
        }
    }

    /**
     * Takes no filters and streams the template workbook from the service with the same download
     * steps, named 液位设备模板.
     */
    @ApiOperation(value = "导出液位设备模板")
    @GetMapping("exportWaterLevelTemplate")
    public void exportWaterLevelTemplate(HttpServletRequest request, HttpServletResponse response) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        Workbook workbook = hsWaterLevelStationService.exportWaterLevelTemplate();
        String fileName = "液位设备模板";
        try {
            response.reset();
            //Firefox gets the raw ISO-8859-1 file name, other browsers a URL-encoded one
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            String ext = ExcelHelper.suffix(workbook);
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1")+ext+"\"");
            } else {
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8")+ext);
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
     * Binds the multipart upload named file and hands it to the service unchanged, returning the
     * service's Result.
     */
    @PostMapping("importWaterLevel")
    @ApiOperation("导入水位设备")
    public Result importWaterLevel(MultipartFile file){
        return hsWaterLevelStationService.importWaterLevel(file);
    }

    /**
     * Takes no parameters and returns the service's BindStationStateDTO with the manhole binding
     * information.
     */
    @GetMapping("getBindStation")
    @ApiOperation("获取绑定设备的窨井信息")
    public Result<BindStationStateDTO> getBindStation(){
        return hsWaterLevelStationService.getBindStation();
    }

}
