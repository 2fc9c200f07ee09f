/*
 * Maps a row of zgd_sweage_index_year: for one plant, the yearly averages of inflow COD and
 * ammonia nitrogen and the total inflow. The time is stored twice, as a LocalDateTime and as a
 * Long. The averages and the total are Strings, so code that compares years must parse them first.
 * Rows are soft-deleted through is_deleted.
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
 * 污水厂年指标
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("zgd_sweage_index_year")
@ApiModel(value = "ZgdSweageIndexYear对象", description = "污水厂年指标")
public class ZgdSweageIndexYear implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("污水厂id")
    @TableField("station_id")
    private Integer stationId;

    /**
     * stationName is copied into each row next to stationId rather than read through it.
     */
    @ApiModelProperty("污水厂名称")
    @TableField("station_name")
    private String stationName;

    @ApiModelProperty("进水cod均值")
    @TableField("cod")
    private String cod;

    @ApiModelProperty("进水氨氮均值")
    @TableField("nh")
    private String nh;

    @ApiModelProperty("进水总量")
    @TableField("in_flow_total")
    private String inFlowTotal;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    /**
     * The numeric timestamp is a separate column, and nothing in this class derives it from
     * dataTime, so whoever writes a row must set both for queries on either column to agree.
     */
    @ApiModelProperty("数据时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
