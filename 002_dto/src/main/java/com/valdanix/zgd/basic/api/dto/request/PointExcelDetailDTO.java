/*
 * One row read from a pipe point import spreadsheet with EasyExcel. Each field is matched to its
 * column by the header text in @ExcelProperty, and every value, coordinates and data time
 * included, stays a raw string.
 */
package com.valdanix.zgd.basic.api.dto.request;

import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 导入管点详细信息
 */
@Data
public class PointExcelDetailDTO {

    @ExcelProperty("编号")
    @ApiModelProperty("编号")
    private String code;

    @ExcelProperty("X坐标")
    @ApiModelProperty("X坐标")
    private String x;

    @ExcelProperty("Y坐标")
    @ApiModelProperty("Y坐标")
    private String y;

    /**
     * z holds the ground elevation column.
     */
    @ExcelProperty("地面高程")
    @ApiModelProperty("地面高程")
    private String z;

    @ExcelProperty("版本号")
    @ApiModelProperty("版本号")
    private String version;

    @ExcelProperty("数据来源")
    @ApiModelProperty("数据来源")
    private String sourceOfData;

    @ExcelProperty("数据时间")
    @ApiModelProperty("数据时间")
    private String dataTime;
}
