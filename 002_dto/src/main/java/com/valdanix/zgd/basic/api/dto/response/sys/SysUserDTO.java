package com.valdanix.zgd.basic.api.dto.response.sys;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 系统用户
 */
@Data
@Accessors(chain = true)
public class SysUserDTO {

    @ApiModelProperty(value = "用户id")
    private Integer id;

    @ApiModelProperty(value = "用户id（任务执行人、消息接收人）")
    private Integer userId;

    @ApiModelProperty(value = "用户名")
    private String userName;

    /**
     * Only read from requests: a new user without it gets the default password. Never written
     * to responses.
     */
    @ApiModelProperty(value = "密码，仅新增时使用")
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String password;

    @ApiModelProperty(value = "真实姓名")
    private String realName;

    @ApiModelProperty(value = "联系方式")
    private String contact;

    @ApiModelProperty(value = "所属组织id")
    private Integer organizationId;

    @ApiModelProperty(value = "所属组织名称")
    private String organizationName;

    @ApiModelProperty(value = "状态 0停用 1启用")
    private Integer status;

    @ApiModelProperty(value = "角色")
    private List<SysRoleDTO> roles;

    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    private LocalDateTime updateTime;
}
