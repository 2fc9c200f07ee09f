/*
 * Maps a row of task_execute_record_issue that links one execution record to one issue item;
 * several rows with the same record id attach several issue items to that record.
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
 * 任务执行记录问题项表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("task_execute_record_issue")
@ApiModel(value = "HsTaskExecuteRecordIssue对象", description = "任务执行记录问题项")
public class HsTaskExecuteRecordIssue implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Holds the id of an HsTaskExecuteRecord row; the link is kept as a plain value, with no field
     * holding the record object itself.
     */
    @ApiModelProperty("执行记录id")
    @TableField("task_execute_record_id")
    private Integer taskExecuteRecordId;

    @ApiModelProperty("问题项id")
    @TableField("issue_item_id")
    private Integer issueItemId;

}
