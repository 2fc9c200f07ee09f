/*
 * Maps each row of waterlog_monitoring_station to a Lombok-built object for MyBatis-Plus,
 * describing a standing-water station. It holds identity, contact, district and position, the
 * latest level and rainfall with their time, and the station's alarm threshold and alarm switch.
 * The latest values are text copies that this class does not refresh. @TableLogic keeps deleted
 * rows out of generated queries.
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
 * 积水监测站
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("waterlog_monitoring_station")
@ApiModel(value = "WaterlogMonitoringStation对象", description = "积水监测站")
public class WaterlogMonitoringStation implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("编码")
    @TableField("code")
    private String code;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("负责人")
    @TableField("duty_people")
    private String dutyPeople;

    @ApiModelProperty("联系方式")
    @TableField("phone")
    private String phone;

    @ApiModelProperty("地址")
    @TableField("location")
    private String location;

    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

    @ApiModelProperty("gisId")
    @TableField("gis_id")
    private Integer gisId;

    @ApiModelProperty("排序")
    @TableField("order_field")
    private Integer orderField;

    @ApiModelProperty("最后数据时间")
    @TableField("last_data_time")
    private LocalDateTime lastDataTime;

    @ApiModelProperty("最后数值")
    @TableField("last_data_level")
    private String lastDataLevel;

    /**
     * Unlike the other station tables, the column is named online rather than is_online, so
     * queries written by column name must use online.
     */
    @ApiModelProperty("是否在线0是1不是 同isOnline")
    @TableField("online")
    private Boolean online;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    /**
     * Threshold kept as text; compare it with lastDataLevel only after parsing both.
     */
    @ApiModelProperty("预警值")
    @TableField("alerm_value")
    private String alermValue;

    /**
     * Per its API description, 0 means the alarm is on and 1 means off, the reverse of a usual
     * boolean reading; as an Integer it may also be null.
     */
    @ApiModelProperty("是否开启预警  0开启  1关闭")
    @TableField("is_open_alarm")
    private Integer isOpenAlarm;

    @ApiModelProperty("区县")
    @TableField("district")
    private String district;

    @ApiModelProperty("最后降雨量")
    @TableField("last_data_rain")
    private String lastDataRain;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
