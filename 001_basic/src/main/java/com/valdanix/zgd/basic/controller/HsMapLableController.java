/*
 * Serves map labels (地图标签) under /hsMapLable. Paging and save are forwarded to HsMapLableService,
 * and their Result is returned unchanged. Batch delete calls the service's removeByIds and builds
 * the Result here from the boolean it returns.
 */
package com.valdanix.zgd.basic.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.dao.entity.HsMapLable;
import com.valdanix.zgd.basic.service.HsMapLableService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 地图标签 前端控制器
 * </p>
 *
 */
@Api(tags = "地图标签")
@RestController
@RequestMapping("/hsMapLable")
public class HsMapLableController {

    @Resource
    private HsMapLableService hsMapLableService;

    @GetMapping("getAllByPage")
    @ApiOperation("分页")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "isAdmin", value = "是否管理员  true  false", required = true),
            @ApiImplicitParam(name = "userId", value = "用户ID")
    })
    public Result<IPage<HsMapLable>> getAllByPage(Page page, Boolean isAdmin, Integer userId){
        // isAdmin is documented as required and userId as optional. Both go to the service with
        // the page unchanged, so how they narrow the list is decided there.
        return hsMapLableService.getAllByPage(page, isAdmin, userId);
    }

    @PostMapping("addOrUpdate")
    @ApiOperation("新增或修改标签")
    public Result addOrUpdate(@RequestBody @Valid HsMapLable lable){
        // The HsMapLable entity itself is the validated request body, and one endpoint handles
        // both insert and update.
        return hsMapLableService.addOrUpdate(lable);
    }

    @PostMapping("deleteByIds")
    @ApiOperation("批量删除")
    public Result deleteByIds(@RequestBody @Valid List<Integer> ids){
        // The boolean from removeByIds picks between the "成功" success response and the "失败"
        // failure response below.
        boolean f = hsMapLableService.removeByIds(ids);
        if(f){
            return Result.success("成功");
        }else{
            return Result.fail("失败");
        }
    }
}
