/*
 * Holds one engineering project's summary as a single spreadsheet row and API model, mapped to
 * columns by EasyPOI and EasyExcel under identical Chinese headers and described for Swagger
 * through @ApiModelProperty; Lombok @Data supplies getters, setters, equals and hashCode.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * In EasyExcel output every column is 15 wide, since no field overrides it; EasyPOI instead uses
 * each field's own width of 20 or 30.
 */
@Data
@ColumnWidth(15)
public class EngineeringInfoDTO {
    @Excel(name = "工程编号",width = 20)
    @ExcelProperty("工程编号")
    @ApiModelProperty("工程编号")
    private String code;

    @Excel(name = "工程名称",width = 20)
    @ExcelProperty("工程名称")
    @ApiModelProperty("工程名称")
    private String projectName;

    @Excel(name = "工程性质",width = 20)
    @ExcelProperty("工程性质")
    @ApiModelProperty("工程性质")
    private String projectNature;

    /**
     * Start and completion times are plain strings, so neither library treats them as date cells;
     * the text is stored as given.
     */
    @Excel(name = "开工时间",width = 20)
    @ExcelProperty("开工时间")
    @ApiModelProperty("开工时间")
    private String projectStartTime;

    @Excel(name = "竣工时间",width = 20)
    @ExcelProperty("竣工时间")
    @ApiModelProperty("竣工时间")
    private String projectEndTime;

    @Excel(name = "建设单位",width = 20)
    @ExcelProperty("建设单位")
    @ApiModelProperty("建设单位")
    private String projectUnit;

    @Excel(name = "工程地点",width = 30)
    @ExcelProperty("工程地点")
    @ApiModelProperty("工程地点")
    private String projectLocation;

    @Excel(name = "修建管段",width = 20)
    @ExcelProperty("修建管段")
    @ApiModelProperty("修建管段")
    private String pipeCode;

    @Excel(name = "管道类型",width = 20)
    @ExcelProperty("管道类型")
    @ApiModelProperty("管道类型")
    private String pipeType;

    @Excel(name = "管道直径(mm)",width = 20)
    @ExcelProperty("管道直径(mm)")
    @ApiModelProperty("管道直径(mm)")
    private String pipeDs;

    @Excel(name = "管道材质",width = 20)
    @ExcelProperty("管道材质")
    @ApiModelProperty("管道材质")
    private String pipeTexture;

    /**
     * The segment count is the one Integer field; every other column, including the pipe length
     * and diameter, is text.
     */
    @Excel(name = "管道段数",width = 20)
    @ExcelProperty("管道段数")
    @ApiModelProperty("管道段数")
    private Integer pipeCount;

    @Excel(name = "管道长度(m)",width = 20)
    @ExcelProperty("管道长度(m)")
    @ApiModelProperty("管道长度(m)")
    private String pipeLength;

    /**
     * Construction content, like the project location, gets width 30 in EasyPOI, wider than the
     * other columns' 20.
     */
    @Excel(name = "建设内容",width = 30)
    @ExcelProperty("建设内容")
    @ApiModelProperty("建设内容")
    private String result;
}
