/*
 * Maps each row of water_situ_quality_station to a Lombok-built object for MyBatis-Plus,
 * describing an in-situ station. It holds identity, position and contact, the latest conductivity
 * and level with their time, and thresholds for conductivity and shaft level. The latest values
 * and thresholds are all text, so checks against them need parsing first. The @TableLogic flag
 * keeps logically deleted rows out of generated queries.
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
 * 原位水质监测站
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("water_situ_quality_station")
@ApiModel(value = "WaterSituQualityStation对象", description = "原位水质监测站")
public class WaterSituQualityStation implements Serializable {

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

    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

    @ApiModelProperty("gisId")
    @TableField("gis_id")
    private Integer gisId;

    @ApiModelProperty("位置")
    @TableField("location")
    private String location;

    @ApiModelProperty("所属管点编号")
    @TableField("belong_point_code")
    private String belongPointCode;

    @ApiModelProperty("负责人")
    @TableField("duty_people")
    private String dutyPeople;

    @ApiModelProperty("联系方式")
    @TableField("phone")
    private String phone;

    /**
     * Its API description defines true as offline and false as online, so read getOnline by that
     * rule.
     */
    @ApiModelProperty("是否离线 true离线 FALSE 在线")
    @TableField("is_online")
    private Boolean online;

    @ApiModelProperty("安装高度")
    @TableField("install_height")
    private String installHeight;

    @ApiModelProperty("最后电导率值")
    @TableField("last_conductivity")
    private String lastConductivity;

    @ApiModelProperty("最后液位值")
    @TableField("last_water_level")
    private String lastWaterLevel;

    @ApiModelProperty("最后数据时间")
    @TableField("last_data_time")
    private LocalDateTime lastDataTime;

    /**
     * Numeric form of lastDataTime, stored separately and not derived from it here.
     */
    @ApiModelProperty("lastDataTimeLong")
    @TableField("last_data_time_long")
    private Long lastDataTimeLong;

    @ApiModelProperty("排序")
    @TableField("order_field")
    private Integer orderField;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    /**
     * Parse both bounds and the reading before comparing, since text comparison puts "100" before
     * "20".
     */
    @ApiModelProperty("电导率下限")
    @TableField("conductivity_lower_limit")
    private String conductivityLowerLimit;

    @ApiModelProperty("电导率上限")
    @TableField("conductivity_upper_limit")
    private String conductivityUpperLimit;

    /**
     * Two separate shaft values are kept, a level threshold and a full-overflow alert value;
     * nothing here orders them or checks one against the other.
     */
    @ApiModelProperty("窨井液位阈值")
    @TableField("level_threshold_value")
    private String levelThresholdValue;

    @ApiModelProperty("窨井满溢预警值")
    @TableField("full_alert_value")
    private String fullAlertValue;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
