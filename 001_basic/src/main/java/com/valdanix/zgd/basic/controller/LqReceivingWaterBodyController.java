/*
 * Maintains receiving water bodies, typed as lakes or rivers by the codes in the API docs, with
 * detail, filtered list, add, update, delete, paging and lookup by code. Every endpoint except
 * list delegates to LqReceivingWaterBodyService and wraps the value in Result.success. list builds
 * its MyBatis-Plus query here and runs it through the service's generic list method.
 */
package com.valdanix.zgd.basic.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.LqReceivingWaterBodyAddDTO;
import com.valdanix.zgd.basic.api.dto.response.LqReceivingWaterBodyDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqReceivingWaterBody;
import com.valdanix.zgd.basic.service.LqReceivingWaterBodyService;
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
@RequestMapping("/lqReceivingWaterBody")
public class LqReceivingWaterBodyController {
    @Autowired
    private LqReceivingWaterBodyService lqReceivingWaterBodyService;

    @GetMapping("detail")
    @ApiOperation("受纳水体详情")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "pointCode",value = "管点编码")
    })
    public Result<LqReceivingWaterBodyDetailDTO> detail(String pointCode){
        // Looks up by pipe point code, while detailByCode below looks up by the water body's own
        // code.
        return Result.success(lqReceivingWaterBodyService.detail(pointCode));
    }


    /**
     * 列表
     */
    @GetMapping("list")
    @ApiOperation("受纳水体列表接口")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "type",value = "类型(1.湖泊 2.河流)")
    })
    public Result<List<LqReceivingWaterBody>> list(String type){
        LambdaQueryWrapper<LqReceivingWaterBody> queryWrapper = new LambdaQueryWrapper<>();
        // Soft-deleted rows are always excluded, because only rows whose deleted flag is 0 are
        // returned.
        queryWrapper.eq(LqReceivingWaterBody::getDeleted, 0);
        // A blank or missing type adds no condition, so type="" returns every undeleted row, while
        // type=2 narrows the result to rows with type 2.
        if (StrUtil.isNotBlank(type)){
            queryWrapper.eq(LqReceivingWaterBody::getType,type);
        }
        return Result.success(lqReceivingWaterBodyService.list(queryWrapper));
    }

    /**
     * 新增受纳水体
     * @param req
     * @return
     */
    @PostMapping("add")
    @ApiOperation("新增受纳水体")
    public Result<Boolean> add (@RequestBody LqReceivingWaterBodyAddDTO req){
        // Create and update take the same DTO, and the service decides what is written.
        return Result.success(lqReceivingWaterBodyService.add(req));
    }

    @PostMapping("update")
    @ApiOperation("修改排受纳水体")
    public Result<Boolean> update (@RequestBody LqReceivingWaterBodyAddDTO req){
        return Result.success(lqReceivingWaterBodyService.update(req));
    }

    @GetMapping("delete")
    @ApiOperation("删除受纳水体")
    public Result<Boolean> delete(@RequestParam List<Integer> ids){
        // The ids are bound from the query string, so ids=3,5 or ids=3&ids=5 both yield [3, 5].
        // The parameter is required, so a request without ids is rejected before the service runs.
        return Result.success(lqReceivingWaterBodyService.delete(ids));
    }

    @GetMapping("pageQuery")
    @ApiOperation("受纳水体分页")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "type",value = "类型(1.湖泊 2.河流)"),
            @ApiImplicitParam(name = "keyword",value = "关键字"),
            @ApiImplicitParam(name = "size",value = "分页大小",defaultValue = "10"),
            @ApiImplicitParam(name = "current",value = "当前页",defaultValue = "1")
    })
    public Result<Page<LqReceivingWaterBody>> pageQuery(Page page, String type,String keyword){
        // Page takes size and current from the query string, defaulting to 10 and 1. type and
        // keyword are passed on as given and may be null.
        return Result.success(lqReceivingWaterBodyService.pageQuery(page, type, keyword));
    }

    @GetMapping("detailByCode")
    @ApiOperation("根据code查询受纳水体")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "code",value = "受纳水体编号")
    })
    public Result<LqReceivingWaterBodyDetailDTO> detailByCode(String code){
        return Result.success(lqReceivingWaterBodyService.detailByCode(code));
    }

}
