/*
 * Maps event_target: one object that an event concerns, linked through event_id, with its type,
 * id, code and name. Each row is separate, so an event can have several targets. Rows are
 * soft-deleted through is_deleted.
 */
package com.valdanix.zgd.basic.dao.entity.event;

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

/**
 * 事件目标对象表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("event_target")
@ApiModel(value = "HsEventTarget对象", description = "事件目标对象")
public class HsEventTarget implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("事件id")
    @TableField("event_id")
    private Integer eventId;

    /**
     * Copied from the event's target type; 0 is a line, matched by code.
     */
    @ApiModelProperty("目标类型")
    @TableField("target_type")
    private Integer targetType;

    /**
     * Both targetId and targetCode are kept so a row can be matched by either one, and nothing in
     * this class requires both to be set.
     */
    @ApiModelProperty("目标id")
    @TableField("target_id")
    private Integer targetId;

    @ApiModelProperty("目标编码")
    @TableField("target_code")
    private String targetCode;

    /**
     * The name is copied into the row, so it can be shown without a join to the target's own
     * table.
     */
    @ApiModelProperty("目标名称")
    @TableField("target_name")
    private String targetName;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
