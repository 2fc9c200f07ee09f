/*
 * Endpoints for sludge plant master data under /ZgdSludgePlant, each delegating to
 * ZgdSludgePlantService. Create and update share ZgdSludgePlantAddDTO and return the service's
 * Result, while delete, paging and listing wrap the service's plain return values in
 * Result.success. Paging, listing and export take the same optional keyword, documented as
 * matching code or name, and export streams a POI workbook as a download whose extension
 * ExcelHelper picks from the workbook.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.ZgdSludgePlantAddDTO;
import com.valdanix.zgd.basic.api.dto.response.ZgdSludgePlantResDTO;
import com.valdanix.zgd.basic.service.ZgdSludgePlantService;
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

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ZgdSludgePlant")
@Api(tags = "污泥厂")
public class ZgdSludgePlantController {

    @Autowired
    private ZgdSludgePlantService sludgePlantService;

    /**
     * add and update take the same DTO; which fields mark a record for update is left to the
     * service's updateReq.
     */
    @PostMapping("add")
    @ApiOperation(value = "新增污泥厂")
    public Result<Boolean> add(@RequestBody ZgdSludgePlantAddDTO req) {
        return sludgePlantService.add(req);
    }

    @PostMapping("update")
    @ApiOperation(value = "修改污泥厂")
    public Result<Boolean> update(@RequestBody ZgdSludgePlantAddDTO req) {
        return sludgePlantService.updateReq(req);
    }

    @PostMapping("delete")
    @ApiOperation(value = "删除污泥厂")
    public Result<Boolean> delete(@RequestBody List<Integer> ids) {
        // Reported as success unless the service throws; its return value becomes the payload, so
        // a false result still arrives inside a success response.
        return Result.success(sludgePlantService.delete(ids));
    }

    /**
     * Page is bound from the size and current query parameters; a MyBatis-Plus Page left unset
     * holds 10 rows on page 1, matching the documented defaults.
     */
    @GetMapping("pageQuery")
    @ApiOperation(value = "污泥厂分页")
    @ApiImplicitParams({@ApiImplicitParam(name = "keyword", value = "关键字(编号或名称)"),
            @ApiImplicitParam(name = "size", value = "分页大小", defaultValue = "10"),
            @ApiImplicitParam(name = "current", value = "当前页", defaultValue = "1")})
    public Result<Page<ZgdSludgePlantResDTO>> pageQuery(Page page,String keyword) {
        return Result.success(sludgePlantService.pageQuery(page,keyword));
    }


    @GetMapping("listQuery")
    @ApiOperation(value = "污泥厂列表")
    @ApiImplicitParams(@ApiImplicitParam(name = "keyword", value = "关键字(编号或名称)"))
    public Result<List<ZgdSludgePlantResDTO>> listQuery(String keyword) {
        // Same keyword filter as pageQuery, but every match comes back in one list.
        return Result.success(sludgePlantService.listQuery(keyword));
    }

    /**
     * Looks up by the code query parameter and returns the service's Result unchanged, so
     * not-found handling is the service's.
     */
    @GetMapping("detailByCode")
    @ApiOperation(value = "污泥厂详情(根据code)")
    @ApiImplicitParams(@ApiImplicitParam(name = "keyword", value = "关键字(编号或名称)"))
    public Result<ZgdSludgePlantResDTO> detailByCode(String code) {
        return sludgePlantService.detailByCode(code);
    }

    @GetMapping("export")
    @ApiOperation("污泥厂导出")
    @ApiImplicitParams({@ApiImplicitParam(name = "keyword", value = "关键字(编号或名称)")})
    public void export(HttpServletRequest request, HttpServletResponse response, String keyword) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built outside the try block, so service failures propagate as thrown
        // rather than as the generic export error.
        Workbook workbook = sludgePlantService.export(keyword);

        String fileName = "污泥厂基础数据";
        // The extension comes from the workbook via ExcelHelper, so the download's suffix follows
        // the workbook the service built.
        String ext = ExcelHelper.suffix(workbook);
        try {
            // Clears headers and buffered output before the download headers are set; this works
            // only while the response is not yet committed.
            response.reset();
            // String.valueOf makes a missing User-Agent the text "null", which takes the else
            // branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // Firefox receives the name's UTF-8 bytes re-read as ISO-8859-1, one char per
                // byte, inside quotes.
                response.setHeader("content-disposition",
                        "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ext + "\"");
            }else{
                // Other clients get percent-encoding: seven Chinese characters at three UTF-8
                // bytes each give twenty-one %XX groups before ext.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ext);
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
            // Any header or write failure is replaced by a UnifiedException carrying only the
            // fixed "export failed" message.
            throw new UnifiedException("导出失败");
        }

    }




}
