/*
 * Maps each row of water_quality_real_data_day to a Lombok-built object for MyBatis-Plus, holding
 * a station's level and conductivity for one data time. Unlike the hourly water quality entity, it
 * has no logical-delete field. MyBatis-Plus deletes therefore remove rows outright, and generated
 * queries add no deleted filter.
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
 * 水质日数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("water_quality_real_data_day")
@ApiModel(value = "WaterQualityRealDataDay对象", description = "水质日数据")
public class WaterQualityRealDataDay implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("站点id")
    @TableField("station_id")
    private Integer stationId;

    /**
     * Level and conductivity are text and need parsing before any averaging or comparison.
     */
    @ApiModelProperty("液位")
    @TableField("level")
    private String level;

    @ApiModelProperty("电导率")
    @TableField("conductivity")
    private String conductivity;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

}
