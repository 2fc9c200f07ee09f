/*
 * Maps a row of task_target: one object a task is planned to cover, with its id, name and type
 * stored together so that a task's targets can be listed from this table alone.
 */
package com.valdanix.zgd.basic.dao.entity.maintain;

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

/**
 * 巡检任务对象表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("task_target")
@ApiModel(value = "HsTaskTarget对象", description = "巡检任务对象")
public class HsTaskTarget implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Rows with the same taskId make up that task's target list; no ordering column exists, so the
     * list comes in whatever order the query returns.
     */
    @ApiModelProperty("任务id")
    @TableField("task_id")
    private Integer taskId;

    @ApiModelProperty("对象id")
    @TableField("target_id")
    private Integer targetId;

    /**
     * Joined with commas into the "road" parameter of task messages.
     */
    @ApiModelProperty("对象名称")
    @TableField("target_name")
    private String targetName;

    @ApiModelProperty("对象类型")
    @TableField("target_type")
    private Integer targetType;

}
