/*
 * Maps the water_flow_quality_station_real_data table: one timestamped reading of flow, speed,
 * level, cod and turbidity for the station named by stationId. The station entity's last* columns
 * hold the same kinds of values, but this class writes nothing to them.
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
 * 流量水质一体站实时数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("water_flow_quality_station_real_data")
@ApiModel(value = "WaterFlowQualityStationRealData对象", description = "流量水质一体站实时数据")
public class WaterFlowQualityStationRealData implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Holds only the station id, with no declared relation, so the station is loaded separately.
     */
    @ApiModelProperty("站点id")
    @TableField("station_id")
    private Integer stationId;

    /**
     * All five measurements are strings and may be null, so parse them before arithmetic or
     * threshold checks.
     */
    @ApiModelProperty("流量")
    @TableField("flow")
    private String flow;

    @ApiModelProperty("流速")
    @TableField("speed")
    private String speed;

    @ApiModelProperty("液位")
    @TableField("water_level")
    private String waterLevel;

    @ApiModelProperty("cod")
    @TableField("cod")
    private String cod;

    @ApiModelProperty("浊度")
    @TableField("turbidity")
    private String turbidity;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    /**
     * Separate from dataTime and not derived from it here.
     */
    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

}
