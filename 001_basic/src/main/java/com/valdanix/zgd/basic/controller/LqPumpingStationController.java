/*
 * Exposes pumping-station records over HTTP: lookup by point code or station code, save, bulk
 * delete, paged and unpaged search, and an Excel download. Each endpoint passes its arguments
 * straight to LqPumpingStationService. detailByCode and add return the service's own Result, so
 * their success or failure is decided there, while the rest wrap the service value in
 * Result.success. Only export writes to the raw servlet response.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStation;
import com.valdanix.zgd.basic.service.LqPumpingStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.ExcelHelper;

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
@RequestMapping("/lqPumpingStation")
public class LqPumpingStationController {
    @Autowired
    private LqPumpingStationService lqPumpingStationService;

    /**
     * 泵站详情
     * @param pointCode
     * @return
     */
    @GetMapping("detail")
    @ApiOperation("泵站详情")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "pointCode",value = "管点编码")
    })
    public Result<LqPumpingStationDetailDTO> detail(String pointCode){
        // A point code that matches nothing still gets a success wrapper around whatever the
        // service returns.
        return Result.success(lqPumpingStationService.detail(pointCode));
    }

    /**
     * 泵站详情(根据code)
     * @param code
     * @return
     */
    @GetMapping("detailByCode")
    @ApiOperation("泵站详情(根据code)")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "code",value = "泵站编号")
    })
    public Result<LqPumpingStationDetailDTO> detailByCode(String code){
        return lqPumpingStationService.detailByCode(code);
    }

    /**
     * 新增修改泵站
     * @param req
     * @return
     */
    @PostMapping("add")
    @ApiOperation("新增修改泵站")
    public Result<Boolean> add(@RequestBody LqPumpingStation req){
        // One endpoint serves both create and edit, and the whole posted entity goes to
        // saveOrUpdateStation.
        return lqPumpingStationService.saveOrUpdateStation(req);
    }

    /**
     * 删除泵站
     * @param ids
     * @return
     */
    @PostMapping("delete")
    @ApiOperation("删除泵站")
    public Result<Boolean> delete(@RequestBody List<Integer> ids){
        // The body is a JSON array such as [3, 7], and even a false result from removeByIds is
        // wrapped as success.
        return Result.success(lqPumpingStationService.removeByIds(ids));
    }

    /**
     * 分页列表
     * @param page
     * @param keyword
     * @param type
     * @return
     */
    @GetMapping("pageQuery")
    @ApiOperation("泵站分页")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "keyword",value = "关键字"),
            @ApiImplicitParam(name = "type",value = "泵站类型"),
            @ApiImplicitParam(name = "size",value = "分页大小",defaultValue = "10"),
            @ApiImplicitParam(name = "current",value = "当前页",defaultValue = "1"),
    })
    public Result<Page<LqPumpingStationDetailDTO>> pageQuery(Page page, String keyword, String type){
        // Spring binds the query parameters size and current onto the Page, and MyBatis-Plus
        // defaults them to 10 and 1 when they are absent.
        return Result.success(lqPumpingStationService.pageQuery(page, keyword, type));
    }

    /**
     * 列表查询
     * @param keyword
     * @param type
     * @return
     */
    @GetMapping("listQuery")
    @ApiOperation("泵站列表")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "keyword",value = "关键字"),
            @ApiImplicitParam(name = "type",value = "泵站类型"),
            @ApiImplicitParam(name = "size",value = "分页大小",defaultValue = "10"),
            @ApiImplicitParam(name = "current",value = "当前页",defaultValue = "1")
    })
    public Result<List<LqPumpingStationDetailDTO>> listQuery(String keyword, String type){
        // The service receives only keyword and type, with no Page.
        return Result.success(lqPumpingStationService.listQuery(keyword, type));
    }

    @GetMapping("export")
    @ApiOperation("泵站导出")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "keyword", value = "关键字"),
            @ApiImplicitParam(name = "type", value = "泵站类型"),
            @ApiImplicitParam(name = "size", value = "分页大小", defaultValue = "10"),
            @ApiImplicitParam(name = "current", value = "当前页", defaultValue = "1"),
    })
    public void export(HttpServletRequest request, HttpServletResponse response,String keyword, String type) {
        OutputStream output;
        BufferedOutputStream bufferedOutPut = null;
        // This is called outside the try, so a service exception propagates as it is rather than
        // as the export failure message.
        Workbook workbook = lqPumpingStationService.export(keyword, type);
        String fileName = "泵站基础数据";
        String suffix = ExcelHelper.suffix(workbook);
        try {
            // Clears any headers and buffered output set earlier, so only the download headers
            // below go out.
            response.reset();
            // String.valueOf turns a missing header into the text "null", so such a request takes
            // the else branch instead of throwing.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // The name's UTF-8 bytes are re-read as ISO-8859-1, one char per byte, so the
                // quoted header carries the raw UTF-8 bytes.
                response.setHeader("content-disposition", "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + suffix + "\"");
            } else {
                // Other clients get a percent-encoded name, with each Chinese character becoming
                // three %XX escapes and the suffix appended unencoded.
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + suffix);
            }
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            output = response.getOutputStream();
            bufferedOutPut = new BufferedOutputStream(output);
            workbook.write(bufferedOutPut);
            // Flush pushes the last buffered bytes out before the streams are closed.
            bufferedOutPut.flush();
            if (bufferedOutPut != null) {
                bufferedOutPut.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            // Any failure in the try, including an I/O error mid-write, becomes this generic
            // exception without its original cause.
            throw new UnifiedException("导出失败");
        }

    }


}
