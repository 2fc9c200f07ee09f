package com.valdanix.zgd.basic.api.dto.response.sys;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 组织机构
 */
@Data
public class SysOrganizationDTO {

    @ApiModelProperty(value = "机构id")
    private Integer id;

    @ApiModelProperty(value = "上级id")
    private Integer parentId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "机构类型")
    private Integer type;

    @ApiModelProperty(value = "状态 0停用 1启用")
    private Integer status;
}
