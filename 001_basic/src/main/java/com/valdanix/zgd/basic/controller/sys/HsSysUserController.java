/*
 * Exposes user administration over HTTP under /hsSysUser: paged and plain listing, detail lookup,
 * create or update, status switching, password change and reset, single and batch delete, and
 * spreadsheet export and import. Each handler passes its bound request data to the shared
 * HsSysUserService and wraps the outcome in a Result. Most service calls return a boolean that the
 * handler turns into a matching success or failure ExceptionEnum code. Export writes straight to
 * the servlet response instead of returning a Result.
 */
package com.valdanix.zgd.basic.controller.sys;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.sys.ModifyPasswordDTO;
import com.valdanix.zgd.basic.api.dto.request.sys.SysUserQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserBriefDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.service.sys.HsSysUserService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.ExceptionEnum;
import com.valdanix.zgd.common.exception.UnifiedException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 后台用户表 前端控制器
 * </p>
 *
 */
@Api(tags = "用户")
@RestController
@RequestMapping("/hsSysUser")
public class HsSysUserController {

    @Resource
    private HsSysUserService hsSysUserService;

    @ApiOperation("用户查询")
    @GetMapping("/page")
    public Result<IPage<SysUserDTO>> getPage(Page page, SysUserQueryDTO queryDTO){
        // Page and the query DTO are both bound from request parameters, so paging and filter
        // fields arrive in the same query string; the service returns the filled IPage, which is
        // wrapped unchanged.
        return Result.success(hsSysUserService.getPage(page,queryDTO));
    }

    @ApiOperation("用户列表")
    @GetMapping("/list")
    public Result<List<SysUserDTO>> getList(SysUserQueryDTO sysUserQueryDTO) {
        return Result.success(hsSysUserService.getList(sysUserQueryDTO));
    }

    @ApiOperation("根据用户id查询用户信息")
    @ApiImplicitParam(name = "id", value = "用户id", dataType = "Long", required = true)
    @GetMapping("/{id}")
    public Result<SysUserDTO> getDetail(@PathVariable("id") Integer id) {
        return Result.success(hsSysUserService.getDetail(id));
    }

    @ApiOperation("新增或修改")
    @PostMapping("addOrUpdate")
    public Result addOrUpDate(@RequestBody @Valid SysUserDTO sysUserDTO) {

        // Whether this inserts or updates is decided inside the service; the controller only maps
        // its boolean onto SAVE_OR_UPDATE_SUCCESS or SAVE_OR_UPDATE_FAIL. With @Valid, a body that
        // fails bean validation is rejected before this line runs.
        if (hsSysUserService.addOrUpdate(sysUserDTO))
        {
            return Result.success(ExceptionEnum.SAVE_OR_UPDATE_SUCCESS);
        }
        return Result.fail(ExceptionEnum.SAVE_OR_UPDATE_FAIL);
    }

    @ApiOperation("修改用户(新)")
    @PostMapping("updateUser")
    public Result updateUser(@RequestBody @Valid SysUserDTO sysUserDTO){
        if (hsSysUserService.updateUser(sysUserDTO))
        {
            return Result.success(ExceptionEnum.SAVE_OR_UPDATE_SUCCESS);
        }
        return Result.fail(ExceptionEnum.SAVE_OR_UPDATE_FAIL);
    }

    @ApiOperation("用户更新")
    @PostMapping("update")
    public Result update(@RequestBody @Valid SysUserBriefDTO sysUserBriefDTO) {

        // Takes the reduced SysUserBriefDTO rather than the full SysUserDTO used by updateUser, so
        // only the fields that DTO carries reach the service.
        if (hsSysUserService.updateUserBriefInfo(sysUserBriefDTO))
        {
            return Result.success(ExceptionEnum.SAVE_OR_UPDATE_SUCCESS);
        }
        return Result.fail(ExceptionEnum.SAVE_OR_UPDATE_FAIL);
    }


    @ApiOperation("启用停用")
    @PostMapping("/operateStatus")
    public Result operateStatus(@RequestBody SysUserDTO sysUserDTO) {
        // Unlike the other write handlers this body has no @Valid, so the DTO reaches the service
        // without bean validation.
        if (hsSysUserService.operateStatus(sysUserDTO)) {
            return Result.success(ExceptionEnum.SAVE_OR_UPDATE_SUCCESS);
        }
        return Result.fail(ExceptionEnum.SAVE_OR_UPDATE_FAIL);
    }

    @ApiOperation("修改密码")
    @PostMapping("/password")
    public Result modifyPassword(@RequestBody @Valid ModifyPasswordDTO modifyPasswordDTO) {

        if (hsSysUserService.modifyPassword(modifyPasswordDTO)) {
            return Result.success(ExceptionEnum.CHANGE_PASSWORD_SUCCESS);
        }
        return Result.fail(ExceptionEnum.CHANGE_PASSWORD_FAIL);
    }

    @ApiOperation("重置用户密码")
    @ApiImplicitParam(name = "id", value = "用户主键", dataType = "Long", required = true)
    @GetMapping("/reset/{id}")
    public Result resetPassword(@PathVariable("id") Integer id) {
        // Reset is reached through GET with only the path id; the new password value is chosen
        // inside the service.
        if (hsSysUserService.resetPassword(id)) {
            return Result.success(ExceptionEnum.RESET_PASSWORD_SUCCESS);
        }
        return Result.fail(ExceptionEnum.RESET_PASSWORD_FAIL);
    }

    @ApiOperation("删除用户")
    @ApiImplicitParam(name = "id", value = "用户主键", dataType = "Long", required = true)
    @DeleteMapping("/delete/{id}")
    public Result deleteUser(@PathVariable("id") Integer id) {
        if (hsSysUserService.delete(id)) {
            return Result.success(ExceptionEnum.DELETE_SUCCESS);
        }
        return Result.fail(ExceptionEnum.DELETE_FAIL);
    }

    @ApiOperation("批量删除")
    @PostMapping("/deleteIds")
    public Result deleteIds(@RequestBody @Valid List<Integer> ids) {
        // There is no failure branch here: whatever deleteIds returns is wrapped in Result.success
        // as the response data.
        return Result.success(hsSysUserService.deleteIds(ids));
    }

    @ApiOperation("导出模板")
    @GetMapping("/export")
    public void export(HttpServletResponse response) {
        try {
            // The service writes the file into the response itself, which is why this method
            // returns void.
            hsSysUserService.export(response);
        } catch (IOException e) {
            // A checked IOException from writing is rethrown as UnifiedException with
            // EXCEL_EXPORT_FAIL.
            throw new UnifiedException(ExceptionEnum.EXCEL_EXPORT_FAIL);
        }
    }

    @ApiOperation("导入")
    @PostMapping("/import")
    public Result importUser(MultipartFile file) throws IOException {
        // The upload is read as a stream; an IOException from getInputStream propagates out
        // through the throws clause rather than being wrapped.
        if (hsSysUserService.importUser(file.getInputStream())) {
            return Result.success(ExceptionEnum.EXCEL_IMPORT_SUCCESS);
        }
        // A false import result is thrown as UnifiedException with EXCEL_IMPORT_FAIL, not returned
        // through Result.fail as in the other handlers.
        throw new UnifiedException(ExceptionEnum.EXCEL_IMPORT_FAIL);
    }
}
