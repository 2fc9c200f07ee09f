/*
 * Exposes HTTP endpoints for sewage treatment plant records under /lqSewageTreatmentPlant, each
 * delegating to LqSewageTreatmentPlantService and keeping no state of its own. Detail, delete,
 * paging and listing wrap the service's return value in Result.success. Add, update and
 * detailByCode instead pass through a Result the service builds itself, so their status and
 * message come from the service. The paging, list and export endpoints share the keyword,
 * dealLevel and dealMethod filters. Export writes the service's Workbook straight into the servlet
 * response as an .xlsx download.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.LqSewageTreatmentPlantAddDTO;
import com.valdanix.zgd.basic.api.dto.response.LqSewageTreatmentPlantDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqSewageTreatmentPlantResDTO;
import com.valdanix.zgd.basic.service.LqSewageTreatmentPlantService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/lqSewageTreatmentPlant")
public class LqSewageTreatmentPlantController {

    @Autowired
    private LqSewageTreatmentPlantService lqSewageTreatmentPlantService;

    @GetMapping("detail")
    @ApiOperation(value = "污水厂详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pointCode", value = "管点编码")
    })
    public Result<LqSewageTreatmentPlantDetailDTO> detail(String pointCode) {
        return Result.success(lqSewageTreatmentPlantService.detail(pointCode));
    }

    @PostMapping("add")
    @ApiOperation(value = "新增污水厂")
    public Result<Boolean> add(@RequestBody LqSewageTreatmentPlantAddDTO req) {
        // The service returns the Result itself, so whatever status and message it sets reach the
        // caller unchanged instead of being wrapped as success.
        return lqSewageTreatmentPlantService.add(req);
    }

    @PostMapping("update")
    @ApiOperation(value = "修改污水厂")
    public Result<Boolean> update(@RequestBody LqSewageTreatmentPlantAddDTO req) {
        return lqSewageTreatmentPlantService.update(req);
    }

    @PostMapping("delete")
    @ApiOperation(value = "删除污水厂")
    public Result<Boolean> delete(@RequestBody List<Integer> ids) {
        // Ids arrive as a JSON array in the request body, for example [3,7], unlike the gate and
        // valve controllers, which take them as query parameters.
        return Result.success(lqSewageTreatmentPlantService.delete(ids));
    }

    @GetMapping("pageQuery")
    @ApiOperation(value = "污水厂分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "keyword", value = "关键字(编号或名称)"),
            @ApiImplicitParam(name = "dealLevel", value = "处理级别"),
            @ApiImplicitParam(name = "dealMethod", value = "处理方式"),
            @ApiImplicitParam(name = "size", value = "分页大小",defaultValue = "10"),
            @ApiImplicitParam(name = "current", value = "当前页",defaultValue = "1")
    })
    public Result<Page<LqSewageTreatmentPlantResDTO>> pageQuery(Page page,String keyword,String dealLevel,String dealMethod) {
        // Spring binds the size and current request parameters onto the Page argument, so
        // ?current=2&size=20 asks for the second page of 20 rows; the defaults in the annotations
        // above only document the usual values.
        return Result.success(lqSewageTreatmentPlantService.pageQuery(page, keyword, dealLevel, dealMethod));
    }

    @GetMapping("listQuery")
    @ApiOperation(value = "污水厂列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "keyword", value = "关键字(编号或名称)"),
            @ApiImplicitParam(name = "dealLevel", value = "处理级别"),
            @ApiImplicitParam(name = "dealMethod", value = "处理方式")
    })
    public Result<List<LqSewageTreatmentPlantResDTO>> listQuery(String keyword,String dealLevel,String dealMethod) {
        // Takes the same filters as pageQuery but no Page argument, so the result is not split
        // into pages here.
        return Result.success(lqSewageTreatmentPlantService.listQuery(keyword, dealLevel, dealMethod));
    }

    @GetMapping("detailByCode")
    @ApiOperation(value = "污水厂详情(根据code)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "编号"),
    })
    public Result<LqSewageTreatmentPlantResDTO> detailByCode(String code) {
        // The service builds the Result, so a missing code is reported in whatever form the
        // service chooses.
        return lqSewageTreatmentPlantService.detailByCode(code);
    }


    @GetMapping("export")
    @ApiOperation(value = "污水厂导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "keyword", value = "关键字(编号或名称)"),
            @ApiImplicitParam(name = "dealLevel", value = "处理级别"),
            @ApiImplicitParam(name = "dealMethod", value = "处理方式")
    })
    public void export(HttpServletRequest request, HttpServletResponse response,String keyword,String dealLevel,String dealMethod) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try block, so an exception from the service escapes as
        // it is rather than becoming the generic export failure.
        Workbook workbook = lqSewageTreatmentPlantService.export(keyword,dealLevel,dealMethod);
        String fileName = "污水厂基础数据";
        try {
            // reset clears any headers and buffered output set earlier; if the response is already
            // committed it throws, and the catch turns that into 导出失败.
            response.reset();
            // String.valueOf turns a missing User-Agent header into the text null, which does not
            // contain firefox and so takes the URL-encoded branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // Firefox branch: the UTF-8 bytes of the name are re-read as ISO-8859-1, so each
                // byte survives as one header character and the quoted filename reaches the
                // browser as raw UTF-8.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ".xlsx" + "\"");
            } else {
                // Other browsers get the name percent-encoded; each of the seven Chinese
                // characters takes three bytes in UTF-8, giving 21 %XX escapes before .xlsx.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            workbook.write(bufferedOutPut);
            // Flushing before close pushes the last buffered bytes of the workbook to the client.
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any encoding or I/O error is replaced by a UnifiedException with a fixed message,
            // and the original exception is not passed on as its cause.
            throw new UnifiedException("导出失败");
        }
    }

}
