/*
 * Handles survey data import records under mappingDataImport. An uploaded file is imported through
 * MappingDataImportRecordService, and the records can then be read by id, paged, edited and
 * deleted. Most endpoints return the Result the service builds, while deleteById wraps a raw
 * Boolean. Import failures are logged and surfaced as a single fixed error message.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.MappingDataImportRecord;
import com.valdanix.zgd.basic.service.MappingDataImportRecordService;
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

/**
 * 测绘数据导入记录表(MappingDataImportRecord)表控制层
 *
 */
@RestController
@RequestMapping("mappingDataImport")
@Api(tags = "测绘数据导入")
public class MappingDataImportRecordController {

    /**
     * 日志输出
     */
    private static final Logger log = LoggerFactory.getLogger(MappingDataImportRecordController.class);

    @Resource
    private MappingDataImportRecordService mappingDataImportRecordService;


    @PostMapping("excelImport")
    @ApiOperation("数据导入")
    public Result excelImport(MultipartFile file, String addPeople) {
        try {
            // file is bound from the multipart part named file and addPeople from a form field,
            // and both go to the service as they are.
            return mappingDataImportRecordService.excelImport(file, addPeople);
        } catch (Exception e) {
            // Only the message is logged, at info level, and the thrown UnifiedException does not
            // carry the original exception as its cause.
            log.info(e.getMessage());
            throw new UnifiedException("导入失败");
        }
    }

    @GetMapping("detail")
    @ApiOperation("详情，根据ID")
    public Result detail(Integer id) {
        return mappingDataImportRecordService.detail(id);
    }


    @PostMapping("deleteById")
    @ApiOperation("删除")
    public Result deleteById(Integer id) {
        // The Boolean from removeById is wrapped as success even when it is false, so callers must
        // read the data value to know whether a row was removed.
        return Result.success(mappingDataImportRecordService.removeById(id));
    }
    @GetMapping("getAllByPage")
    @ApiOperation("分页")
    public Result getAllByPage(Page page) {
        return mappingDataImportRecordService.getAllByPage(page);
    }


    @PostMapping("update")
    @ApiOperation("详情修改")
    public Result update(@RequestBody @Valid MappingDataImportRecord record) {
        // @Valid runs bean validation on the record before the body runs, so a constraint
        // violation rejects the request without reaching the service.
        return mappingDataImportRecordService.update(record);
    }


}
