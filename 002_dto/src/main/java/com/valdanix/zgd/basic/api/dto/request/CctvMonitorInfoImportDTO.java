/*
 * Holds one row of a pipe inspection report spreadsheet, with each field bound to a column by its
 * Chinese header text. The EasyPoi @Excel and EasyExcel @ExcelProperty annotations name the same
 * header, so either library can read or write the same sheet layout, while @ApiModelProperty
 * describes each field in Swagger docs. Lombok @Data supplies the getters and setters the
 * libraries use to fill and read the fields.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @Description: 管道检测报告导入对象
 */
@Data
@ColumnWidth(15)
public class CctvMonitorInfoImportDTO {

    @Excel(name = "检测报告编号",width = 20 )
    @ExcelProperty(value = "检测报告编号")
    @ApiModelProperty(value = "检测报告编号")
    private String code;


    @Excel(name = "检测时间",width = 20)
    @ExcelProperty(value = "检测时间")
    @ApiModelProperty(value = "检测时间")
    private String monitorTime;


    @Excel(name = "检测机构",width = 20)
    @ExcelProperty(value = "检测机构")
    @ApiModelProperty(value = "检测机构")
    private String monitorDepartment;


    @Excel(name = "工程名称",width = 20)
    @ExcelProperty(value = "工程名称")
    @ApiModelProperty(value = "工程名称")
    private String projectName;


    @Excel(name = "工程地点",width = 30)
    @ExcelProperty(value = "工程地点")
    @ApiModelProperty(value = "工程地点")
    private String projectLocation;


    @Excel(name = "检测管段",width = 30)
    @ExcelProperty(value = "检测管段")
    @ApiModelProperty(value = "检测管段")
    private String pipeCode;


    @Excel(name = "管道类型",width = 20)
    @ExcelProperty(value = "管道类型")
    @ApiModelProperty(value = "管道类型")
    private String pipeType;


    @Excel(name = "管道直径",width = 20)
    @ExcelProperty(value = "管道直径")
    @ApiModelProperty(value = "管道直径")
    private String pipeDs;


    @Excel(name = "管道材质",width = 20)
    @ExcelProperty(value = "管道材质")
    @ApiModelProperty(value = "管道材质")
    private String pipeTexture;


    /**
     * This is the only numeric field, so its column must hold whole numbers, whereas time,
     * diameter and length are kept as raw text.
     */
    @Excel(name = "管道段数",width = 20)
    @ExcelProperty(value = "管道段数")
    @ApiModelProperty(value = "管道段数")
    private Integer pipeCount;


    @Excel(name = "管道长度(m)",width = 20)
    @ExcelProperty(value = "管道长度(m)")
    @ApiModelProperty(value = "管道长度")
    private String pipeLength;


    @Excel(name = "检测性质",width = 20)
    @ExcelProperty(value = "检测性质")
    @ApiModelProperty(value = "检测性质")
    private String monitorProperty;


    @Excel(name = "检测结论",width = 30)
    @ExcelProperty(value = "检测结论")
    @ApiModelProperty(value = "结论")
    private String result;

}
