/*
 * Maps the water_flow_quality_station table: a combined flow and water-quality monitoring station
 * with its location, owning manhole and pipeline codes, contact details, latest readings, online
 * state and alarm thresholds. The latest readings sit on the station row itself, so showing a
 * station's current values needs no join with the real-data table. This class does nothing to
 * refresh those values. Rows are soft-deleted through is_deleted.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 流量水质一体站
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("water_flow_quality_station")
@ApiModel(value = "WaterFlowQualityStation对象", description = "流量水质一体站")
public class WaterFlowQualityStation implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

    /**
     * Longitude and latitude are strings, so map or distance work has to parse them first.
     */
    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

    @ApiModelProperty("地址")
    @TableField("location")
    private String location;

    /**
     * Links the station to its manhole and pipeline by code text, not by id.
     */
    @ApiModelProperty("所属窨井编号")
    @TableField("belong_point_code")
    private String belongPointCode;

    @ApiModelProperty("所属管线编号")
    @TableField("belong_line_code")
    private String belongLineCode;

    @ApiModelProperty("负责人")
    @TableField("duty_people")
    private String dutyPeople;

    @ApiModelProperty("联系方式")
    @TableField("phone")
    private String phone;

    @ApiModelProperty("gis_id")
    @TableField("gis_id")
    private Integer gisId;

    /**
     * lastDataTime and the other last* values are separate columns, and nothing here stops them
     * from coming from different readings.
     */
    @ApiModelProperty("最后数据时间")
    @TableField("last_data_time")
    private LocalDateTime lastDataTime;

    @ApiModelProperty("最后流量")
    @TableField("last_flow")
    private String lastFlow;

    @ApiModelProperty("最后流速")
    @TableField("last_speed")
    private String lastSpeed;

    /**
     * Per its description, false means online and true means offline, so a filter for online
     * stations must match false.
     */
    @ApiModelProperty("是否在线  在线：false  离线：true")
    @TableField("online")
    private Boolean online;

    /**
     * A boxed Integer used for ordering, so it may be null.
     */
    @ApiModelProperty("排序")
    @TableField("order_field")
    private Integer orderField;

    @ApiModelProperty("最后液位")
    @TableField("last_water_level")
    private String lastWaterLevel;

    @ApiModelProperty("最后cod")
    @TableField("last_cod")
    private String lastCod;

    @ApiModelProperty("最后浊度")
    @TableField("last_turbidity")
    private String lastTurbidity;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    @ApiModelProperty("流量预警值")
    @TableField("flow_alarm_value")
    private String flowAlarmValue;

    /**
     * Each alarm bound is text, and nothing checks the lower bound against the upper one, so
     * checks need parsing. With cod bounds "5" and "30", the reading "12" lies inside numerically,
     * yet as text it sorts below "5".
     */
    @ApiModelProperty("cod预警下限")
    @TableField("cod_alarm_limit")
    private String codAlarmLimit;

    @ApiModelProperty("cod预警上限")
    @TableField("cod_alarm_upper")
    private String codAlarmUpper;

    @ApiModelProperty("浊度预警下限")
    @TableField("turbidity_alarm_limit")
    private String turbidityAlarmLimit;

    @ApiModelProperty("浊度预警上限")
    @TableField("turbidity_alarm_upper")
    private String turbidityAlarmUpper;

    /**
     * Logical-delete flag that MyBatis-Plus sets on delete and filters on select.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

    @ApiModelProperty("创建时间")
    @TableField("create_time")
    private LocalDateTime createTime;

}
