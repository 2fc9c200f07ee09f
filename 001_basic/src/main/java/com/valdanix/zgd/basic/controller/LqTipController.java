/*
 * Offers create-or-update, delete and list endpoints for tip records under /lqTip through
 * LqTipService. Create and edit share one call, and delete takes a single id. The list is filtered
 * by name and state together with the id of the logged-in user read from SecurityUtil, so it
 * depends on a current user being available.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.response.LqTipDTO;
import com.valdanix.zgd.basic.dao.entity.LqTip;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.security.util.SecurityUtil;
import com.valdanix.zgd.basic.service.LqTipService;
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
@RequestMapping("/lqTip")
public class LqTipController {

    @Autowired
    private LqTipService lqTipService;

    @PostMapping("addOrUpdate")
    @ApiOperation(value = "标签新增或修改管点")
    public Result<Boolean> addOrUpdate(@RequestBody LqTip lqDto) {
        // Inserts when the body carries no id or no row matches it, and otherwise updates that
        // row.
        return Result.success(lqTipService.saveOrUpdate(lqDto));
    }

    @GetMapping("deleted")
    @ApiOperation(value = "标签删除")
    public Result<Boolean> deleted(@RequestParam("id")Long id){
        // id is a required query parameter, so a request without it is rejected by Spring before
        // the service is called.
        return Result.success(lqTipService.removeById(id));
    }

    @GetMapping("list")
    @ApiOperation(value = "标签列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "state", value = "状态(私有 PRIVATE 公有 PUBLIC)"),
            @ApiImplicitParam(name = "name", value = "标签名称")
    })
    public Result<List<LqTipDTO>> list(String name,String state){
        // 当前登录人取自会话，私有标签只给其创建人看
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        // getId is called on the user without a check, so this relies on SecurityUtil yielding a
        // user; that id goes to findList together with name and state.
        List<LqTipDTO> resultList = lqTipService.findList(name,state,user.getId());
        return Result.success(resultList);

    }
}
