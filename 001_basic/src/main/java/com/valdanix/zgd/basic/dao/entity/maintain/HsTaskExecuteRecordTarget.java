/*
 * Maps a row of task_execute_record_target: one target covered by an execution record, so a record
 * can list many targets besides the single targetId kept on HsTaskExecuteRecord itself.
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
 * 任务执行记录对象表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("task_execute_record_target")
@ApiModel(value = "HsTaskExecuteRecordTarget对象", description = "任务执行记录对象")
public class HsTaskExecuteRecordTarget implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("执行记录id")
    @TableField("task_execute_record_id")
    private Integer taskExecuteRecordId;

    @ApiModelProperty("对象id")
    @TableField("target_id")
    private Integer targetId;

    /**
     * Name and type are stored in this row next to targetId; nothing in the class keeps them in
     * step with later changes to the target.
     */
    @ApiModelProperty("对象名称")
    @TableField("target_name")
    private String targetName;

    @ApiModelProperty("对象类型")
    @TableField("target_type")
    private Integer targetType;

}
