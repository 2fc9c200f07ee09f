/*
 * Maps one factor_alarm_cycle_record row: one alarm episode for a single monitored factor at a
 * station. It holds the station and target copied in, the reading and thresholds that triggered
 * the episode, and its start, end and duration, each in two forms. The detail table
 * factor_alarm_record carries an alarm_cycle_id for the episode its readings belong to. Rows are
 * deleted logically through is_deleted.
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
 * 监测因子报警记录,即报警周期表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("factor_alarm_cycle_record")
@ApiModel(value = "HsFactorAlarmCycleRecord对象", description = "监测因子报警记录,即报警周期表")
public class HsFactorAlarmCycleRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("站点ID")
    @TableField("station_id")
    private Integer stationId;

    @ApiModelProperty("站点编号")
    @TableField("station_code")
    private String stationCode;

    @ApiModelProperty("站点名称")
    @TableField("station_name")
    private String stationName;

    @ApiModelProperty("站点类型 根据枚举走（StationEnum）")
    @TableField("station_type")
    private Integer stationType;

    @ApiModelProperty("预警对象编号")
    @TableField("entity_code")
    private String entityCode;

    @ApiModelProperty("预警对象类型")
    @TableField("entity_type")
    private Integer entityType;

    @ApiModelProperty("因子名称")
    @TableField("factor_name")
    private String factorName;

    @ApiModelProperty("因子值")
    @TableField("factor_value")
    private String factorValue;

    /**
     * The limits and the value are all strings, so a comparison such as "9.5" against "10" must be
     * numeric, because as text "9.5" sorts above "10".
     */
    @ApiModelProperty("预警下限")
    @TableField("factor_alarm_value_limit")
    private String factorAlarmValueLimit;

    @ApiModelProperty("预警上限")
    @TableField("factor_alarm_value_upper")
    private String factorAlarmValueUpper;

    @ApiModelProperty("预警类型 根据枚举走（MessageWarnTypeEnum）")
    @TableField("alarm_type")
    private Integer alarmType;

    @ApiModelProperty("预警类型名称")
    @TableField("alarm_type_name")
    private String alarmTypeName;

    @ApiModelProperty("开始时间")
    @TableField("start_time")
    private LocalDateTime startTime;

    /**
     * Stored next to startTime, and nothing here derives one from the other, so a writer sets
     * both; they can disagree if only one is updated.
     */
    @ApiModelProperty("开始时间戳")
    @TableField("start_time_long")
    private Long startTimeLong;

    @ApiModelProperty("结束时间")
    @TableField("end_time")
    private LocalDateTime endTime;

    @ApiModelProperty("结束时间戳")
    @TableField("end_time_long")
    private Long endTimeLong;

    @ApiModelProperty("持续时间字符串")
    @TableField("continue_time")
    private String continueTime;

    /**
     * Milliseconds per its label; for example, an episode from 09:00 to 09:15 gives 900000, and
     * continueTime holds the readable form.
     */
    @ApiModelProperty("持续时长(毫秒)")
    @TableField("continue_time_long")
    private Long continueTimeLong;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
