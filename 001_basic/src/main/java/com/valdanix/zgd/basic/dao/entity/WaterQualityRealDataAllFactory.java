/*
 * Maps each row of water_quality_real_data_all_factory to a Lombok-built object for MyBatis-Plus.
 * Each row stores one monitored factor as a name, a value and a unit, rather than using one column
 * per factor. As a result, several factors for one station at one time take several rows sharing
 * stationId and the data time.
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

/**
 * 水质全因子实时数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("water_quality_real_data_all_factory")
@ApiModel(value = "WaterQualityRealDataAllFactory对象", description = "水质全因子实时数据")
public class WaterQualityRealDataAllFactory implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("站点id")
    @TableField("station_id")
    private Integer stationId;

    @ApiModelProperty("站点编号")
    @TableField("station_code")
    private String stationCode;

    @ApiModelProperty("监测因子名称")
    @TableField("monitor_name")
    private String monitorName;

    @ApiModelProperty("监测值")
    @TableField("monitor_data")
    private String monitorData;

    @ApiModelProperty("单位")
    @TableField("data_unit")
    private String dataUnit;

    /**
     * Unlike the other reading entities, this time is text rather than LocalDateTime, and range
     * filters on it compare characters; use dataTimeLong for numeric ordering.
     */
    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private String dataTime;

    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

}
