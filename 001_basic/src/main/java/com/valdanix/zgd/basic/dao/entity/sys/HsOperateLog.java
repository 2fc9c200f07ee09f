/*
 * Maps a row of operate_log: one recorded operation with the operator's name, roles, IP, what was
 * done, its type, when it happened and how long it took. Every field is written as given; the
 * class fills nothing itself, and unlike the other entities here it has no auto-filled timestamp.
 */
package com.valdanix.zgd.basic.dao.entity.sys;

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
 * 操作日志表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("operate_log")
@ApiModel(value = "HsOperateLog对象", description = "操作日志")
public class HsOperateLog implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("操作者用户名")
    @TableField("operator")
    private String operator;

    /**
     * Role names joined by commas, e.g. "admin,user".
     */
    @ApiModelProperty("操作者角色")
    @TableField("operate_role")
    private String operateRole;

    /**
     * A Long timestamp rather than a LocalDateTime, so range filters compare numbers; executeTime
     * below is a duration in milliseconds, not a point in time.
     */
    @ApiModelProperty("操作时间戳")
    @TableField("operate_time")
    private Long operateTime;

    @ApiModelProperty("操作者ip")
    @TableField("operator_ip")
    private String operatorIp;

    @ApiModelProperty("操作内容")
    @TableField("operate_active")
    private String operateActive;

    @ApiModelProperty("执行耗时(毫秒)")
    @TableField("execute_time")
    private Long executeTime;

    @ApiModelProperty("操作类型")
    @TableField("operator_type")
    private String operatorType;

}
