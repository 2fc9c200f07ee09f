/*
 * Maps each row of zgd_manhole_cover to a Lombok-built object for MyBatis-Plus, describing a
 * manhole cover. It holds identity, contact, position, owning shaft, and the times of the cover's
 * latest low-battery and movement events. Each event time is kept both as a LocalDateTime and as a
 * number. @TableLogic hides logically deleted rows from generated queries.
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
 * 智能井盖
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("zgd_manhole_cover")
@ApiModel(value = "ZgdManholeCover对象", description = "智能井盖")
public class ZgdManholeCover implements Serializable {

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

    @ApiModelProperty("gis_id")
    @TableField("gis_id")
    private Integer gisId;

    @ApiModelProperty("排序")
    @TableField("order_field")
    private Integer orderField;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    /**
     * Low-battery and movement events are tracked separately, each with its own date-time and
     * numeric timestamp, so recording one event leaves the other's pair untouched.
     */
    @ApiModelProperty("上一次低电量数据时间")
    @TableField("last_low_electric_data_time")
    private LocalDateTime lastLowElectricDataTime;

    @ApiModelProperty("上一次井盖异动数据时间")
    @TableField("last_change_data_time")
    private LocalDateTime lastChangeDataTime;

    /**
     * Numeric twin of lastLowElectricDataTime; this class does not derive it, so set both
     * together.
     */
    @ApiModelProperty("上一次低电量数据时间戳")
    @TableField("last_low_electric_data_time_long")
    private Long lastLowElectricDataTimeLong;

    @ApiModelProperty("上一次井盖异动数据时间戳")
    @TableField("last_change_data_time_long")
    private Long lastChangeDataTimeLong;

    /**
     * Links to a shaft by code rather than by id; nothing here checks that the code exists.
     */
    @ApiModelProperty("所属窨井编号")
    @TableField("belong_point_code")
    private String belongPointCode;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
