/*
 * Carries one pipe segment's details as a spreadsheet row, with each column header declared twice
 * so both EasyPOI (@Excel) and EasyExcel (@ExcelProperty) can map it; Lombok @Data generates the
 * accessors.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ColumnWidth(15)
public class EngineeringDetailsDTO {
    @ExcelIgnore
    private Integer id;

    /**
     * Hidden from both libraries' sheets, unlike id, which carries only EasyExcel's ignore marker.
     */
    @ExcelIgnore
    @cn.afterturn.easypoi.excel.annotation.ExcelIgnore
    @ApiModelProperty("报告ID")
    private Integer infoId;

    @Excel(name = "管段编号",width = 20)
    @ExcelProperty("管段编号")
    @ApiModelProperty("管段编号")
    private String lineCode;

    @Excel(name = "管段材质",width = 20)
    @ExcelProperty("管段材质")
    @ApiModelProperty("管段材质")
    private String lineTexture;

    /**
     * Diameter, length and both depths are held as text, so cell values are kept as written
     * without numeric conversion.
     */
    @Excel(name = "管段直径(mm)",width = 20)
    @ExcelProperty("管段直径(mm)")
    @ApiModelProperty("管段直径(mm)")
    private String lineDs;

    @Excel(name = "管段长度(m)",width = 20)
    @ExcelProperty("管段长度(m)")
    @ApiModelProperty("管段长度(m)")
    private String lineLength;

    @Excel(name = "起点埋深(m)",width = 20)
    @ExcelProperty("起点埋深(m)")
    @ApiModelProperty("起点埋深(m)")
    private String startDeep;

    @Excel(name = "终点埋深(m)",width = 20)
    @ExcelProperty("终点埋深(m)")
    @ApiModelProperty("终点埋深(m)")
    private String endDeep;

}
