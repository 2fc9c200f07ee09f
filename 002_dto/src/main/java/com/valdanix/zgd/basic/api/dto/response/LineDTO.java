/*
 * Carries one pipe segment record (end points, depths, elevations, material, diameter, laying and
 * survey details) both as an API response model and as a spreadsheet row, where each ExcelProperty
 * label becomes a column header. Lombok @Data generates the accessors, equals, hashCode and
 * toString, so the class holds no hand-written logic.
 */
package com.valdanix.zgd.basic.api.dto.response;

import com.alibaba.excel.annotation.ExcelIgnore;

import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

@Data
public class LineDTO {

    /**
     * ExcelIgnore keeps this id out of spreadsheet reads and writes, so it exists only on the
     * object.
     */
    @ExcelIgnore
    private Integer objectid;

    @ExcelProperty("起点点号")
    @ApiModelProperty("起点点号")
    private String startPoint;

    @ExcelProperty("终点点号")
    @ApiModelProperty("终点点号")
    private String endPoint;

    @ExcelProperty("管段编号")
    @ApiModelProperty("管段编号")
    private String code;

    @ExcelProperty("管线类型")
    @ApiModelProperty("类型")
    private String type;

    /**
     * Depths, elevations, length and diameter are plain strings, so no number check or unit
     * conversion happens here; the headers state metres, and millimetres for diameter.
     */
    @ExcelProperty("起点埋深(m)")
    @ApiModelProperty("起点埋深")
    private String startDeep;

    @ExcelProperty("终点埋深(m)")
    @ApiModelProperty("终点埋深")
    private String endDeep;

    @ExcelProperty("起点高程(m)")
    @ApiModelProperty("起点高程")
    private String startHeight;

    /**
     * startZ, endZ and lineTexture are separate profile-analysis values beside startHeight,
     * endHeight and texture, and carry no ExcelProperty header text.
     */
    @ApiModelProperty("起点高程(纵断面分析)")
    private String startZ;

    @ExcelProperty("终点高程(m)")
    @ApiModelProperty("终点高程")
    private String endHeight;

    @ApiModelProperty("终点高程(纵断面分析)")
    private String endZ;

    @ExcelProperty("管段材质")
    @ApiModelProperty("材质")
    private String texture;

    @ApiModelProperty("材质(纵断面分析)")
    private String lineTexture;

    @ExcelProperty("管段长度(m)")
    @ApiModelProperty("管段长度")
    private String lineLength;

    @ExcelProperty("管径(mm)")
    @ApiModelProperty("管径")
    private String ds;

    @ExcelProperty("线型")
    @ApiModelProperty("线型")
    private String lineType;

    @ExcelProperty("管段流向")
    @ApiModelProperty("管段流向")
    private String flowDirectory;

    @ExcelProperty("埋设方式")
    @ApiModelProperty("埋设方式")
    private String layWay;

    /**
     * Both dates are LocalDateTime and keep a time of day, unlike the string measurement fields.
     */
    @ExcelProperty("埋设时间")
    @ApiModelProperty("埋设时间")
    private LocalDateTime layDate;

    @ExcelProperty("连接方式")
    @ApiModelProperty("连接方式")
    private String concatWay;

    @ExcelProperty("权属单位")
    @ApiModelProperty("权属单位")
    private String ownershipUnit;

    @ExcelProperty("探测单位")
    @ApiModelProperty("探测单位")
    private String detectUnit;

    @ExcelProperty("探测日期")
    @ApiModelProperty("探测日期")
    private LocalDateTime detectDate;

    @ExcelProperty("所在道路")
    @ApiModelProperty("所在道路")
    private String roadName;

    @ExcelProperty("备注")
    @ApiModelProperty("备注")
    private String remark;

    /**
     * ExcelIgnore keeps age and both thresholds out of the spreadsheet; they appear only in the
     * API model.
     */
    @ExcelIgnore
    @ApiModelProperty("管龄")
    private Integer age;

    @ExcelIgnore
    @ApiModelProperty("充溢度阈值")
    private String fullThresholdValue;

    @ExcelIgnore
    @ApiModelProperty("流量阈值")
    private String flowThresholdValue;


}
