package com.valdanix.zgd.basic.api.dto.response.sys;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 系统资源
 */
@Data
public class SysResourceDTO {

    @ApiModelProperty(value = "资源id")
    private Integer id;

    @ApiModelProperty(value = "上级id")
    private Integer parentId;

    @ApiModelProperty(value = "资源名称")
    private String name;

    @ApiModelProperty(value = "路由")
    private String route;

    @ApiModelProperty(value = "资源类型")
    private Integer type;
}
