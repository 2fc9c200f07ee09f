/*
 * Holds one outlet management row for an EasyPOI Excel export: code, name, receiving water body
 * code and wastewater volumes. Columns are ordered by orderNum. Lombok supplies accessors, equals,
 * hashCode and toString.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode()
@ToString
public class LqOutletDetailManageExportDTO {


    @ApiModelProperty("排放口名称")
    @Excel(name = "排口名称", orderNum = "1")
    private String name;
    @ApiModelProperty("受纳水体编号")
    @Excel(name = "受纳水体编号", orderNum = "2")
    private String riverCode;
    /**
     * orderNum 0 makes the code the first column, ahead of name (1) and river code (2), despite
     * its declaration position.
     */
    @ApiModelProperty("排放口编号")
    @Excel(name = "排口编号", orderNum = "0")
    private String code;
    /**
     * The capacity and discharge figures are held as strings. Their m³/d units appear only in the
     * column headers.
     */
    @ApiModelProperty("设计排污能力")
    @Excel(name = "设计排污能力(m³/d)", orderNum = "3")
    private String designBlowdownCapacity;
    @ApiModelProperty("工业废污水排放量")
    @Excel(name = "工业废污水排放量(m³/d)", orderNum = "4")
    private String industrialWasteWater;
    @ApiModelProperty("混合废污水排放量")
    @Excel(name = "混合废污水排放量(m³/d)", orderNum = "5")
    private String mixedWasteWater;
    @ApiModelProperty("其他废污水排放量")
    @Excel(name = "其他废污水排放量(m³/d)", orderNum = "6")
    private String otherWasteWater;
    @ApiModelProperty("年排放废污水总量")
    @Excel(name = "年排放废污水污水(m³/d)", orderNum = "7")
    private String yearWasteWater;
}
