/*
 * Describes a pipe point both as an API response and, through easypoi @Excel annotations, as a row
 * of the point import sheet. Only fields that carry @Excel map to sheet columns. The rest, such as
 * id, node property, well type, alarm settings and latest level readings, stay null on a row read
 * from the sheet. ManHoleDetailDTO and PointPortrayalDTO extend this class, and several facility
 * DTOs nest it, so a change here reaches all of them.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * 管点详情, 也用作管点导入模板
 */
@Data
public class HsPointDetailDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    /**
     * orderNum sets the column position, not declaration order: code is column 0, but roadName (1)
     * and netType (2) come before the coordinate and elevation columns (3 to 5).
     */
    @Excel(name = "管点编号", width = 20, orderNum = "0")
    @ApiModelProperty("节点编号")
    private String code;

    @Excel(name = "X坐标", width = 20, orderNum = "3")
    @ApiModelProperty("经度")
    private String x;

    @Excel(name = "Y坐标", width = 20, orderNum = "4")
    @ApiModelProperty("纬度")
    private String y;

    @Excel(name = "地面高程(m)", width = 20, orderNum = "5")
    @ApiModelProperty("地面高程")
    private String z;

    @ApiModelProperty("节点性质")
    private String nodeProperty;

    @Excel(name = "特征点类型", width = 20, orderNum = "6")
    @ApiModelProperty("特征")
    private String feature;

    @Excel(name = "附属物类型", width = 20, orderNum = "7")
    @ApiModelProperty("附属物")
    private String appendant;

    @ApiModelProperty("井类型")
    private String wellType;

    /**
     * The header names a millimetre-by-millimetre size, and the value is kept as text.
     */
    @Excel(name = "井盖尺寸(mm*mm)", width = 20, orderNum = "8")
    @ApiModelProperty("井规格")
    private String wellScale;

    @Excel(name = "井盖材质", width = 20, orderNum = "9")
    @ApiModelProperty("井材质")
    private String wellTexture;

    @Excel(name = "井底深度", width = 20, orderNum = "10")
    @ApiModelProperty("井深")
    private String wellDeep;

    @Excel(name = "所在道路", width = 20, orderNum = "1")
    @ApiModelProperty("所在道路")
    private String roadName;

    @Excel(name = "管线类型", width = 20, orderNum = "2")
    @ApiModelProperty("管网类型")
    private String netType;

    @ApiModelProperty("gis编号")
    private Integer gisId;

    @ApiModelProperty("是否开启报警")
    private Integer isOpenAlarm;

    @ApiModelProperty("满溢预警值")
    private String fullAlertValue;

    @ApiModelProperty("液位阈值")
    private String levelThresholdValue;

    @ApiModelProperty("最新绝对液位")
    private String lastAbsLevel;

    @ApiModelProperty("最新黄海高程液位")
    private String lastHuangLevel;

    @ApiModelProperty("最新液位时间")
    private LocalDateTime lastLevelTime;

    @ApiModelProperty("报警状态 1：正常 2：报警")
    private Integer alarmStatus;

    /**
     * Because this is a Boolean wrapper, Lombok generates getIsHasDevice and setIsHasDevice, and
     * the value may be null when unknown.
     */
    @ApiModelProperty("是否绑定设备")
    private Boolean isHasDevice;
}
