/*
 * One row of the user import spreadsheet, read with EasyPOI. The @Excel names and orderNum values
 * fix the header text and the column order from 0 to 4. Widths are 20 for the text fields and 30
 * for organization and roles.
 */
package com.valdanix.zgd.basic.api.dto.request.sys;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 用户导入模板的一行
 * <p>
 * The organization is given by name and the roles by names joined with commas.
 */
@Data
public class SysUserImportDTO {

    @Excel(name = "用户名", width = 20, orderNum = "0")
    @ApiModelProperty(value = "用户名")
    private String userName;

    @Excel(name = "真实姓名", width = 20, orderNum = "1")
    @ApiModelProperty(value = "真实姓名")
    private String realName;

    @Excel(name = "联系方式", width = 20, orderNum = "2")
    @ApiModelProperty(value = "联系方式")
    private String contact;

    @Excel(name = "所属组织", width = 30, orderNum = "3")
    @ApiModelProperty(value = "所属组织名称")
    private String organizationName;

    @Excel(name = "角色", width = 30, orderNum = "4")
    @ApiModelProperty(value = "角色名称，多个用逗号分隔")
    private String roleNames;
}
