/*
 * Exposes the flow station endpoints under /hsWaterFlowStation. They cover paged and full listing,
 * detail lookup by id or code, and check endpoints on code, name, manhole and line that take an
 * optional id. Create-or-update, batch delete, Excel export, template download and import are also
 * here. Each endpoint forwards its arguments unchanged to HsWaterFlowStationService. Nearly all of
 * them return the service's Result directly. The exceptions are list, which wraps the service's
 * plain list in Result.success, and the two download methods, which stream a POI Workbook from the
 * service into the response as an .xlsx attachment. The paths ending in /weChat repeat another
 * endpoint and call the same service method.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.WaterFlowDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;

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
 * 流量设备站 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/hsWaterFlowStation")
@Api(tags = "流量站")
public class HsWaterFlowStationController {

    @Resource
    private HsWaterFlowStationService hsWaterFlowStationService;

    /**
     * 分页查询所有流量设备
     * @param page
     * @param code
     * @param isOnline
     * @param stationCode
     * @return
     */
    @GetMapping(value = "getAllByPage")
    @ApiOperation(value = "分页获取所有流量设备")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code",value = "站点编码"),
            @ApiImplicitParam(name = "stationCode",value = "站点编码"),
            @ApiImplicitParam(name = "isOnline",value = "true：离线 false:在线")
    })
    public Result<IPage<HsWaterFlowStation>> getAllByPage(Page page, String code, Boolean isOnline, String stationCode){
        // Page is bound from request parameters. code and stationCode are forwarded as two
        // separate filters, and isOnline is passed as given, including null when it is absent.
        return hsWaterFlowStationService.getAllByPage(page, code, isOnline,stationCode );
    }

    /**
     * 分页查询所有流量设备
     * @param page
     * @param code
     * @param isOnline
     * @param stationCode
     * @return
     */
    @GetMapping(value = "getAllByPage/weChat")
    @ApiOperation(value = "分页获取所有流量设备(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code",value = "站点编码"),
            @ApiImplicitParam(name = "stationCode",value = "站点编码"),
            @ApiImplicitParam(name = "isOnline",value = "true：离线 false:在线")
    })
    public Result<IPage<HsWaterFlowStation>> getAllByPageWeChat(Page page, String code, Boolean isOnline, String stationCode){
        // Same service call with the same arguments as getAllByPage, on a separate path for the
        // mini-program client.
        return hsWaterFlowStationService.getAllByPage(page, code, isOnline,stationCode );
    }

    /**
     * 批量删除
     * @param ids
     * @return
     */
    @PostMapping("deleteByIds")
    @ApiOperation("批量删除")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids) {
        // The request body is read as a JSON array of integer ids and passed to the service as
        // sent; an empty list or repeated ids are not filtered out here.
        return hsWaterFlowStationService.deleteByIds(ids);
    }

    /**
     * 判断流量设备编码是否存在
     * @param code
     * @param id
     * @return
     */
    @GetMapping("judgeCode")
    @ApiOperation("判断流量设备编码是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code",value = "编码", required = true),
            @ApiImplicitParam(name = "id",value = "主键ID,修改必传")
    })
    public Result judgeCode(String code, Integer id){
        // Only the Swagger metadata marks code as required. A missing code or id arrives as null
        // and is passed on, leaving both the check and the meaning of id to the service.
        return hsWaterFlowStationService.judgeCode(code,id);
    }

    /**
     * 判断流量设备名称是否存在
     * @param name
     * @param id
     * @return
     */
    @GetMapping("judgeName")
    @ApiOperation("判断流量设备名称是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name",value = "名称", required = true),
            @ApiImplicitParam(name = "id",value = "主键ID,修改必传")
    })
    public Result judgeName(String name, Integer id){
        // Same pattern as judgeCode, applied to the name value.
        return hsWaterFlowStationService.judgeName(name, id);
    }

    /**
     * 判断窨井是否被绑定
     * @param code
     * @param id
     * @return
     */
    @GetMapping("judgeManHole")
    @ApiOperation("判断窨井是否被绑定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code",value = "名称", required = true),
            @ApiImplicitParam(name = "id",value = "主键ID,修改必传")
    })
    public Result judgeManHole(String code, Integer id){
        // Same pattern as judgeCode; the given code and optional id go to the service's manhole
        // binding check.
        return hsWaterFlowStationService.judgeManHole(code, id);
    }

    /**
     * 判断管线是否被绑定
     * @param code
     * @param id
     * @return
     */
    @GetMapping("judgeLine")
    @ApiOperation("判断管线是否被绑定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code",value = "名称", required = true),
            @ApiImplicitParam(name = "id",value = "主键ID,修改必传")
    })
    public Result judgeLine(String code, Integer id){
        // Same pattern as judgeManHole, but the code and id go to the service's line binding
        // check.
        return hsWaterFlowStationService.judgeLine(code, id);
    }

    /**
     * 新增或修改流量站
     * @param detailDTO
     * @return
     */
    @PostMapping("addOrUpdate")
    @ApiOperation("新增或修改流量站")
    public Result addOrUpdate(@RequestBody @Valid WaterFlowDetailDTO detailDTO){
        // The JSON body is bound to WaterFlowDetailDTO and checked against its constraint
        // annotations first. If a constraint fails, Spring rejects the request before the service
        // is called.
        return hsWaterFlowStationService.addOrUpdate(detailDTO);
    }

    /**
     * 获取站点详情根据ID
     * @param id
     * @return
     */
    @GetMapping("getDetail")
    @ApiOperation("获取站点详情,根据ID")
    public Result<WaterFlowDetailDTO> getDetail(Integer id) {
        // A missing id parameter arrives as null and is forwarded unchanged.
        return hsWaterFlowStationService.getDetail(id);
    }

    /**
     * 获取站点详情根据code
     * @param code
     * @return
     */
    @GetMapping("getDetailByCode")
    @ApiOperation("获取站点详情,根据code")
    public Result<WaterFlowDetailDTO> getDetailByCode(String code) {
        // The code is forwarded as given; the lookup and the not-found case are left to the
        // service.
        return hsWaterFlowStationService.getDetailByCode(code);
    }

    /**
     * 获取站点详情根据code
     * @param code
     * @return
     */
    @GetMapping("getDetailByCode/weChat")
    @ApiOperation("获取站点详情,根据code(小程序)")
    public Result<WaterFlowDetailDTO> getDetailByCodeWeChat(String code) {
        // Mini-program path that makes exactly the same call as getDetailByCode.
        return hsWaterFlowStationService.getDetailByCode(code);
    }

    /**
     * 导出
     * @param request
     * @param response
     * @param code
     * @param isOnline
     * @param stationCode
     */
    @GetMapping("/exportWaterFlow")
    @ApiOperation(value = "导出流量站")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code",value = "站点编码"),
            @ApiImplicitParam(name = "stationCode",value = "站点编码"),
            @ApiImplicitParam(name = "isOnline",value = "true：离线 false:在线")
    })
    public void  exportWaterFlow(HttpServletRequest request, HttpServletResponse response,String code,Boolean isOnline, String stationCode ){
        OutputStream output= null;
        BufferedOutputStream bufferedOutPut=null;
        // The workbook is built outside the try block, so service failures keep their own
        // exception type and are not turned into the export error below.
        Workbook workbook =hsWaterFlowStationService.exportWaterFlow(code,isOnline, stationCode);
        String fileName = "流量监测站";
        try {
            // reset drops headers and body already set, so only the attachment headers below are
            // sent; it throws if the response is already committed, and the catch then reports the
            // export error.
            response.reset();
            // A missing User-Agent header becomes the text "null" through String.valueOf, which
            // avoids a null dereference and selects the non-Firefox branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // For Firefox, the name's UTF-8 bytes are carried as ISO-8859-1 characters in a
                // quoted filename, so the header holds the raw UTF-8 bytes.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String((fileName).getBytes("UTF-8"), "iso-8859-1") + ".xlsx" + "\"");
            } else {
                // Other clients get a percent-encoded UTF-8 name; the .xlsx suffix is added after
                // encoding.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            //将excel写入到输出流中
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // The whole workbook is written into the buffer; the flush below is what moves the
            // last buffered bytes into the servlet stream before both streams are closed.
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
            // Every exception from the header and write steps is replaced by one fixed-message
            // UnifiedException, without the original cause.
            throw new UnifiedException("导出失败");
        }
    }




    /**
     * 流量监测站模板导出
     * @param request
     * @param response
     */
    @ApiOperation(value = "导出流量监测站模板")
    @GetMapping("exportWaterFlowTemplate")
    public void exportWaterFlowTemplate(HttpServletRequest request, HttpServletResponse response) {
        OutputStream output=null;
        BufferedOutputStream bufferedOutPut =null;
        // The template workbook takes no filters. The download steps below match exportWaterFlow
        // except for the file name, including the same Firefox and non-Firefox header handling and
        // the same error mapping.
        Workbook workbook =hsWaterFlowStationService.exportWaterFlowTemplate();
        String fileName = "流量监测站模板";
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
     * 导入流量站
     * @param file
     * @return
     */
    @PostMapping("importWaterFlow")
    @ApiOperation("导入流量站")
    public Result importWaterFlow( MultipartFile file){
        // The uploaded multipart file is passed to the service as it was received; parsing it and
        // reporting problems are left to the service.
        return hsWaterFlowStationService.importWaterFlow(file);
    }


    /**
     * 获取所有流量设备列表
     * @return
     */
    @GetMapping("list")
    @ApiOperation("获取所有流量设备列表")
    public Result<List<HsWaterFlowStation>> list(){
        // Unlike the other endpoints, the service hands back a bare list here, and it is wrapped
        // in a success Result. No Page is bound, so no paging is applied in this method.
        return Result.success(hsWaterFlowStationService.list());
    }








}
