package com.valdanix.zgd.basic.api.dto.request.sys;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 用户查询条件
 * <p>
 * Every filter may be left empty to leave it out.
 */
@Data
public class SysUserQueryDTO {

    @ApiModelProperty(value = "关键字，匹配用户名、真实姓名或联系方式")
    private String keyword;

    @ApiModelProperty(value = "所属组织id，含下级机构")
    private Integer organizationId;

    @ApiModelProperty(value = "角色id")
    private Integer roleId;

    @ApiModelProperty(value = "状态 0停用 1启用")
    private Integer status;
}
