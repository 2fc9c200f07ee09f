/*
 * Defines the columns of a drainage household spreadsheet export: EasyPOI's @Excel gives each
 * field a header and position, and @Data supplies the accessors.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LqDrainageHouseholdResExportDTO {

    @ApiModelProperty(value = "排水户名称")
    @Excel(name = "排水户名称", orderNum = "1")
    private String name;

    @ApiModelProperty(value = "检查井")
    @Excel(name = "接入检查井编码", orderNum = "5")
    private String inspectionWell;

    @ApiModelProperty(value = "是否为重点排水户")
    @Excel(name = "是否重点排水户", orderNum = "2")
    private String isKey;

    @ApiModelProperty(value = "污水处理方式")
    @Excel(name = "污水处理方式", orderNum = "3")
    private String dealWay;

    @ApiModelProperty(value = "地址")
    @Excel(name = "地址", orderNum = "4")
    private String address;

    @ApiModelProperty(value = "排水户编号")
    @Excel(name = "排水户编号", orderNum = "0")
    private String code;

}
