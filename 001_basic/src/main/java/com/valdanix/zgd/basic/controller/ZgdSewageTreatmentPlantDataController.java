/*
 * Endpoints for sewage treatment plant readings under /ZgdSewageTreatmentPlantData. Template
 * export and data import pass the raw servlet objects or the uploaded file to
 * ZgdSewageTreatmentPlantDataService, and the list and last-reading queries return its Result
 * directly. exportData first resolves the plant by id through LqSewageTreatmentPlantService so the
 * plant name can title the download, then streams a POI workbook built by the data service.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.dao.entity.LqSewageTreatmentPlant;
import com.valdanix.zgd.basic.service.LqSewageTreatmentPlantService;
import com.valdanix.zgd.basic.service.ZgdSewageTreatmentPlantDataService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/ZgdSewageTreatmentPlantData")
@Api(value = "污水厂数据")
public class ZgdSewageTreatmentPlantDataController {

    /**
     * Handles readings: template export, import, listing and the workbook for exportData.
     */
    @Autowired
    private ZgdSewageTreatmentPlantDataService sewageTreatmentPlantDataService;
    /**
     * Plant master records; in this controller it serves only to look up the plant name for the
     * exportData file name.
     */
    @Autowired
    private LqSewageTreatmentPlantService     sewageTreatmentPlantService;

    @GetMapping("export")
    @ApiOperation(value = "导出模板")
    public Result export(HttpServletResponse res, HttpServletRequest req) throws Exception {
        // The service receives the response and request themselves and its Result is returned;
        // declared exceptions propagate without being wrapped.
        return sewageTreatmentPlantDataService.export(res, req);
    }

    @PostMapping("importData")
    @ApiOperation(value = "数据导入")
    public Result importData(MultipartFile file) throws Exception {
        // The uploaded file is handed on as received; parsing and any validation happen in the
        // service.
        return sewageTreatmentPlantDataService.importData(file);

    }
    @GetMapping("list")
    @ApiOperation(value = "污水厂数据列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "name", value = "污水厂名称"),
                        @ApiImplicitParam(name = "code", value = "污水厂编号"),
                        @ApiImplicitParam(name = "dataTime", value = "数据时间")})
    public Result list(String name,String dataTime, Integer id) {
        // The three filters are forwarded unchanged; id is the plant key that exportData also uses
        // to look up the plant.
        return sewageTreatmentPlantDataService.getList(name, dataTime, id);
    }

    @GetMapping("getLastOne")
    @ApiOperation(value = "根据编号获取最后一条污水厂数据")
    @ApiImplicitParams({@ApiImplicitParam(name = "code", value = "污水厂编号")})
    public Result getLastOne(String code) {
        return sewageTreatmentPlantDataService.getLastOne(code);
    }



    @GetMapping("exportData")
    @ApiOperation("污水厂数据导出")
    @ApiImplicitParams({@ApiImplicitParam(name = "name", value = "污水厂名称"),
            @ApiImplicitParam(name = "code", value = "污水厂编号"),
            @ApiImplicitParam(name = "dataTime", value = "数据时间")})
    public void exportData(HttpServletRequest request, HttpServletResponse response,String name,String dataTime, Integer id) {
        // The plant is fetched first so an unknown id fails with the export error before any
        // workbook is built, and so its name is available for the file name.
        LqSewageTreatmentPlant sewageTreatmentPlant = sewageTreatmentPlantService.getBaseMapper().selectById(id);
        if (sewageTreatmentPlant == null) {
            throw new UnifiedException("导出失败");
        }

        OutputStream output = null;
        BufferedOutputStream bufferedOutPut = null;
        // Built with the same name, dataTime and id filters that list accepts.
        Workbook workbook = sewageTreatmentPlantDataService.exportData(name, dataTime,id);

        // The file name is the plant name followed by the characters for "data", with ".xlsx"
        // fixed below rather than taken from the workbook.
        String fileName = sewageTreatmentPlant.getName()+"数据";
        try {
            response.reset();
            // A missing User-Agent becomes the text "null" and falls to the percent-encoded
            // branch.
            String UserAgent = String.valueOf(request.getHeader("USER-AGENT")).toLowerCase();
            if (UserAgent.indexOf("firefox") >= 0) {
                // Firefox gets the UTF-8 bytes re-read as ISO-8859-1 inside quotes; other clients
                // get the URL-encoded name.
                response.setHeader("content-disposition",
                        "attachment;filename=\"" + new String(fileName.getBytes("UTF-8"), "iso-8859-1") + ".xlsx\"");
            }else{
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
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
            // Header or write failures surface only as the fixed "export failed" message; a
            // missing plant raises the same message earlier.
            throw new UnifiedException("导出失败");
        }

    }

}
