/*
 * Exposes HTTP endpoints for manhole liquid-level devices. Each handler forwards its request
 * parameters unchanged to WaterPointLevelStationService and, apart from the export, returns that
 * service's Result as is. Paging, filtering, duplicate checks, saving and detail lookups are all
 * done in the service, so the controller keeps no state beyond the injected service. The export
 * handler is the only one with its own logic: it asks the service for a POI Workbook, then writes
 * it straight into the servlet response as a file download.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.BindStationStateDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO;
import com.valdanix.zgd.basic.service.WaterPointLevelStationService;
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

@RestController
@RequestMapping("/waterPointLevelStation")
@Api(tags = "窨井液位设备")
public class WaterPointLevelStationController {

    @Autowired
    private WaterPointLevelStationService waterPointLevelStationService;

    /**
     * @Description:获取所有窨井液位设备
     * @Param: page : 分页
     * @param: isOnline 是否在线
     * @Return: Result
     */
    @GetMapping(value = "getAllByPage")
    @ApiOperation(value = "分页获取所有窨井液位设备")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
            @ApiImplicitParam(name = "type", value = "类型 1超声波 2压力式")
    })
    public Result getAllByPage(Page page,String code,Boolean isOnline,Integer type,String stationCode){
        // Spring binds Page from the query parameters. Per the Swagger text, code matches either a
        // station code or a name, stationCode is a separate code-only filter, and type is 1 for
        // ultrasonic or 2 for pressure; null filters are forwarded as received.
        return waterPointLevelStationService.getAllByPage(page,code,isOnline,type,stationCode);
    }

    @GetMapping(value = "getAllByPage/weChat")
    @ApiOperation(value = "分页获取所有窨井液位设备(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
            @ApiImplicitParam(name = "type", value = "类型 1超声波 2压力式")
    })
    public Result getAllByPageWeChat(Page page,String code,Boolean isOnline,Integer type,String stationCode){
        // Mini-program variant that makes the same service call with the same arguments as
        // getAllByPage, so a change to that service method changes both endpoints.
        return waterPointLevelStationService.getAllByPage(page,code,isOnline,type,stationCode);
    }

    @GetMapping(value = "getAllByList")
    @ApiOperation(value = "获取所有窨井液位设备列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
            @ApiImplicitParam(name = "type", value = "类型 1超声波 2压力式")
    })
    public Result getAllByList(Page page,String code,Boolean isOnline,Integer type){
        // Takes a Page like the paged endpoint but calls getAllByList and has no stationCode
        // filter; how the page is used is left to the service.
        return waterPointLevelStationService.getAllByList(page,code,isOnline,type);
    }

    @PostMapping(value = "deleteByIds")
    @ApiOperation(value = "批量删除")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids){
        // The body is a JSON array of integer ids, for example [3,7]. The list is passed on
        // exactly as received, so empty or repeated ids reach the service.
        return waterPointLevelStationService.deleteByIds(ids);
    }

    @GetMapping(value = "judgeCode")
    @ApiOperation(value = "判断窨井液位设备编码是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "编码",required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeCode(String code, Integer id){
        // The id is documented as required when editing and optional when adding; both values go
        // to the service unchanged, so a null id arrives there when adding.
        return waterPointLevelStationService.judgeCode(code,id);
    }

    @GetMapping(value = "judgeName")
    @ApiOperation(value = "判断窨井液位设备名称是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "名称",required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeName(String name, Integer id){
        return waterPointLevelStationService.judgeName(name,id);
    }

    @GetMapping(value = "judgeManHole")
    @ApiOperation(value = "判断窨井是否被绑定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "名称",required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeManHole(String code, Integer id){
        // The Swagger label calls code a name, but it is passed as the first argument of
        // judgeManHole, together with the optional id.
        return waterPointLevelStationService.judgeManHole(code,id);
    }

    @PostMapping(value = "addOrUpdate")
    @ApiOperation(value = "新增或修改窨井液位设备")
    public Result addOrUpdate(@RequestBody @Valid WaterLevelDetailDTO detailDTO){
        // @Valid runs bean validation on the DTO before the service is called, and a failing
        // constraint stops the request here. Per its label, the one endpoint serves both create
        // and update.
        return waterPointLevelStationService.addOrUpdate(detailDTO);
    }

    @GetMapping(value = "getDetail")
    @ApiOperation(value = "获取设备详情，根据ID")
    public Result<WaterLevelDetailDTO> getDetail(Integer id){
        return waterPointLevelStationService.getDetail(id);
    }

    @GetMapping(value = "getDetailByCode")
    @ApiOperation(value = "获取设备详情，根据Code")
    public Result<WaterLevelDetailDTO> getDetailByCode(String code){
        return waterPointLevelStationService.getDetailByCode(code);
    }

    @GetMapping(value = "getDetailByCode/weChat")
    @ApiOperation(value = "获取设备详情，根据Code(小程序)")
    public Result<WaterLevelDetailDTO> getDetailByCodeWeChat(String code){
        // Mini-program twin of getDetailByCode with identical delegation.
        return waterPointLevelStationService.getDetailByCode(code);
    }

    @GetMapping(value = "/exportWaterLevel")
    @ApiOperation(value = "导出液位设备")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
            @ApiImplicitParam(name = "type", value = "类型 1超声波 2压力式")
    })
    public void exportWaterLevel(HttpServletRequest request, HttpServletResponse response,String code,Boolean isOnline,Integer type,String stationCode){
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try block, so an exception from the service propagates
        // as thrown and is not turned into the generic export error below.
        Workbook workbook = waterPointLevelStationService.exportWaterLevel(code,isOnline,type,stationCode);
        String fileName = "窨井液位设备";
        try {
            // reset clears any status, headers and buffered body already on the response, so only
            // the download headers set next are sent. If the response is already committed, the
            // exception it throws is caught below.
            response.reset();
            String userAgentHeader = request.getHeader("USER-AGENT");
            // A missing User-Agent header becomes an empty string, which never contains "firefox",
            // so such clients take the URL-encoded branch.
            String UserAgent = userAgentHeader == null ? "" : userAgentHeader.toLowerCase();
            // The extension is derived from the workbook by ExcelHelper.suffix and appended in
            // both header forms, instead of being fixed.
            String extension = ExcelHelper.suffix(workbook);
            if(UserAgent.indexOf("firefox")>=0){
                // For Firefox, the name's UTF-8 bytes are reinterpreted as ISO-8859-1 characters,
                // so the header carries the raw UTF-8 bytes inside a quoted filename.
                response.setHeader("content-disposition", "attachment;filename=\""+new String(fileName.getBytes("UTF-8"), "iso-8859-1")+extension+"\"");
            } else {
                // Other browsers get a percent-encoded name. Each of the six Chinese characters is
                // three UTF-8 bytes, so the name becomes 18 %XX groups (54 characters) before the
                // extension.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + extension);
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");

            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // Output goes through a buffer. flush pushes the remaining bytes to the servlet stream
            // before both streams are closed, which ends the response body.
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any checked or runtime failure inside the try becomes a UnifiedException with a
            // fixed message, and the original exception is not attached.
            throw new UnifiedException("导出失败");
        }
    }

    @GetMapping(value = "getBindStation")
    @ApiOperation(value = "获取绑定窨井液位设备的窨井信息")
    public Result<BindStationStateDTO> getBindStation(){
        // Takes no parameters and returns the service's Result unchanged.
        return waterPointLevelStationService.getBindStation();
    }

}
