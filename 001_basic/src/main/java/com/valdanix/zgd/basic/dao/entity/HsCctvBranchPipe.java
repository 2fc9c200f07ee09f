/*
 * Maps one row of cctv_branch_pipe, a branch pipe recorded during an inspection. It holds the main
 * line the branch joins, the branch's position, code, size and material, whether and what it
 * connects, and its condition and water level. Every descriptive value, including yes/no answers,
 * is free text.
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
 * 管道带线
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_branch_pipe")
@ApiModel(value = "HsCctvBranchPipe对象", description = "管道带线")
public class HsCctvBranchPipe implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Inspection record id; nothing here makes it unique, so one inspection can have many branch
     * rows.
     */
    @ApiModelProperty("检测基本信息ID")
    @TableField("info_id")
    private Integer infoId;

    /**
     * Main and branch lines are referenced by code text, not by row id.
     */
    @ApiModelProperty("主管编号")
    @TableField("main_line_code")
    private String mainLineCode;

    @ApiModelProperty("支管方位")
    @TableField("branch_line_location")
    private String branchLineLocation;

    @ApiModelProperty("支管井位")
    @TableField("branch_point_location")
    private String branchPointLocation;

    @ApiModelProperty("支管编号")
    @TableField("branch_line_code")
    private String branchLineCode;

    /**
     * The diameter is text like the other measures, so comparing it numerically needs parsing.
     */
    @ApiModelProperty("支管管径")
    @TableField("branch_ds")
    private String branchDs;

    @ApiModelProperty("支管管材")
    @TableField("branch_texture")
    private String branchTexture;

    /**
     * A text answer rather than a Boolean, so the stored wording decides how it is read.
     */
    @ApiModelProperty("有否接入")
    @TableField("is_join")
    private String isJoin;

    @ApiModelProperty("接入管种")
    @TableField("join_pipe")
    private String joinPipe;

    @ApiModelProperty("排水户")
    @TableField("drain_away_water")
    private String drainAwayWater;

    @ApiModelProperty("封头情况")
    @TableField("head_plate")
    private String headPlate;

    @ApiModelProperty("超标排水情况")
    @TableField("overproof")
    private String overproof;

    @ApiModelProperty("水位情况")
    @TableField("water_level")
    private String waterLevel;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

}
