/*
 * Describes one in-situ water-quality station for API responses: identity, coordinates, contacts,
 * latest conductivity and level readings, their limits and an alarm status. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString, and the Swagger annotations label
 * fields in the API documentation.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@ApiModel(value = "原位水质站dto")
@Data
public class WaterSituQualityDetailDTO {

    private Integer id;

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "名称")
    private String name;

    /**
     * Longitude and latitude are held as strings, not numbers.
     */
    @ApiModelProperty(value = "经度")
    private String x;

    @ApiModelProperty(value = "纬度")
    private String y;

    private Integer gisId;

    @ApiModelProperty(value = "位置")
    private String location;

    @ApiModelProperty(value = "所属管点编号")
    private String belongPointCode;

    @ApiModelProperty(value = "负责人")
    private String dutyPeople;

    @ApiModelProperty(value = "联系方式")
    private String phone;

    /**
     * 设备在离线状态
     */
    @ApiModelProperty(value = "是否离线 true离线 FALSE 在线")
    private Boolean online;


    @ApiModelProperty(value = "安装高度")
    private String installHeight;

    /**
     * Readings and the limit fields below are text, so any numeric comparison needs parsing first.
     */
    @ApiModelProperty(value = "最后电导率值")
    private String lastConductivity;

    @ApiModelProperty(value = "最后液位值")
    private String lastWaterLevel;

    @ApiModelProperty(value = "最后数据时间")
    private LocalDateTime lastDataTime;

    /**
     * Kept beside lastDataTime as a separate field; nothing here keeps the two in step.
     */
    private Long lastDataTimeLong;

    private Integer orderField;

    private String concatPointCode;

    @ApiModelProperty(value = "备注")
    private String remark;


    @ApiModelProperty(value = "电导率下限")
    private String conductivityLowerLimit;

    @ApiModelProperty(value = "电导率上限")
    private String conductivityUpperLimit;

    @ApiModelProperty(value = "窨井液位阈值")
    private String levelThresholdValue;

    @ApiModelProperty(value = "窨井满溢预警值")
    private String fullAlertValue;

    @ApiModelProperty(value = "预警状态 1.离线 2.预警 3.在线")
    private Integer alarmStatus;
}
