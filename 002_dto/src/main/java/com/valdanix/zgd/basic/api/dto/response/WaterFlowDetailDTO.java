/*
 * Flow station details for the API. The nine @Excel fields also define the station sheet columns,
 * and the remaining fields hold the GIS id, latest readings, online status, sort order, daily flow
 * and alarm value.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * 流量站详情DTO
 */
@Data
public class WaterFlowDetailDTO {

    private Integer id;

    @ApiModelProperty(value = "编号")
    @Excel(name = "设备编号", orderNum = "0")
    private String code;

    @ApiModelProperty(value = "名称")
    @Excel(name = "设备名称", orderNum = "1")
    private String name;

    /**
     * Column order follows orderNum, not declaration order: address is column 2, though it is
     * declared after both coordinates, which take columns 3 and 4.
     */
    @ApiModelProperty(value = "经度")
    @Excel(name = "经度", orderNum = "3")
    private String x;

    @ApiModelProperty(value = "纬度")
    @Excel(name = "纬度", orderNum = "4")
    private String y;

    @ApiModelProperty(value = "地址")
    @Excel(name = "地址", orderNum = "2")
    private String location;

    @ApiModelProperty(value = "所属窨井编号")
    @Excel(name = "所属窨井", orderNum = "5")
    private String belongPointCode;

    @ApiModelProperty(value = "所属管线编号")
    @Excel(name = "所属管段", orderNum = "6")
    private String belongLineCode;

    @ApiModelProperty(value = "负责人")
    @Excel(name = "负责人", orderNum = "7")
    private String dutyPeople;

    @ApiModelProperty(value = "联系方式")
    @Excel(name = "联系方式", orderNum = "8")
    private String phone;

    @ApiModelProperty(value = "gis_id")
    private Integer gisId;

    @ApiModelProperty(value = "最后数据时间")
    private LocalDateTime lastDataTime;

    @ApiModelProperty(value = "最后流量")
    private String lastFlow;

    @ApiModelProperty(value = "最后流速")
    private String lastSpeed;

    /**
     * Lombok generates getIsOnline and setIsOnline for this Boolean wrapper.
     */
    @ApiModelProperty(value = "是否在线 0在线 1离线")
    private Boolean isOnline;

    @ApiModelProperty(value = "排序")
    private Integer orderField;

    /**
     * A Double, unlike the String lastFlow and flowAlarmValue, so it can be summed directly but is
     * null when unset.
     */
    @ApiModelProperty(value = "当日流量")
    private Double todayFlow;

    @ApiModelProperty(value = "流量预警值")
    private String flowAlarmValue;
}
