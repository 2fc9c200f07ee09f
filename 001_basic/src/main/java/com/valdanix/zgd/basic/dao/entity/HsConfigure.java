/*
 * Maps one configure row, a configuration code paired with a start and an end time stamp held as
 * Long values; nothing in the class checks that the end follows the start or that the code is
 * unique.
 */
package com.valdanix.zgd.basic.dao.entity;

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
 * 配置表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("configure")
@ApiModel(value = "HsConfigure对象", description = "配置表")
public class HsConfigure implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("配置编码")
    @TableField("code")
    private String code;

    /**
     * Boxed Long, so an unset bound stays null rather than 0 when read back.
     */
    @ApiModelProperty("开始时间戳")
    @TableField("start_time_long")
    private Long startTimeLong;

    @ApiModelProperty("结束时间戳")
    @TableField("end_time_long")
    private Long endTimeLong;

}
