/*
 * Response returned after a successful login, though it sits in a request package. It holds the
 * user's identity, contact and organization, the role list, the user's resources and the issued
 * token, and it reuses SysRoleDTO and SysUserResourceDTO from the response package.
 */
package com.valdanix.zgd.basic.api.dto.request.login;

import com.valdanix.zgd.basic.api.dto.response.sys.SysRoleDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserResourceDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 登录成功返回的用户信息
 */
@Data
public class UserLoginDTO {

    @ApiModelProperty(value = "用户id")
    private Integer id;

    @ApiModelProperty(value = "用户名")
    private String userName;

    @ApiModelProperty(value = "真实姓名")
    private String realName;

    @ApiModelProperty(value = "联系方式")
    private String contact;

    @ApiModelProperty(value = "所属组织id")
    private Integer organizationId;

    @ApiModelProperty(value = "所属组织类型")
    private Integer organizationType;

    @ApiModelProperty(value = "角色")
    private List<SysRoleDTO> roles;

    @ApiModelProperty(value = "用户资源")
    private SysUserResourceDTO resource;

    @ApiModelProperty(value = "token")
    private String token;
}
