/*
 * Exposes pipeline-segment (管线) operations over HTTP under /hsLine and hands all data work to the
 * injected HsLineService. Query endpoints either return the service's Result unchanged or wrap a
 * plain service value in Result.success. The three export endpoints get a POI Workbook from the
 * service, reset the servlet response, and set a download file name encoded according to the
 * browser's user agent. They then stream the workbook through a buffered stream. A failure inside
 * that streaming block reaches the caller as a UnifiedException with the message "导出失败". No state
 * is kept between requests apart from the service reference.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.valdanix.zgd.basic.api.dto.request.AppLineRequestDTO;
import com.valdanix.zgd.basic.api.dto.response.AppLineDTO;
import com.valdanix.zgd.basic.api.dto.response.FlowCureDTO;
import com.valdanix.zgd.basic.api.dto.response.HsLineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LeftAllDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LinePageDto;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.service.HsLineService;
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
import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 管线 前端控制器
 * </p>
 *
 */
@Api(tags = "管线")
@RestController
@RequestMapping("/hsLine")
public class HsLineController {

    /**
     * Injected by the container; it is the controller's only field, so every handler depends on it
     * being present.
     */
    @Resource
    private HsLineService hsLineService;

    @ApiOperation("判断管段编号是否存在")
    @ApiImplicitParams({@ApiImplicitParam(name="code",value="管段编号",required = true),
            @ApiImplicitParam(name="id",value="主键ID,修改必传")})
    @GetMapping("judgeCode")
    public Result judgeCode(String code, Integer id){
        // The Swagger notes mark id as required when modifying, so callers editing a segment pass
        // its own id alongside the code. When id is omitted it arrives as null. Both values go to
        // the service unchanged, and its Result is returned as is.
        return hsLineService.judgeCode(code, id);
    }


    @ApiOperation("新增或修改管线")
    @PostMapping("addOrUpdate")
    public Result addOrUpdate(@RequestBody @Valid HsLineDetailDTO detailDTO){
        // The JSON body is bound and checked by bean validation before the service is called, so a
        // constraint violation on HsLineDetailDTO stops the request here. One endpoint serves both
        // insert and update.
        return hsLineService.addOrUpdate(detailDTO);
    }

    @ApiOperation("详情(根据ID)")
    @GetMapping("detail")
    public Result<HsLineDetailDTO> detail(Integer id){
        // Returns the service's Result directly, so whatever the service puts in it for an unknown
        // id is what the client sees.
        return hsLineService.detail(id);
    }

    @ApiOperation("获取管段事件列表")
    @GetMapping("/{code}/event")
    public Result<List<EventDTO>> getEvent(@PathVariable("code") String code){
        // Unlike detail, the service here returns a bare list, which is wrapped in Result.success.
        // The code comes from the URL path: for example, GET /hsLine/ABC/event passes "ABC".
        return Result.success(hsLineService.getEvent(code));
    }

    @ApiOperation("获取管段事件列表")
    @GetMapping("/{code}/inspect")
    public Result<List<TaskExecutorRecordDTO>> getInspect(@PathVariable("code") String code){
        // Shares the Swagger title of getEvent but returns task executor records, using the same
        // path-variable binding and Result.success wrapping.
        return Result.success(hsLineService.getInspect(code));
    }

    @ApiOperation("详情(根据code)(小程序)")
    @GetMapping("detailByCode/weChat")
    public Result<HsLineDetailDTO> detailByCodeWeChat(String code){
        // Mini-program route with its own URL but the same service call and argument as
        // detailByCode, so both respond identically.
        return hsLineService.detailByCode(code);
    }

    @ApiOperation("详情(根据code)")
    @GetMapping("detailByCode")
    public Result<HsLineDetailDTO> detailByCode(String code){
        // The code is read from the query string; when it is omitted, null is passed on.
        return hsLineService.detailByCode(code);
    }

    @ApiOperation("详情(根据code  新)")
    @GetMapping("detailByCodeNew")
    public Result<LineDetailDTO> detailByCodeNew(String code){
        // Uses the same lookup key as detailByCode but returns a LineDetailDTO from a separate
        // service method.
        return hsLineService.detailByCodeNew(code);
    }

    @ApiOperation("删除")
    @PostMapping("deleteByIds")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids){
        // The JSON body must be an array of ids, for example [3, 7]; the list goes to the service
        // unchanged.
        return hsLineService.deleteByIds(ids);
    }

    @ApiOperation(value = "分页")
    @ApiImplicitParams({@ApiImplicitParam(name="type",value="管线性质"),
            @ApiImplicitParam(name="lineType",value="线型"),
            @ApiImplicitParam(name="texture",value="材质"),
            @ApiImplicitParam(name="content",value="编号/起点点号/终点点号/所在道路"),
            @ApiImplicitParam(name="ds",value="管径"),
            @ApiImplicitParam(name="deepWay",value="埋设方式"),
            @ApiImplicitParam(name="buriedYearSs",value="起始埋设时间"),
            @ApiImplicitParam(name="buriedYearEe",value="结束埋设时间"),
            @ApiImplicitParam(name="keyword",value="关键字(编号)"),
            @ApiImplicitParam(name="year",value="建设年限"),
            @ApiImplicitParam(name="area",value="区域")
    })
    @GetMapping("getAllByPage")
    public Result<IPage<HsLine>> getAllByPage(LinePageDto page, String type, String lineType, String texture, String content, String ds, String deepWay,
                                              String buriedYearSs, String buriedYearEe, String keyword, String year,
                                              String area){

        // Every filter is an optional query parameter passed through in declaration order, and a
        // missing one arrives as null. The paging fields bind from the same query string into
        // LinePageDto.
        return hsLineService.getAllByPage(page, type, lineType, texture, content, ds, deepWay, buriedYearSs, buriedYearEe, keyword, year,area);
    }

    @ApiOperation(value = "周期预警")
    @ApiImplicitParams({@ApiImplicitParam(name="type",value="管线性质"),
            @ApiImplicitParam(name="lineType",value="线型"),
            @ApiImplicitParam(name="texture",value="材质"),
            @ApiImplicitParam(name="content",value="编号/起点点号/终点点号/所在道路"),
            @ApiImplicitParam(name="ds",value="管径"),
            @ApiImplicitParam(name="deepWay",value="埋设方式"),
            @ApiImplicitParam(name="buriedYearSs",value="起始埋设时间"),
            @ApiImplicitParam(name="buriedYearEe",value="结束埋设时间"),
            @ApiImplicitParam(name="keyword",value="关键字(编号)"),
            @ApiImplicitParam(name="year",value="建设年限")
    })
    @GetMapping("periodic/warning")
    public Result<IPage<HsLine>> periodicWarning(LinePageDto page, String type, String lineType, String texture, String content, String ds, String deepWay,
                                              String buriedYearSs, String buriedYearEe, String keyword, String year){

        // Takes the same filters as getAllByPage except area, which this query does not receive.
        return hsLineService.periodicWarning(page, type, lineType, texture, content, ds, deepWay, buriedYearSs, buriedYearEe, keyword, year);
    }

    @ApiOperation(value = "周期预警导出")
    @ApiImplicitParams({@ApiImplicitParam(name="type",value="管线性质"),
            @ApiImplicitParam(name="lineType",value="线型"),
            @ApiImplicitParam(name="texture",value="材质"),
            @ApiImplicitParam(name="content",value="编号/起点点号/终点点号/所在道路"),
            @ApiImplicitParam(name="ds",value="管径"),
            @ApiImplicitParam(name="deepWay",value="埋设方式"),
            @ApiImplicitParam(name="buriedYearSs",value="起始埋设时间"),
            @ApiImplicitParam(name="buriedYearEe",value="结束埋设时间"),
            @ApiImplicitParam(name="keyword",value="关键字(编号)"),
            @ApiImplicitParam(name="year",value="建设年限")
    })
    @GetMapping("periodic/warning/export")
    public void periodicWarningExport(HttpServletRequest request, HttpServletResponse response, String type, String lineType, String texture, String content, String ds, String deepWay,
                                              String buriedYearSs, String buriedYearEe, String keyword, String year) {

        // Declared before the try so the write step can close them; both stay null if the block
        // fails before getOutputStream.
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        //获取excel的文档对象
        Workbook workbook = hsLineService.periodicWarningExport(type, lineType, texture, content, ds, deepWay, buriedYearSs, buriedYearEe, keyword, year);
        String fileName = "周期预警数据";
        // The extension is derived from the workbook object itself, whereas the other two exports
        // hardcode ".xlsx".
        String suffix = ExcelHelper.suffix(workbook);
        // Inside this block reset() discards any headers and buffered body already set. If the
        // response is already committed, reset() throws, and the catch turns that into the
        // UnifiedException.
        try {
            //清空response
            response.reset();
            // String.valueOf turns a missing User-Agent header into the text "null", so
            // toLowerCase never sees null and such requests take the non-Firefox branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            // For Firefox, the UTF-8 bytes of the name are re-read as ISO-8859-1, so each byte
            // travels as one header character inside quotes and the browser reassembles the UTF-8
            // name.
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition",
                        "attachment;filename=\"" + new String((fileName).getBytes("UTF-8"), "iso-8859-1") + suffix + "\"");
            } else {
                // Other clients get the name percent-encoded with URLEncoder, for example each
                // Chinese character becomes three %XX escapes, and the suffix is appended after
                // encoding.
                response.setHeader("Content-Disposition",
                        "attachment;filename=" + java.net.URLEncoder.encode(fileName, "UTF-8") + suffix);
            }
            // The content type stays application/vnd.ms-excel whatever suffix ExcelHelper
            // returned.
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // Bytes go through the buffer, and flush pushes what remains to the servlet stream
            // before both streams are closed.
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any exception in the block, including an IOException from writing, is replaced by
            // this UnifiedException carrying only the fixed message.
            throw new UnifiedException("导出失败");
        }
    }

    @ApiOperation(value = "分页(小程序)")
    @ApiImplicitParams({@ApiImplicitParam(name="type",value="管线性质"),
            @ApiImplicitParam(name="lineType",value="线型"),
            @ApiImplicitParam(name="texture",value="材质"),
            @ApiImplicitParam(name="content",value="编号/起点点号/终点点号/所在道路"),
            @ApiImplicitParam(name="ds",value="管径"),
            @ApiImplicitParam(name="deepWay",value="埋设方式"),
            @ApiImplicitParam(name="buriedYearSs",value="起始埋设时间"),
            @ApiImplicitParam(name="buriedYearEe",value="结束埋设时间"),
            @ApiImplicitParam(name="keyword",value="关键字(编号)"),
            @ApiImplicitParam(name="year",value="建设年限"),
            @ApiImplicitParam(name="area",value="区域")
    })
    @GetMapping("getAllByPage/weChat")
    public Result<IPage<HsLine>> getAllByPageWeChat(LinePageDto page, String type, String lineType, String texture, String content, String ds, String deepWay,
                                              String buriedYearSs, String buriedYearEe, String keyword, String year,String area){

        // Mini-program route that calls the same service method with the same arguments as
        // getAllByPage, including area.
        return hsLineService.getAllByPage(page, type, lineType, texture, content, ds, deepWay, buriedYearSs, buriedYearEe, keyword, year,area);
    }

    @ApiOperation("导出管线数据")
    @ApiImplicitParams({@ApiImplicitParam(name="type",value="管线性质"),
            @ApiImplicitParam(name="lineType",value="线型"),
            @ApiImplicitParam(name="texture",value="材质"),
            @ApiImplicitParam(name="content",value="编号/起点点号/终点点号/所在道路"),
            @ApiImplicitParam(name="ds",value="管径"),
            @ApiImplicitParam(name="deepWay",value="埋设方式"),
            @ApiImplicitParam(name="buriedYearSs",value="起始埋设时间"),
            @ApiImplicitParam(name="buriedYearEe",value="结束埋设时间"),
            @ApiImplicitParam(name="keyword",value="关键字(编号)"),
            @ApiImplicitParam(name="year",value="建设年限")
    })
    @GetMapping("/exportLine")
    public void exportLine(HttpServletRequest request, HttpServletResponse response, String type, String lineType, String texture, String content, String ds, String deepWay,
                                              String buriedYearSs, String buriedYearEe, String keyword, String year) {

        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        //获取excel的文档对象
        Workbook workbook = hsLineService.exportLine(type, lineType, texture, content, ds, deepWay, buriedYearSs, buriedYearEe, keyword, year);
        // The name and the ".xlsx" suffix are fixed here. The same Firefox/other split as in
        // periodicWarningExport builds the header.
        String fileName = "管线数据";
        try {
            //清空response
            response.reset();
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition",
                        "attachment;filename=\"" + new String((fileName).getBytes("UTF-8"), "iso-8859-1") + ".xlsx\"");
            } else {
                response.setHeader("Content-Disposition",
                        "attachment;filename=" + java.net.URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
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
            // The same conversion applies: any failure while resetting, setting headers or writing
            // becomes "导出失败".
            throw new UnifiedException("导出失败");
        }
    }

    @ApiOperation("导出管线模板")
    @GetMapping("exportLineTemplate")
    public void exportLineTemplate(HttpServletRequest request, HttpServletResponse response) {

        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        //获取excel的文档对象
        Workbook workbook = hsLineService.exportLineTemplate();
        // The template downloads under this fixed name with ".xlsx" appended, encoded per browser
        // as in the other exports.
        String fileName = "管线导入模板";
        try {
            //清空response
            response.reset();
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition",
                        "attachment;filename=\"" + new String((fileName).getBytes("UTF-8"), "iso-8859-1") + ".xlsx\"");
            } else {
                response.setHeader("Content-Disposition",
                        "attachment;filename=" + java.net.URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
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
            // As in the other exports, any failure in the block surfaces only as "导出失败".
            throw new UnifiedException("导出失败");
        }
    }

    @ApiOperation("导入管线")
    @PostMapping("importLine")
    public Result importLine(MultipartFile file){
        // The uploaded file is passed untouched to the service, whose Result is returned as is.
        return hsLineService.importLine(file);
    }

    @ApiOperation("app管段列表")
    @GetMapping("appLinePage")
    public Result<IPage<AppLineDTO>> appLinePage(AppLineRequestDTO requestDTO){
        // Query parameters bind into AppLineRequestDTO fields, and the paged AppLineDTO result
        // comes back from the service unchanged.
        return hsLineService.appLinePage(requestDTO);
    }


    @ApiImplicitParams({@ApiImplicitParam(name="lineCode",value="管线编号"),
    		@ApiImplicitParam(name="startTime",value="起始时间"),
    		@ApiImplicitParam(name="endTime",value="结束时间")})
    @GetMapping("lineDataDetail")
    public Result<FlowCureDTO> lineDataDetail(String lineCode, LocalDateTime startTime,LocalDateTime endTime){
    	// The line code and time range come from the query string, with startTime and endTime
    	// bound as LocalDateTime. The service's curve data is wrapped in Result.success.
    	return Result.success(hsLineService.lineDataDetail(lineCode,startTime,endTime));
    }


    @GetMapping("leftAll")
    public Result<LeftAllDTO> leftAll(){
        // Takes no parameters and wraps the service's summary in Result.success.
        return Result.success(hsLineService.leftAll());
    }

    @ApiOperation(value = "管材类型")
    @GetMapping("textureStatistic")
    public Result<List<NameValueDTO>> textureStatistic(){
        // This and the next two statistics endpoints each wrap a list of name/value pairs from the
        // service in Result.success.
        return Result.success(hsLineService.textureStatistic());
    }

    @ApiOperation(value = "管龄分析")
    @GetMapping("ageStatistic")
    public Result<List<NameValueDTO>> ageStatistic(){
        // Returns the service's age breakdown in the same name/value form.
        return Result.success(hsLineService.ageStatistic());
    }

    @ApiOperation(value = "管径分析")
    @GetMapping("dsStatistic")
    public Result<List<NameValueDTO>> dsStatistic(){
        // Returns the service's diameter breakdown in the same name/value form.
        return Result.success(hsLineService.dsStatistic());
    }

}
