/*
 * Level station details for the API. Nine @Excel fields give the sheet columns, and the rest carry
 * the GIS id, latest level, online flag, sort order, gauge type, and the level and alarm values.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * 液位站详情DTO
 */
@Data
public class WaterLevelDetailDTO {

    private Integer id;

    @ApiModelProperty("编号")
    @Excel(name = "设备编号", orderNum = "0")
    private String code;

    @ApiModelProperty("名称")
    @Excel(name = "设备名称", orderNum = "1")
    private String name;

    /**
     * The responsible person and phone are declared early but take the last columns, 7 and 8,
     * after the owning well (5) and install height (6).
     */
    @ApiModelProperty("负责人")
    @Excel(name = "负责人", orderNum = "7")
    private String dutyPeople;

    @ApiModelProperty("联系方式")
    @Excel(name = "联系方式", orderNum = "8")
    private String phone;

    @ApiModelProperty("地址")
    @Excel(name = "地址", orderNum = "2")
    private String location;

    @ApiModelProperty("经度")
    @Excel(name = "经度", orderNum = "3")
    private String x;

    @ApiModelProperty("纬度")
    @Excel(name = "纬度", orderNum = "4")
    private String y;

    private Integer gisId;

    @ApiModelProperty("最后时间")
    private LocalDateTime lastLevelTime;

    @ApiModelProperty("最后液位值")
    private String lastWaterLevel;

    @ApiModelProperty("是否在线 0在线 1离线")
    private Boolean isOnline;

    @ApiModelProperty("安装高度 ")
    @Excel(name = "安装高度(m)", orderNum = "6")
    private String installHeight;

    @ApiModelProperty("排序")
    private Integer orderField;

    @ApiModelProperty("类型 1超声波 2压力式 ")
    private Integer type;

    @ApiModelProperty("所属窨井编号")
    @Excel(name = "所属窨井", orderNum = "5")
    private String belongPointCode;

    /**
     * The absolute level, the elevation-referenced level and both warning values are Strings, so
     * comparing them needs parsing.
     */
    @ApiModelProperty("绝对液位")
    private String absLevel;

    @ApiModelProperty("黄海标高液位")
    private String huangLevel;

    @ApiModelProperty("液位预警值")
    private String alarmValue;

    @ApiModelProperty("满溢预警值")
    private String overflowValue;
}
