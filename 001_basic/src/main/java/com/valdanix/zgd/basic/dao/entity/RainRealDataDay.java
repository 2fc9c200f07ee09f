/*
 * Maps the rain_real_data_day table: one daily rainfall value at a data time, stored both as a
 * LocalDateTime and as a Long timestamp. The row has no station field.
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
 * 降雨量日数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("rain_real_data_day")
@ApiModel(value = "RainRealDataDay对象", description = "降雨量日数据")
public class RainRealDataDay implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Rainfall is text, so totals or thresholds need parsing, and text order differs from numeric
     * order: "9.5" sorts after "10.0".
     */
    @ApiModelProperty("降雨量")
    @TableField("rain_level")
    private String rainLevel;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    /**
     * Not derived from dataTime by this class, so the writer sets both.
     */
    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

}
