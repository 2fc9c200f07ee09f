/*
 * Carries one flow and water-quality station's details, latest readings and alarm state as a
 * response object; Lombok's @Data generates accessors, equals, hashCode and toString, so it holds
 * no logic.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * @Description 流量水质站基本信息表
 **/
@Data
public class WaterFlowQualityStationDetailAlarmDTO {

    private Integer id;

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "名称")
    private String name;

    /**
     * Longitude and latitude are strings, so numeric use needs parsing by the caller.
     */
    @ApiModelProperty(value = "经度")
    private String x;

    @ApiModelProperty(value = "纬度")
    private String y;

    @ApiModelProperty(value = "地址")
    private String location;

    @ApiModelProperty(value = "所属窨井编号")
    private String belongPointCode;

    @ApiModelProperty(value = "所属管线编号")
    private String belongLineCode;

    @ApiModelProperty(value = "负责人")
    private String dutyPeople;

    @ApiModelProperty(value = "联系方式")
    private String phone;

    @ApiModelProperty(value = "gis_id")
    private Integer gisId;

    @ApiModelProperty(value = "最后数据时间")
    private LocalDateTime lastDataTime;

    /**
     * The latest readings are strings as well, with no numeric type checking.
     */
    @ApiModelProperty(value = "最后流量")
    private String lastFlow;

    @ApiModelProperty(value = "最后流速")
    private String lastSpeed;

    @ApiModelProperty(value = "是否在线  在线：false  离线：true")
    private Boolean online;

    @ApiModelProperty(value = "排序")
    private Integer orderField;

    @ApiModelProperty(value = "最后液位")
    private String lastWaterLevel;

    @ApiModelProperty(value = "最后cod")
    private String lastCod;

    @ApiModelProperty(value = "最后浊度")
    private String lastTurbidity;

    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * A plain Integer; nothing here limits it to the codes 1 to 3.
     */
    @ApiModelProperty(value = "预警状态 1.离线 2.预警 3.在线")
    private Integer alarmStatus;

}
