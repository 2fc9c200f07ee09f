/*
 * Maps task: an inspection task with a name, type, repeat frequency, effective window and status,
 * plus the problem item it checks, linked through issueItemId to issue_item. Create and update
 * times are marked for MyBatis-Plus auto-fill. There is no is_deleted column, so deletes through
 * the mapper are physical.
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
 * 巡检任务表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("task")
@ApiModel(value = "HsTask对象", description = "巡检任务")
public class HsTask implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("任务名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("任务类型")
    @TableField("type")
    private Integer type;

    /**
     * 0 one-time, 1 daily, 2 weekly, 3 monthly, 4 yearly.
     */
    @ApiModelProperty("频率类型")
    @TableField("rate_type")
    private Integer rateType;

    /**
     * The window is two LocalDateTime values, and nothing here requires start before end; a start
     * of 08:00 and an end of 07:00 on the same day is stored as given.
     */
    @ApiModelProperty("生效开始时间")
    @TableField("effective_time_start")
    private LocalDateTime effectiveTimeStart;

    /**
     * The daily check sets tasks past this time to timed out.
     */
    @ApiModelProperty("生效结束时间")
    @TableField("effective_time_end")
    private LocalDateTime effectiveTimeEnd;

    /**
     * 0 stopped, 1 enabled, 2 expired.
     */
    @ApiModelProperty("任务状态")
    @TableField("status")
    private Integer status;

    /**
     * A single issueItemId ties the task to one issue_item row, which may itself be a parent with
     * items under it.
     */
    @ApiModelProperty("问题项id")
    @TableField("issue_item_id")
    private Integer issueItemId;

    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty("更新时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
