/*
 * Provides detail, paging, update and delete endpoints for CCTV import records under
 * /cctvImportRecord and delegates to CctvImportRecordService. Only deletion calls that service's
 * removeById directly and wraps the returned boolean in a success Result itself.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.CctvImportRecord;
import com.valdanix.zgd.basic.service.CctvImportRecordService;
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

@RestController
@RequestMapping("/cctvImportRecord")
@Api(tags = "cctv导入记录")
public class CctvImportRecordController {

    @Resource
    private CctvImportRecordService cctvImportRecordService;

    @GetMapping("detail")
    @ApiOperation("详情，根据ID")
    public Result detail(Integer id) {
        return cctvImportRecordService.detail(id);
    }

    @PostMapping("deleteById")
    @ApiOperation("删除")
    public Result deleteById(Integer id) {
        return Result.success(cctvImportRecordService.removeById(id));
    }



    @GetMapping("getAllByPage")
    @ApiOperation("分页")
    public Result getAllByPage(Page page) {
        return cctvImportRecordService.getAllByPage(page);
    }


    @PostMapping("update")
    @ApiOperation("详情修改")
    public Result update(@RequestBody @Valid CctvImportRecord record) {
        return cctvImportRecordService.update(record);
    }
}
