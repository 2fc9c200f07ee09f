/*
 * Serves REST endpoints under /engineeringInfoImportRecord for the history of engineering imports:
 * detail by id, delete by id, paging and update. All of them delegate to the injected record
 * service and return a Result, with no logic of their own.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.EngineeringInfoImportRecord;
import com.valdanix.zgd.basic.service.EngineeringInfoImportRecordService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 历史工程导入记录
 *
 */

@RestController
@RequestMapping("/engineeringInfoImportRecord")
@Api(tags = "历史工程导入记录")
public class EngineeringInfoImportRecordController {

    @Resource
    private EngineeringInfoImportRecordService engineeringInfoImportRecordService;



    @GetMapping("detail")
    @ApiOperation("详情，根据ID")
    public Result detail(Integer id){
        return engineeringInfoImportRecordService.detail(id);
    }

    @PostMapping("deleteById")
    @ApiOperation("删除")
    public Result deleteById(Integer id){
        // Whatever removeById returns is wrapped in a success Result, so the outcome of the delete
        // appears in the data rather than as an error status.
        return Result.success(engineeringInfoImportRecordService.removeById(id));
    }

    @GetMapping("getAllByPage")
    @ApiOperation("分页")
    public Result getAllByPage(Page page){
        return engineeringInfoImportRecordService.getAllByPage(page);
    }

    @PostMapping("update")
    @ApiOperation("详情修改")
    public Result update( @RequestBody @Valid EngineeringInfoImportRecord record) {
        return engineeringInfoImportRecordService.update(record);
    }

}
