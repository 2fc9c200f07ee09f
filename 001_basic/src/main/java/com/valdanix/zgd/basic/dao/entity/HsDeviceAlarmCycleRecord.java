/*
 * Maps one device_alarm_cycle_record row: a span during which one device was in an alarm state,
 * with its start, its end and its duration in two forms. Rows are removed logically through the
 * is_deleted flag rather than physically.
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
 * 设备报警周期记录
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("device_alarm_cycle_record")
@ApiModel(value = "HsDeviceAlarmCycleRecord对象", description = "设备报警周期记录")
public class HsDeviceAlarmCycleRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("设备ID")
    @TableField("entity_id")
    private Integer entityId;

    @ApiModelProperty("设备名称")
    @TableField("entity_name")
    private String entityName;

    @ApiModelProperty("设备类型")
    @TableField("entity_type")
    private Integer entityType;

    @ApiModelProperty("预警类型 1：设备离线 2：设备故障 3:井盖异动预警")
    @TableField("alarm_type")
    private Integer alarmType;

    @ApiModelProperty("开始时间")
    @TableField("start_time")
    private LocalDateTime startTime;

    @ApiModelProperty("结束时间")
    @TableField("end_time")
    private LocalDateTime endTime;

    /**
     * Nothing here derives this from the two times, so a writer fills it; for example, a cycle
     * from 08:00:00 to 08:01:30 gives 90000, with the readable string below set alongside it.
     */
    @ApiModelProperty("持续时长(毫秒)")
    @TableField("continue_time_long")
    private Long continueTimeLong;

    @ApiModelProperty("持续时间字符串")
    @TableField("continue_time_str")
    private String continueTimeStr;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
