/*
 * Maps one row of the lq_pumping_station_data_hour table to a MyBatis-Plus entity that holds a
 * pump station's rated hourly discharge at one data time. Lombok generates the accessors, the
 * builder and both constructors. The no-argument constructor lets the mapper create an instance
 * before it fills the fields.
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
 * 泵站小时数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_pumping_station_data_hour")
@ApiModel(value = "LqPumpingStationDataHour对象", description = "泵站小时数据")
public class LqPumpingStationDataHour implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("泵站id")
    @TableField("pump_station_id")
    private Integer pumpStationId;

    /**
     * Kept as text, so ordering or comparing is lexical unless the value is parsed first: "9"
     * sorts after "10".
     */
    @ApiModelProperty("额定小时排污量")
    @TableField("rated_discharge_capacity")
    private String ratedDischargeCapacity;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    /**
     * Stored next to dataTime, but this class does not derive one from the other, so whoever
     * writes the row sets both.
     */
    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

}
