/*
 * Maps each row of waterlog_monitoring_real_data to a Lombok-built object for MyBatis-Plus,
 * recording a station's rainfall value at one data time. The @TableLogic field turns deletes into
 * flag updates and hides flagged rows from generated queries.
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
 * 积水监测实时数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("waterlog_monitoring_real_data")
@ApiModel(value = "WaterlogMonitoringRealData对象", description = "积水监测实时数据")
public class WaterlogMonitoringRealData implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("站点id")
    @TableField("station_id")
    private Integer stationId;

    /**
     * Rainfall is text, so totals over a period need each value parsed before summing.
     */
    @ApiModelProperty("降雨量")
    @TableField("rain_level")
    private String rainLevel;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    /**
     * Numeric time stored alongside dataTime, kept in step only by whatever code sets them.
     */
    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
