package com.valdanix.zgd.basic.api.dto.response.sys;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 系统角色
 */
@Data
public class SysRoleDTO {

    @ApiModelProperty(value = "角色id")
    private Integer id;

    @ApiModelProperty(value = "角色名称")
    private String name;
}
