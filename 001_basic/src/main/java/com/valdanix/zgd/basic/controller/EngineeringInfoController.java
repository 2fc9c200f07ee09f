/*
 * Serves REST endpoints under /engineeringInfo. Most of them pass their bound parameters to the
 * injected service and return its Result unchanged: importing an uploaded file, paging, viewing,
 * editing and deleting reports, their line detail records and their attached files. Only the two
 * download endpoints do work here. export asks the service for a POI Workbook filtered by keyword
 * and completion dates, then streams it with a browser-dependent filename.
 * exportEngineeringInfoTemplate writes an empty three-sheet workbook whose header rows come from
 * three DTO classes.
 */
package com.valdanix.zgd.basic.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.EngineeringDetailsDTO;
import com.valdanix.zgd.basic.api.dto.request.EngineeringFileImportDTO;
import com.valdanix.zgd.basic.api.dto.request.EngineeringInfoDTO;
import com.valdanix.zgd.basic.api.dto.response.EngineeringCorrelationFileDTO;
import com.valdanix.zgd.basic.dao.entity.EngineeringInfo;
import com.valdanix.zgd.basic.service.EngineeringInfoService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.ExcelHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.IOException;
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
 *
 * 工程信息
 *
 */

@RestController
@RequestMapping("/engineeringInfo")
@Api(tags = "工程信息")
public class EngineeringInfoController {

    @Resource
    private EngineeringInfoService engineeringInfoService;

    @PostMapping("importProject")
    @ApiOperation("导入")
    public Result importProject(MultipartFile file, String addPeople){
        // The multipart file and the adding person's name are handed over as received, so file
        // parsing and row checks happen in the service.
        return engineeringInfoService.importProject(file, addPeople);
    }

    @GetMapping("detail")
    @ApiOperation("详情，根据ID")
    public Result detail(Integer id){
        return engineeringInfoService.detail(id);
    }

    @PostMapping("deleteById")
    @ApiOperation("删除工程报告")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids ){
        return engineeringInfoService.deleteByIds(ids);
    }

    @GetMapping("getAllByPage")
    @ApiOperation("分页")
    @ApiImplicitParams({@ApiImplicitParam(name = "keyWord", value = "关键字(机构名称、报告编号、工程名称)"),
            @ApiImplicitParam(name = "ss", value = "竣工开始时间"),
            @ApiImplicitParam(name = "ee", value = "竣工结束时间")})
    public Result getAllByPage(Page page,String keyWord,String ss,String ee){
        return engineeringInfoService.getAllByPage(page,keyWord,ss,ee);
    }

    @GetMapping("export")
    @ApiOperation("工程信息导出")
    @ApiImplicitParams({@ApiImplicitParam(name = "keyWord", value = "关键字(机构名称、报告编号、工程名称)"),
            @ApiImplicitParam(name = "ss", value = "竣工开始时间"),
            @ApiImplicitParam(name = "ee", value = "竣工结束时间")})
    public void export(HttpServletRequest request, HttpServletResponse response,String keyWord,String ss,String ee) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try block. A failure inside the service therefore
        // surfaces as its own exception, not as the "导出失败" error below.
        Workbook workbook = engineeringInfoService.export(keyWord, ss, ee);
        String fileName = "工程信息数据";
        try {
            // Clears any status, headers and buffered body set earlier, so only the download
            // headers written next reach the client.
            response.reset();
            // A request without a User-Agent header is read as "null", not Firefox.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            // The extension is appended after the filename is encoded, so it is never
            // percent-encoded.
            String ext = ExcelHelper.suffix(workbook);
            // Firefox gets a quoted filename whose UTF-8 bytes are reinterpreted as ISO-8859-1
            // characters, so the raw bytes go into the header. Every other agent gets the
            // URL-encoded (percent-encoded) name instead.
            if (UserAgent.indexOf("firefox") >= 0) {
                response.setHeader("content-disposition",
                        "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ext + "\"");

            } else {
                response.setHeader("Content-Disposition",
                        "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ext);
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            // The whole workbook goes through the buffer. The flush right after makes sure the
            // last buffered bytes reach the servlet stream before it is closed.
            workbook.write(bufferedOutPut);
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Every exception in the try block, including encoding and I/O errors, becomes one
            // UnifiedException with a fixed message, and the original exception is not attached.
            throw new UnifiedException("导出失败");
        }
    }


    @PostMapping("update")
    @ApiOperation("详情修改")
    public Result update( @RequestBody @Valid EngineeringInfo record) {
        // The request body is bound straight to the entity class, so any field a client sends is
        // passed to the service.
        return engineeringInfoService.update(record);
    }

    @GetMapping("detailsPage")
    @ApiOperation("工程详情分页")
    @ApiImplicitParams({@ApiImplicitParam(name = "lineCode", value = "管段编号"),
            @ApiImplicitParam(name = "infoId", value = "报告ID")})
    public Result<IPage<EngineeringDetailsDTO>> detailsPage(Page page,String lineCode,Integer infoId) {
        return engineeringInfoService.detailsPage(page,lineCode,infoId);
    }

    @GetMapping("LineDetailById")
    @ApiOperation("工程详情查看")
    @ApiImplicitParams({@ApiImplicitParam(name = "detailId", value = "工程详情id")})
    public Result<EngineeringDetailsDTO> LineDetailById(Integer detailId) {
        return engineeringInfoService.LineDetailById(detailId);
    }

    @PostMapping("deleteLineDetail")
    @ApiOperation("工程详情删除")
    public Result deleteLineDetail(@RequestBody @Valid List<Integer> ids){
        return engineeringInfoService.deleteLineDetail(ids);
    }

    @PostMapping("addOrUpdateLineDetail")
    @ApiOperation("新增/编辑工程详情")
    public Result addOrUpdateLineDetail(@RequestBody @Valid EngineeringDetailsDTO engineeringDetailsDTO){
        return engineeringInfoService.addOrUpdateLineDetail(engineeringDetailsDTO);
    }

    @GetMapping("correFilePage")
    @ApiOperation("相关附件分页")
    public Result<IPage<EngineeringCorrelationFileDTO>> correFilePage(Page page,Integer infoId) {
        return engineeringInfoService.correFilePage(page,infoId);
    }

    @PostMapping("addCorreFile")
    @ApiOperation("新增相关附件")
    public Result addCorreFile(@RequestBody @Valid EngineeringCorrelationFileDTO engineeringCorrelationFileDTO){
        return engineeringInfoService.addCorreFile(engineeringCorrelationFileDTO);
    }

    @PostMapping("deleteCorres")
    @ApiOperation("相关附件删除")
    public Result deleteCorres(@RequestBody @Valid List<Integer> ids){
        return engineeringInfoService.deleteCorres(ids);
    }

    /**
     * 导出工程信息导入模板（工程概况、工程详情、其他附件三个工作表）
     */
    @GetMapping("/exportEngineeringInfoTemplate")
    @ApiOperation(value = "导出工程信息模板")
    public void exportEngineeringInfoTemplate(HttpServletRequest request, HttpServletResponse response) {
        // The content type and encoding are set outside the try block, so they apply even if
        // building the workbook fails.
        response.setContentType("application/vnd.ms-excel");
        response.setCharacterEncoding("utf-8");
        try {
            String fileName = URLEncoder.encode("工程数据模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName+".xlsx");
            response.setCharacterEncoding("UTF-8");
            // A single writer wraps the response stream, and the three sheets are added to it in
            // index order 0, 1, 2.
            ExcelWriter excelWriter = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet writeSheet = EasyExcel.writerSheet(0, "工程概况").head(EngineeringInfoDTO.class).build();
            // Passing null as the data writes only the header row taken from the head class, which
            // leaves a blank sheet for the user to fill in.
            excelWriter.write((List<?>) null, writeSheet);
            writeSheet = EasyExcel.writerSheet(1, "工程详情").head(EngineeringDetailsDTO.class).build();
            excelWriter.write((List<?>) null, writeSheet);
            writeSheet = EasyExcel.writerSheet(2, "其他附件").head(EngineeringFileImportDTO.class).build();
            excelWriter.write((List<?>) null, writeSheet);
            // finish completes the xlsx package. Without it the client would receive a truncated,
            // unreadable file.
            excelWriter.finish();
        } catch (IOException e) {
            throw new UnifiedException("导出失败");
        }
    }
}
