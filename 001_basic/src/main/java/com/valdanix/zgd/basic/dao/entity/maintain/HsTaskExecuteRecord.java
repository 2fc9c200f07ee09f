/*
 * Maps one row of task_execute_record through MyBatis-Plus: a single run of a task by an executor
 * against a target. The row carries start and end times, duration, distance, point track, last
 * position, status, result and an attachment reference. Lombok generates the accessors, equals and
 * hashCode, a builder and both constructors. The key comes from the database, and create_time and
 * update_time are left to MyBatis-Plus auto-fill rather than set by callers.
 */
package com.valdanix.zgd.basic.dao.entity.maintain;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
 * 任务执行记录表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("task_execute_record")
@ApiModel(value = "HsTaskExecuteRecord对象", description = "任务执行记录")
public class HsTaskExecuteRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null on a freshly built instance; with IdType.AUTO, MyBatis-Plus writes the
     * database-generated key back into this field after insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Type brief + day + daily sequence padded to three digits.
     */
    @ApiModelProperty("记录编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("任务类型")
    @TableField("type")
    private Integer type;

    @ApiModelProperty("任务id")
    @TableField("task_id")
    private Integer taskId;

    @ApiModelProperty("对象id")
    @TableField("target_id")
    private Integer targetId;

    @ApiModelProperty("执行人id")
    @TableField("executor_id")
    private Integer executorId;

    @ApiModelProperty("开始时间")
    @TableField("start_time")
    private LocalDateTime startTime;

    @ApiModelProperty("结束时间")
    @TableField("end_time")
    private LocalDateTime endTime;

    /**
     * Stored next to startTime and endTime rather than derived from them in this class, so a
     * writer that changes the times sets it separately.
     */
    @ApiModelProperty("时长(秒)")
    @TableField("duration")
    private Integer duration;

    @ApiModelProperty("距离(千米)")
    @TableField("distance")
    private Double distance;

    /**
     * Points "lng,lat" joined by "|".
     */
    @ApiModelProperty("轨迹")
    @TableField("track")
    private String track;

    @ApiModelProperty("最后位置")
    @TableField("last_position")
    private String lastPosition;

    /**
     * 0 executing, 1 ended.
     */
    @ApiModelProperty("状态")
    @TableField("status")
    private Integer status;

    @ApiModelProperty("执行结果")
    @TableField("execute_result")
    private String executeResult;

    @ApiModelProperty("附件id")
    @TableField("file_id")
    private String fileId;

    @ApiModelProperty("地址")
    @TableField("address")
    private String address;

    /**
     * 1 when the record was closed by the inspect check job.
     */
    @ApiModelProperty("是否自动结束")
    @TableField("auto_close")
    private Integer autoClose;

    /**
     * Filled only on insert, so an update never moves it, unlike updateTime below.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Refreshed on every point upload; the inspect check job closes records idle past 30 minutes.
     */
    @ApiModelProperty("更新时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
