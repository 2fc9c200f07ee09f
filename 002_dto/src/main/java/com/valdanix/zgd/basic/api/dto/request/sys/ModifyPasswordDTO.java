/*
 * Password change request holding the target user id and the old and new passwords as strings.
 */
package com.valdanix.zgd.basic.api.dto.request.sys;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 修改密码
 */
@Data
public class ModifyPasswordDTO {

    /**
     * Null for the signed-in user.
     */
    @ApiModelProperty(value = "用户id，为空时为当前登录用户")
    private Integer id;

    /**
     * The old password is sent with the new one so the change can be checked against it.
     */
    @ApiModelProperty(value = "原密码")
    private String oldPassword;

    @ApiModelProperty(value = "新密码")
    private String newPassword;
}
