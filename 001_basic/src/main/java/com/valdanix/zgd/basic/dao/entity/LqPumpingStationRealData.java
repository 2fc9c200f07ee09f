/*
 * Maps one row of lq_pumping_station_real_data: a pump station's liquid level and the currents of
 * pumps 1 to 3 at one data time. Each row points to its station through pumpStationId, and the
 * database fills the auto-increment id on insert.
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
 * 泵站实时数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_pumping_station_real_data")
@ApiModel(value = "LqPumpingStationRealData对象", description = "泵站实时数据")
public class LqPumpingStationRealData implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("泵站id")
    @TableField("pump_station_id")
    private Integer pumpStationId;

    /**
     * Level is text while the three currents are Double, so level values need parsing before any
     * numeric comparison.
     */
    @ApiModelProperty("液位")
    @TableField("level")
    private String level;

    /**
     * A boxed Double, so an absent reading stays null instead of becoming 0.0.
     */
    @ApiModelProperty("1#电流")
    @TableField("one_electric")
    private Double oneElectric;

    @ApiModelProperty("2#电流")
    @TableField("two_electric")
    private Double twoElectric;

    @ApiModelProperty("3#电流")
    @TableField("three_electric")
    private Double threeElectric;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    /**
     * Not computed from dataTime here; the two columns are set independently.
     */
    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

}
