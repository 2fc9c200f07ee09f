package com.valdanix.zgd.basic.api.dto.response.sys;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 用户简要信息
 */
@Data
public class SysUserBriefDTO {

    /**
     * Null for the signed-in user.
     */
    @ApiModelProperty(value = "用户id，为空时为当前登录用户")
    private Integer id;

    @ApiModelProperty(value = "真实姓名")
    private String realName;

    @ApiModelProperty(value = "联系方式")
    private String contact;
}
