/*
 * Maps event_process: one handling step of an event, linked through event_id. It records the
 * handler and their organization, the types the next step may take, the opinion, when the step was
 * dealt with and how long it took, and the attached file ids. Rows have no is_deleted flag, so
 * deletes through the mapper are physical.
 */
package com.valdanix.zgd.basic.dao.entity.event;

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
 * 事件流程节点表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("event_process")
@ApiModel(value = "HsEventProcess对象", description = "事件流程节点")
public class HsEventProcess implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("事件id")
    @TableField("event_id")
    private Integer eventId;

    @ApiModelProperty("流程类型")
    @TableField("process_type")
    private Integer processType;

    @ApiModelProperty("处理人id")
    @TableField("processor_id")
    private Integer processorId;

    @ApiModelProperty("处理组织id")
    @TableField("organization_id")
    private Integer organizationId;

    /**
     * Comma-separated process types the next handler may pick, e.g. "1,2,4".
     */
    @ApiModelProperty("可办理流程类型")
    @TableField("available_types")
    private String availableTypes;

    /**
     * 0 while waiting, 1 once handled.
     */
    @ApiModelProperty("状态")
    @TableField("status")
    private Integer status;

    @ApiModelProperty("办理意见")
    @TableField("remark")
    private String remark;

    @ApiModelProperty("办理时间")
    @TableField("deal_time")
    private LocalDateTime dealTime;

    /**
     * The duration is a whole number of minutes stored as given; an hour and a half is 90. Nothing
     * in this class computes it from the other times.
     */
    @ApiModelProperty("耗时(分钟)")
    @TableField("consume_time")
    private Integer consumeTime;

    /**
     * The file ids are free text here, and this class enforces no format on them.
     */
    @ApiModelProperty("附件id")
    @TableField("file_id")
    private String fileId;

    /**
     * Set by hand when two nodes are saved in one go, so that their order stays apart.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * update_time is marked for MyBatis-Plus auto-fill on insert and on every update, so while a
     * fill handler is registered, writing the step's status also refreshes this field.
     */
    @ApiModelProperty("更新时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
