/*
 * Maps the event table: a reported incident with name, type, level, source, place, reporter,
 * times, status and attachment ids, soft-deleted through is_deleted. Its targets, attachments and
 * handling steps are separate event_target, event_attachment and event_process rows that point
 * back through event_id. The numeric codes for type, level, status and timeStatus are plain
 * Integers with no enum here, so their meaning is set by the code that reads them.
 */
package com.valdanix.zgd.basic.dao.entity.event;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * 事件表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("event")
@ApiModel(value = "HsEvent对象", description = "事件")
public class HsEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database fills this key under IdType.AUTO, and MyBatis-Plus writes it back after insert,
     * so child rows saved after the event can take their event_id from this field.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Id of the record the event came from, e.g. a task execute record for events reported
     * during an inspection.
     */
    @ApiModelProperty("关联id")
    @TableField("relation_id")
    private Integer relationId;

    @ApiModelProperty("事件名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("事件类型")
    @TableField("type")
    private Integer type;

    @ApiModelProperty("事件级别")
    @TableField("level")
    private Integer level;

    @ApiModelProperty("事件来源")
    @TableField("source_type")
    private Integer sourceType;

    /**
     * 0 line, 1 manhole.
     */
    @ApiModelProperty("目标类型")
    @TableField("target_type")
    private Integer targetType;

    @ApiModelProperty("内容")
    @TableField("content")
    private String content;

    @ApiModelProperty("事发地点")
    @TableField("address")
    private String address;

    /**
     * The coordinates are BigDecimal, so the stored decimal digits round-trip without binary
     * floating-point rounding.
     */
    @ApiModelProperty("经度")
    @TableField("longitude")
    private BigDecimal longitude;

    @ApiModelProperty("纬度")
    @TableField("latitude")
    private BigDecimal latitude;

    @ApiModelProperty("道路id")
    @TableField("road_id")
    private Integer roadId;

    @ApiModelProperty("片区id")
    @TableField("district_id")
    private Integer districtId;

    @ApiModelProperty("上报人id")
    @TableField("reporter_id")
    private Integer reporterId;

    @ApiModelProperty("事发时间")
    @TableField("occur_time")
    private LocalDateTime occurTime;

    /**
     * Set when the event is appointed; the timeout job compares it with now.
     */
    @ApiModelProperty("处置期限")
    @TableField("limit_time")
    private LocalDateTime limitTime;

    @ApiModelProperty("关闭时间")
    @TableField("close_time")
    private LocalDateTime closeTime;

    @ApiModelProperty("事件状态")
    @TableField("status")
    private Integer status;

    @ApiModelProperty("时效状态")
    @TableField("time_status")
    private Integer timeStatus;

    /**
     * Comma-separated ids of hs_file rows, e.g. "12,15".
     */
    @ApiModelProperty("附件id")
    @TableField("file_id")
    private String fileId;

    /**
     * create_time is marked for MyBatis-Plus auto-fill on insert, and update_time on insert and
     * update; both stay null unless a fill handler is registered or a value is set before saving.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty("更新时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
