/*
 * REST endpoints for manhole cover records under /ZgdManholeCover, each a thin pass-through to
 * ZgdManholeCoverService, which does the querying, saving and deleting. Listing, paging and export
 * all take the same optional keyWord filter, which is documented as matching code or name. Export
 * is the odd one out: it asks the service for an Apache POI workbook and streams it as a file
 * download instead of returning a Result.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.ZgdManholeCover;
import com.valdanix.zgd.basic.service.ZgdManholeCoverService;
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
@RequestMapping("/ZgdManholeCover")
@Api(tags = "井盖管理")
public class ZgdManholeCoverController {

    /**
     * Field-injected by type; the field carries the service's type name, so the calls below read
     * like static calls but go through this injected instance.
     */
    @Autowired
    private ZgdManholeCoverService  ZgdManholeCoverService;

    @GetMapping("getAllByList")
    @ApiOperation(value = "获取所有井盖设备列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "keyWord", value = "关键字查询(编号或名称)")})
    public Result getAllByList(String keyWord) {
        return ZgdManholeCoverService.getAllByList(keyWord);
    }

    @GetMapping("export")
    @ApiOperation("井盖设备导出")
    @ApiImplicitParams({@ApiImplicitParam(name = "keyWord", value = "关键字查询(编号或名称)")})
    public void export(HttpServletRequest request, HttpServletResponse response, String keyWord) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // The workbook is built before the try block, so a failure inside the service propagates
        // as thrown rather than being turned into the generic export error below.
        Workbook workbook = ZgdManholeCoverService.export(keyWord);

        String fileName = "井盖设备数据";
        // The extension comes from the workbook via ExcelHelper and is appended after the encoded
        // name, so it follows whatever workbook the service returned instead of being fixed.
        String suffix = ExcelHelper.suffix(workbook);
        try {
            // reset clears any headers and buffered output already on the response so the download
            // headers start clean; the Servlet API allows this only before the response is
            // committed.
            response.reset();
            // String.valueOf turns a missing header into the text "null", so a request without a
            // User-Agent takes the else branch instead of failing on toLowerCase.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // For Firefox the UTF-8 bytes of the name are re-read as ISO-8859-1, one char per
                // byte, so the raw UTF-8 bytes go into the quoted header value unchanged.
                response.setHeader("content-disposition",
                        "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + suffix + "\"");
            }else{
                // Other clients get a percent-encoded name: each of the six Chinese characters is
                // three UTF-8 bytes, giving eighteen %XX groups before the suffix.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + suffix);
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
            // Any failure while setting headers or writing the workbook is replaced by a
            // UnifiedException with the fixed message "export failed", so callers see only that
            // message.
            throw new UnifiedException("导出失败");
        }

    }


    @GetMapping("getAllByPage")
    @ApiOperation(value = "获取所有井盖设备分页表")
    @ApiImplicitParams({@ApiImplicitParam(name = "keyWord", value = "关键字查询(编号或名称)")})
    public Result getAllByPage(Page page, String keyWord) {
        return ZgdManholeCoverService.getAllByPage(page, keyWord);
    }


    @PostMapping("saveOrUpdate")
    @ApiOperation(value = "新增或更新井盖信息")
    public Result saveOrUpdate(@RequestBody ZgdManholeCover req) {
        return ZgdManholeCoverService.saveOrUpdateManholeCover(req);
    }


    @GetMapping("detailByCode")
    @ApiOperation(value = "井盖详情")
    @ApiImplicitParams({@ApiImplicitParam(name = "code", value = "编号")})
    public Result detailByCode(String code) {
        return ZgdManholeCoverService.detailByCode(code);
    }



    @PostMapping("deleteByIds")
    @ApiOperation(value = "批量删除")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids) {
        return ZgdManholeCoverService.deleteByIds(ids);
    }

}
