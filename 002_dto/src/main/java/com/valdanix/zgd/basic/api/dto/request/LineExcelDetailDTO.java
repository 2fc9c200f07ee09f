/*
 * Holds one pipe line's details as a row for Excel export with EasyExcel, and describes the same
 * fields for Swagger. Lombok's @Data generates the accessors. Each @ExcelProperty text becomes a
 * column header, and directionId is left out of the sheet.
 */
package com.valdanix.zgd.basic.api.dto.request;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.valdanix.zgd.basic.api.dto.converter.LocalDateTimeConverter;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 导出管线详细信息
 */
@Data
public class LineExcelDetailDTO {



    @ExcelProperty("编号")
    @ApiModelProperty("编号")
    private String code;

    @ExcelProperty("起点")
    @ApiModelProperty("起点")
    private String startPoint;

    @ExcelProperty("终点")
    @ApiModelProperty("终点")
    private String endPoint;

    @ExcelProperty("管线性质")
    @ApiModelProperty("管线性质")
    private String netType;

    /**
     * Depths, elevations, diameter and length are Strings, so they are written as text cells
     * exactly as set, with no numeric formatting or rounding.
     */
    @ExcelProperty("起点埋深")
    @ApiModelProperty("起点埋深")
    private String startDeep;

    @ExcelProperty("终点埋深")
    @ApiModelProperty("终点埋深")
    private String endDeep;

    @ExcelProperty("起点高程")
    @ApiModelProperty("起点高程")
    private String startZ;

    @ExcelProperty("终点高程")
    @ApiModelProperty("终点高程")
    private String endZ;

    @ExcelProperty("材质")
    @ApiModelProperty("材质")
    private String lineTexture;

    @ExcelProperty("埋设方式")
    @ApiModelProperty("埋设方式")
    private String layWay;

    @ExcelProperty("管径")
    @ApiModelProperty("管径")
    private String ds;

    @ExcelProperty("线型")
    @ApiModelProperty("线型")
    private String lineType;

    @ExcelIgnore
    @ApiModelProperty("流向0正向1反向2双向")
    private Integer directionId;

    /**
     * The readable flow-direction text comes only from this field, and nothing in this class
     * derives it from directionId.
     */
    @ExcelProperty("流向")
    @ApiModelProperty("流向0正向1反向2双向")
    private String  directionvalue;

    @ExcelProperty("道路名")
    @ApiModelProperty("道路名")
    private String roadvalue;

    @ExcelProperty("线长度")
    @ApiModelProperty("线长度")
    private String lineLength;

    /**
     * Both date columns go through LocalDateTimeConverter, so that converter sets their cell text.
     */
    @ExcelProperty(value = "探测日期",converter = LocalDateTimeConverter.class)
    @ApiModelProperty("探测日期")
    private LocalDateTime detectDate;

    @ExcelProperty(value = "竣工日期" ,converter = LocalDateTimeConverter.class)
    @ApiModelProperty("竣工日期")
    private LocalDateTime completedDate;

    @ExcelProperty("备注")
    @ApiModelProperty("备注")
    private String remark;

    @ExcelProperty("版本号")
    @ApiModelProperty("版本号")
    private String version;

    @ExcelProperty("数据来源")
    @ApiModelProperty("数据来源")
    private String sourceOfData;

    /**
     * Unlike the two dates, dataTime is a String, so it skips the converter and is written as
     * given.
     */
    @ExcelProperty("数据时间")
    @ApiModelProperty("数据时间")
    private String dataTime;



}
