/*
 * Maps a row of task_executor that assigns one user to a task; a task with several executors has
 * one row per user.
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
 * 巡检任务执行人表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("task_executor")
@ApiModel(value = "HsTaskExecutor对象", description = "巡检任务执行人")
public class HsTaskExecutor implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("任务id")
    @TableField("task_id")
    private Integer taskId;

    @ApiModelProperty("用户id")
    @TableField("user_id")
    private Integer userId;

    /**
     * Stored in this row beside userId; nothing here refreshes it when the user record changes, so
     * it holds whatever was last written into it.
     */
    @ApiModelProperty("用户名称")
    @TableField("user_name")
    private String userName;

}
