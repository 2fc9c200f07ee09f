/*
 * Maps one row of cctv_monitor_info, the header of an inspection. It holds the inspection code,
 * start and end times, the inspecting body, the project name and location, the pipe inspected, the
 * nature of the inspection and the conclusion. Other cctv_* entities carry an info_id labelled as
 * this record's id, and that is how their rows are grouped under one inspection.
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
 * 检测基本信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_monitor_info")
@ApiModel(value = "HsCctvMonitorInfo对象", description = "检测基本信息")
public class HsCctvMonitorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("检测编号")
    @TableField("code")
    private String code;

    /**
     * Full date-times; nothing here checks that the end comes after the start.
     */
    @ApiModelProperty("检测开始时间")
    @TableField("monitor_start_time")
    private LocalDateTime monitorStartTime;

    @ApiModelProperty("检测结束时间")
    @TableField("monitor_end_time")
    private LocalDateTime monitorEndTime;

    @ApiModelProperty("检测机构")
    @TableField("monitor_department")
    private String monitorDepartment;

    @ApiModelProperty("工程名称")
    @TableField("project_name")
    private String projectName;

    @ApiModelProperty("工程地点")
    @TableField("project_location")
    private String projectLocation;

    @ApiModelProperty("检测管段")
    @TableField("pipe_code")
    private String pipeCode;

    @ApiModelProperty("管道类型")
    @TableField("pipe_type")
    private String pipeType;

    @ApiModelProperty("管道直径")
    @TableField("pipe_ds")
    private String pipeDs;

    @ApiModelProperty("管道材质")
    @TableField("pipe_texture")
    private String pipeTexture;

    /**
     * The segment count is an Integer while diameter and length are text.
     */
    @ApiModelProperty("管道段数")
    @TableField("pipe_count")
    private Integer pipeCount;

    @ApiModelProperty("管道长度(m)")
    @TableField("pipe_length")
    private String pipeLength;

    @ApiModelProperty("检测性质")
    @TableField("monitor_property")
    private String monitorProperty;

    @ApiModelProperty("检测结论")
    @TableField("result")
    private String result;

    /**
     * No fill setting, so the insert-fill handler in MybatisPlusConfig skips it and the caller
     * supplies the value.
     */
    @ApiModelProperty("创建时间")
    @TableField("create_time")
    private LocalDateTime createTime;

}
