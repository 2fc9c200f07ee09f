/*
 * Maps each row of water_point_level_station_real_data to a Lombok-built object for MyBatis-Plus,
 * storing one reading from a station as raw, absolute and Yellow Sea datum levels, with both a
 * numeric timestamp and a date-time. There is no logical-delete field, so deletes through
 * MyBatis-Plus remove rows.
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
 * 点位液位计实时数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("water_point_level_station_real_data")
@ApiModel(value = "WaterPointLevelStationRealData对象", description = "点位液位计实时数据")
public class WaterPointLevelStationRealData implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("站点id")
    @TableField("station_id")
    private Integer stationId;

    /**
     * This class does not derive dataTimeLong from dataTime or the reverse, so code that sets one
     * must set the other to keep them equal.
     */
    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    @ApiModelProperty("液位")
    @TableField("water_level")
    private String waterLevel;

    @ApiModelProperty("绝对液位")
    @TableField("abs_level")
    private String absLevel;

    @ApiModelProperty("黄海高程液位")
    @TableField("huang_level")
    private String huangLevel;

}
