/*
 * Maps one rain_station row: a rain gauge's code, name, location and coordinates, online flag,
 * contact details, latest reading with its time, and a sort key. Readings themselves live in
 * rain_real_data, linked by this row's id.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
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
 * 雨量站信息表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("rain_station")
@ApiModel(value = "HsRainStation对象", description = "雨量站信息表")
public class HsRainStation implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("站点编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("站点名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("位置")
    @TableField("location")
    private String location;

    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

    /**
     * Boxed Boolean, so Lombok names the accessors getIsOnline and setIsOnline, and an unset value
     * reads back as null rather than false.
     */
    @ApiModelProperty("是否在线")
    @TableField("is_online")
    private Boolean isOnline;

    @ApiModelProperty("负责人")
    @TableField("duty_people")
    private String dutyPeople;

    @ApiModelProperty("联系方式")
    @TableField("phone")
    private String phone;

    /**
     * Cached latest values; nothing here refreshes them when a new rain_real_data row is written.
     */
    @ApiModelProperty("最后数据时间")
    @TableField("last_data_time")
    private LocalDateTime lastDataTime;

    @ApiModelProperty("最后降雨量")
    @TableField("last_rain_level")
    private String lastRainLevel;

    /**
     * Only a sort key; the class does not make it unique.
     */
    @ApiModelProperty("排序字段")
    @TableField("order_field")
    private Integer orderField;

}
