/*
 * Provides POST endpoints under /sewagePlant to create or update, batch-delete, page through and
 * read SewagePlant records through SewagePlantService. addOrUpdate builds its own Result from a
 * boolean, while the other three hand back the service's Result untouched.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.SewagePlant;
import com.valdanix.zgd.basic.service.SewagePlantService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *  前端控制器
 * 
 */
@RestController
@RequestMapping("/sewagePlant")
@Api(tags ="污水厂")
public class SewagePlantController {

    @Resource
    private SewagePlantService sewagePlantService;
    
    
    /**
     * Rolls back on any Exception, including checked ones, thrown during the call.
     */
    @ApiOperation(value = "新增或修改")
    @PostMapping("/addOrUpdate")
    @Transactional(rollbackFor = Exception.class)
    public Result<SewagePlant> addOrUpdate(@RequestBody SewagePlant sewagePlant){
        // Whether this inserts or updates is decided by the service; only the boolean outcome is
        // checked here.
        boolean saved = sewagePlantService.saveOrUpdate(sewagePlant);
        if (saved) {
            // Echoes back the entity instance received in the body.
            return Result.success(sewagePlant);
        }
        // A failed save returns a fixed failure message rather than throwing, so no rollback is
        // triggered here.
        return Result.fail("失败");
    }


    @ApiOperation(value = "批量删除")
    @PostMapping("/deleteByIds")
    @ApiImplicitParam(name = "ids", value = "id集合")
    public Result deleteByIds(@RequestBody List<Integer> ids){
        // The body must be a JSON array of integers; empty or duplicate ids are the service's
        // concern.
        return sewagePlantService.deleteByIds(ids);
    }




    @ApiOperation(value = "分页查询")
    @PostMapping("/list")
    @ApiImplicitParams({@ApiImplicitParam(name = "name", value = "名称"),
                        @ApiImplicitParam(name = "code", value = "编号")})
    public Result<Page<SewagePlant>> listByPage(Page page, String name, String code){
        // page, name and code bind from request parameters, not the body, despite the POST
        // mapping.
        return sewagePlantService.listByPage(page, name, code);
    }




    @ApiOperation(value = "详细信息")
    @PostMapping("/detail")
    @ApiImplicitParam(name = "id", value = "污水厂id")
    public Result<SewagePlant> detail(Integer id){
        // A missing id parameter reaches the service as null.
        return sewagePlantService.detail(id);
    }
    
}
