/*
 * Describes one row of the CCTV branch pipe import sheet as a Lombok @Data bean. EasyPOI binds
 * cells to fields through @Excel, EasyExcel through @ExcelProperty, and Swagger documents the same
 * fields. Every column is held as a String except the sequence number, so callers must parse
 * diameters and yes/no values themselves.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * cctv支管导入数据
 *
 */
@Data
@ColumnWidth(15)
public class CctvBranchPipeImportDTO {

    /**
     * The fixedIndex values run from 0 to 13 in field order and pin each field to that EasyPOI
     * column, so inserting a column means renumbering every field after it. This is the only
     * Integer field.
     */
    @Excel(name = "序号", width = 20, fixedIndex = 0)
    @ExcelProperty(value = "序号")
    @ApiModelProperty(value = "序号")
    private Integer xuhao;

    @Excel(name = "主管编号", width = 20, fixedIndex = 1)
    @ExcelProperty(value = "主管编号")
    @ApiModelProperty(value = "主管编号")
    private String mainLineCode;

    @Excel(name = "支管方位", width = 20, fixedIndex = 2)
    @ExcelProperty(value = "支管方位")
    @ApiModelProperty(value = "支管方位")
    private String branchLineLocation;

    @Excel(name = "支管井位", width = 20, fixedIndex = 3)
    @ExcelProperty(value = "支管井位")
    @ApiModelProperty(value = "支管井位")
    private String branchPointLocation;

    @Excel(name = "支管编号", width = 20, fixedIndex = 4)
    @ExcelProperty(value = "支管编号")
    @ApiModelProperty(value = "支管编号")
    private String branchLineCode;

    @Excel(name = "支管管径", width = 20, fixedIndex = 5)
    @ExcelProperty(value = "支管管径")
    @ApiModelProperty(value = "支管管径")
    private String branchDs;

    @Excel(name = "支管管材", width = 20, fixedIndex = 6)
    @ExcelProperty(value = "支管管材")
    @ApiModelProperty(value = "支管管材")
    private String branchTexture;

    /**
     * Holds the yes/no answer as raw text, and it decides which of the next two conditional
     * columns applies.
     */
    @Excel(name = "有否接入", width = 20, fixedIndex = 7)
    @ExcelProperty(value = "有否接入")
    @ApiModelProperty(value = "有否接入")
    private String isJoin;

    @Excel(name = "接入管种", width = 20, fixedIndex = 8)
    @ExcelProperty(value = "接入管种")
    @ApiModelProperty(value = "接入管种")
    private String joinPipe;

    /**
     * Its header says this is filled only when a connection exists.
     */
    @Excel(name = "排水户（有填写）", width = 20, fixedIndex = 9)
    @ExcelProperty(value = "排水户（有填写）")
    @ApiModelProperty(value = "排水户（有填写）")
    private String drainAwayWater;

    /**
     * Its header says this is filled only when there is no connection, the counterpart of
     * drainAwayWater.
     */
    @Excel(name = "封头情况（无填写）", width = 20, fixedIndex = 10)
    @ExcelProperty(value = "封头情况（无填写）")
    @ApiModelProperty(value = "封头情况（无填写）")
    private String headPlate;

    @Excel(name = "超标排水情况", width = 20, fixedIndex = 11)
    @ExcelProperty(value = "超标排水情况")
    @ApiModelProperty(value = "超标排水情况")
    private String overproof;

    @Excel(name = "水位情况", width = 20, fixedIndex = 12)
    @ExcelProperty(value = "水位情况")
    @ApiModelProperty(value = "水位情况")
    private String waterLevel;

    @Excel(name = "备注", width = 20, fixedIndex = 13)
    @ExcelProperty(value = "备注")
    @ApiModelProperty(value = "备注")
    private String remark;


}
