/*
 * Holds one waterlog monitoring station's identity, contact, position and latest reading along
 * with its alarm settings, shaped for API responses; the Swagger annotations label each field for
 * generated documentation.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field here, so
 * adding a field also changes equality and the printed form.
 */
@Data
public class WaterlogMonitorStationDetailAlarmDTO {

    private Integer id;

    @ApiModelProperty(value = "编码")
    private String code;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "负责人")
    private String dutyPeople;

    @ApiModelProperty(value = "联系方式")
    private String phone;

    @ApiModelProperty(value = "地址")
    private String location;

    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use.
     */
    @ApiModelProperty(value = "经度")
    private String x;

    @ApiModelProperty(value = "纬度")
    private String y;

    @ApiModelProperty(value = "gis_id")
    private Integer gisId;

    @ApiModelProperty(value = "最后数据时间")
    private LocalDateTime lastDataTime;

    /**
     * Readings are strings like the coordinates, so comparing one with alermValue needs both
     * parsed first.
     */
    @ApiModelProperty(value = "最后数值")
    private String lastDataLevel;

    @ApiModelProperty(value = "是否在线0是1不是")
    private Boolean online;

    @ApiModelProperty(value = "排序")
    private Integer orderField;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "预警值")
    private String alermValue;

    @ApiModelProperty(value = "是否开启预警  0开启  1关闭")
    private Integer isOpenAlarm;

    @ApiModelProperty(value = "区县")
    private String district;

    @ApiModelProperty(value = "最后降雨量")
    private String lastDataRain;

    @ApiModelProperty(value = "预警状态 1.离线 2.预警 3.在线")
    private Integer alarmStatus;

}
