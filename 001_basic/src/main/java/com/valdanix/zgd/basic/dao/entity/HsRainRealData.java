/*
 * Maps one rain_real_data row, a single rainfall reading from one rain station, kept as text, with
 * its time as both a date-time and a time stamp.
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
 * 雨量站实时数据表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("rain_real_data")
@ApiModel(value = "HsRainRealData对象", description = "雨量站实时数据表")
public class HsRainRealData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Holds the station's numeric id, unlike the level tables, which join nodes by code.
     */
    @ApiModelProperty("雨量站ID")
    @TableField("station_id")
    private Integer stationId;

    @ApiModelProperty("雨量")
    @TableField("rain_level")
    private String rainLevel;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    /**
     * Set independently of dataTime; the class does not derive one from the other.
     */
    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

}
