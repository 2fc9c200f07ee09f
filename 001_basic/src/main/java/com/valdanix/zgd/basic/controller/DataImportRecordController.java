/*
 * Handles data import records under dataImport. Clients upload an Excel file with its year, unit
 * and remark, then view, page, edit and delete the stored records. Each handler delegates to
 * DataImportRecordService. Only the upload adds error handling of its own, and only delete builds
 * its own Result.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.DataImportRecord;
import com.valdanix.zgd.basic.service.DataImportRecordService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("dataImport")
@Api(tags = "数据导入")
public class DataImportRecordController {

    /**
     * Used only to record the message of a failed import.
     */
    private static final Logger log = LoggerFactory.getLogger(DataImportRecordController.class);

    @Resource
    private DataImportRecordService dataImportRecordService;

    @PostMapping("excelImport")
    @ApiOperation("数据导入")
    public Result excelImport(MultipartFile file, String year, String unit, String remark) {
        try {
            return dataImportRecordService.excelImport(file, year, unit, remark);
        } catch (Exception e) {
            log.info(e.getMessage());
            throw new UnifiedException("导入失败");
        }
    }

    @GetMapping("detail")
    @ApiOperation("详情，根据ID")
    public Result detail(Integer id) {
        return dataImportRecordService.detail(id);
    }

    @PostMapping("deleteById")
    @ApiOperation("删除")
    public Result deleteById(Integer id) {
        // Builds the Result here from whatever removeById returns, instead of taking a ready
        // Result from the service.
        return Result.success(dataImportRecordService.removeById(id));
    }

    @GetMapping("getAllByPage")
    @ApiOperation("分页")
    public Result getAllByPage(Page page) {
        return dataImportRecordService.getAllByPage(page);
    }

    @PostMapping("update")
    @ApiOperation("详情修改")
    public Result update(@Valid @RequestBody DataImportRecord record){
        return dataImportRecordService.update(record);
    }
}
