/*
 * Exposes the in-situ water quality device endpoints under /waterSituQualityStation, each
 * forwarding to the autowired WaterSituQualityStationService. Unlike
 * WaterQualityStationController, every query here, paged and list included, returns the service's
 * Result directly without wrapping it. Export is the one endpoint with logic of its own: the
 * service builds a POI Workbook from the same three filters as the paged query, and this class
 * writes it into the servlet response as an .xlsx attachment. The weChat routes call the same
 * service methods with the same arguments as their plain routes.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.BindStationStateDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterSituQualityDetailDTO;
import com.valdanix.zgd.basic.service.WaterSituQualityStationService;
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
 * 原位水质站设备 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/waterSituQualityStation")
@Api(tags = "原位水质站设备")
public class WaterSituQualityStationController {

    /**
     * Field-injected by type and the only field, so nothing is shared between requests here except
     * the service.
     */
    @Autowired
    private WaterSituQualityStationService waterSituQualityStationService;

    @GetMapping("getAllByPage")
    @ApiOperation("分页获取所有原位水质设备")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
    })
    public Result<IPage<WaterSituQualityDetailDTO>> getAllByPage(Page page, String code, Boolean isOnline,String stationCode) {
        // The service already returns a Result, so nothing is wrapped here; an omitted isOnline or
        // stationCode arrives as null and is passed on as such.
        return  waterSituQualityStationService.getAllByPage(page, code,isOnline, stationCode);
    }

    @GetMapping("getAllByPage/weChat")
    @ApiOperation("分页获取所有原位水质设备(小程序)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
    })
    public Result<IPage<WaterSituQualityDetailDTO>> getAllByPageWeChat(Page page, String code, Boolean isOnline, String stationCode) {
        // Identical call to getAllByPage; only the mini-program route differs.
        return  waterSituQualityStationService.getAllByPage(page, code,isOnline, stationCode);
    }

    @GetMapping("getList")
    @ApiOperation("列表查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
    })
    public Result<List<WaterSituQualityDetailDTO>> getList(String code, Boolean isOnline) {
        // No paging and no stationCode: every match for code and isOnline is returned in one list.
        return  waterSituQualityStationService.getList(code,isOnline);
    }

    @GetMapping("export")
    @ApiOperation("列表查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "站点编码或名称"),
            @ApiImplicitParam(name = "stationCode", value = "站点编码"),
            @ApiImplicitParam(name = "isOnline", value = "是否在线"),
    })
    public void export(HttpServletRequest request, HttpServletResponse response, String code, Boolean isOnline,String stationCode)  {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Built outside the try, so errors from the service propagate as thrown instead of being
        // replaced by the export failure below.
        Workbook workbook = waterSituQualityStationService.export(code,isOnline, stationCode);
        String fileName = "原位水质站设备数据";
        try {
            // reset also removes headers already on the response, so it has to come before the
            // headers set below.
            response.reset();// 清空输出流
            // A request with no User-Agent yields the text "null" here, which takes the
            // percent-encoding branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            //判断浏览器类型
            if (UserAgent.indexOf("firefox") >= 0) {
                // The UTF-8 bytes are re-read one byte per char as ISO-8859-1 and quoted, so the
                // header holds the raw UTF-8 bytes of the name.
                response.setHeader("content-disposition","attachment;filename=\""+new String(fileName.getBytes("UTF-8"),"iso-8859-1")+".xlsx\"");
            }else{
                // Other clients get URLEncoder output, where each Chinese character becomes three
                // escapes, e.g. 原 as %E5%8E%9F, followed by the plain .xlsx suffix.
                response.setHeader("Content-Disposition", "attachment;filename="   + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // Output goes through the buffer, and the flush hands its last bytes to the response
            // stream before both streams are closed.
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut!=null){
                bufferedOutPut.close();
            }
            if (output!=null){
                output.close();
            }
        }catch (Exception e){
            // Any exception after the reset is turned into a UnifiedException with only the fixed
            // message; the original exception is not attached.
            throw  new UnifiedException("导出失败");
        }
    }

    @PostMapping("deleteByIds")
    @ApiOperation("批量删除")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids) {
        // Takes a JSON array of integer ids; the service decides what happens to each one and
        // builds the Result.
        return waterSituQualityStationService.deleteByIds(ids);
    }

    /**
     * 判断编码是否存在
     *
     * @param code 编码
     * @param id   主键ID
     * @return obj
     */
    @GetMapping("judgeCode")
    @ApiOperation("判断原位水质设备编码是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "编码", required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeCode(String code, Integer id) {
        // code and id are forwarded unchanged; id is null when the client omits it.
        return waterSituQualityStationService.judgeCode(code, id);
    }

    /**
     * 判断名称是否存在
     *
     * @param name 名称
     * @param id   主键ID
     * @return obj
     */
    @GetMapping("judgeName")
    @ApiOperation("判断原位水质设备名称是否存在")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "名称", required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeName(String name, Integer id) {
        // Same forwarding as judgeCode, keyed on the name.
        return waterSituQualityStationService.judgeName(name, id);
    }

    @GetMapping("judgeManHole")
    @ApiOperation("判断窨井是否被绑定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "名称", required = true),
            @ApiImplicitParam(name = "id", value = "主键ID,修改必传")
    })
    public Result judgeManHole(String code, Integer id) {
        // Answers whether the manhole given by code is already bound, with id forwarded as in the
        // other checks.
        return waterSituQualityStationService.judgeManHole(code, id);
    }

    @PostMapping("addOrUpdate")
    @ApiOperation("新增或修改原位水质设备")
    public Result addOrUpdate(@RequestBody @Valid WaterSituQualityDetailDTO detailDTO) {
        // The body is bean-validated before the call, and the service then decides between insert
        // and update.
        return waterSituQualityStationService.addOrUpdate(detailDTO);
    }

    @GetMapping("getDetail")
    @ApiOperation("获取设备详情，根据ID")
    public Result<WaterSituQualityDetailDTO> getDetail(Integer id) {
        return waterSituQualityStationService.getDetail(id);
    }

    @GetMapping("getDetailByCode")
    @ApiOperation("获取设备详情，根据Code")
    public Result<WaterQualityDetailDTO> getDetailByCode(String code) {
        // Looks the device up by code rather than by id; the Result comes straight from the
        // service.
        return waterSituQualityStationService.getDetailByCode(code);
    }

    @GetMapping("getDetailByCode/weChat")
    @ApiOperation("获取设备详情，根据Code(小程序)")
    public Result<WaterQualityDetailDTO> getDetailByCodeWeChat(String code) {
        // Same lookup as getDetailByCode, on the mini-program path.
        return waterSituQualityStationService.getDetailByCode(code);
    }

    @GetMapping("getBindStation")
    @ApiOperation("获取绑定原味水质设备的窨井信息")
    public Result<BindStationStateDTO> getBindStation(){
        // No parameters; the service assembles the bound-manhole information on its own.
        return waterSituQualityStationService.getBindStation();
    }
}
