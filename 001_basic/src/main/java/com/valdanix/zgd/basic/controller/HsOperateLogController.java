/*
 * Offers a paged listing of operation logs (操作日志) under /hsOperateLog. The paging object and four
 * optional filters are forwarded to HsOperateLogService, and its Result of HsOperateLogDTO pages
 * is returned unchanged.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.HsOperateLogDTO;
import com.valdanix.zgd.basic.service.sys.HsOperateLogService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 操作日志 前端控制器
 * </p>
 *
 */
@Api(tags = "操作日志")
@RestController
@RequestMapping("/hsOperateLog")
public class HsOperateLogController {

    @Autowired
    private HsOperateLogService operateLogService;

    @GetMapping("getAllByPage")
    @ApiOperation("分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name="operator",value="操作者用户名"),
            @ApiImplicitParam(name="startTime",value="开始时间戳"),
            @ApiImplicitParam(name="endTime",value="结束时间戳"),
            @ApiImplicitParam(name="active",value="操作类型")
    })
    public Result<IPage<HsOperateLogDTO>> getAllByPage(Page page, String operator, Long startTime, Long endTime, String active){
        // startTime and endTime are documented as timestamps and bind as Long, so a non-numeric
        // value fails parameter conversion before this line. Absent filters arrive as null.
        return operateLogService.getAllByPage(page, operator, startTime, endTime, active);
    }
}
