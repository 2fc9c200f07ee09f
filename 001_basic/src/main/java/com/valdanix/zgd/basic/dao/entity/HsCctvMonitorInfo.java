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

    @ApiModelProperty("检测开始时间")
    @TableField("monitor_start_time")
    private LocalDateTime monitorStartTime;

    @ApiModelProperty("检测结束时间")
    @TableField("monitor_end_time")
    private LocalDateTime monitorEndTime;

}
