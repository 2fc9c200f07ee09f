/*
 * Exposes valve endpoints under /lqValve that call LqValveService and wrap each return value in
 * Result.success. Detail is found by point code. Add saves or updates an LqValve entity, and
 * delete removes rows by a list of ids. Paging filters by keyword plus valve type and category,
 * mirroring the sluice gate controller with category as the extra filter.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqValveDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqValve;
import com.valdanix.zgd.basic.service.LqValveService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/lqValve")
public class LqValveController {

    @Autowired
    private LqValveService lqValveService;

    @GetMapping("detail")
    @ApiOperation(value = "阀门详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pointCode", value = "管点编码")
    })
    public Result<LqValveDetailDTO> detail(String pointCode) {
        return Result.success(lqValveService.detail(pointCode));
    }

    @PostMapping("add")
    @ApiOperation(value = "新增修改阀门")
    public Result<Boolean> add(@RequestBody LqValve req){
        // saveOrUpdate inserts when the body has no id or no row matches it, and otherwise
        // updates, so create and edit share this endpoint.
        return Result.success(lqValveService.saveOrUpdate(req));
    }

    @GetMapping("delete")
    @ApiOperation(value = "删除闸门")
    public Result<Boolean> delete(@RequestParam List<Integer> ids){
        // ids come from the query string, for example ids=4,9 or repeated ids parameters, and are
        // removed in one call.
        return Result.success(lqValveService.removeByIds(ids));
    }

    @GetMapping("pageQuery")
    @ApiOperation(value = "闸门分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "keyword", value = "关键字"),
            @ApiImplicitParam(name = "type", value = "阀门类型"),
            @ApiImplicitParam(name = "category", value = "阀门类别"),
            @ApiImplicitParam(name = "size", value = "分页大小",defaultValue = "10"),
            @ApiImplicitParam(name = "current", value = "当前页",defaultValue = "1")
    })
    public Result<Page<LqValveDetailDTO>> pageQuery(Page page, String keyword, String type, String category){
        // Both type and category go to the service as given, and the size and current parameters
        // bind onto page.
        return Result.success(lqValveService.pageQuery(page,keyword,type,category));
    }

}
