/*
 * Maps one row of cctv_flaw_assess, the condition grading of one pipe segment, in two parallel
 * sets. The structural set holds the mean S, the maximum Smax, the grade, the defect density, the
 * repair index RI and an overall assessment. The functional set holds the same values with the
 * maintenance index MI in place of RI. Every result is stored as text, so the values arrive
 * already computed and formatted. Nothing in this class derives one value from another.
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
 * 内窥检测
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_flaw_assess")
@ApiModel(value = "HsCctvFlawAssess对象", description = "内窥检测")
public class HsCctvFlawAssess implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("检测基本信息ID")
    @TableField("info_id")
    private Integer infoId;

    @ApiModelProperty("管段编号")
    @TableField("line_code")
    private String lineCode;

    @ApiModelProperty("管段材质")
    @TableField("texture")
    private String texture;

    /**
     * Flow direction is free text.
     */
    @ApiModelProperty("管段流向")
    @TableField("direction")
    private String direction;

    @ApiModelProperty("管段直径(mm)")
    @TableField("ds")
    private String ds;

    @ApiModelProperty("管段长度(m)")
    @TableField("line_length")
    private String lineLength;

    @ApiModelProperty("起点埋深")
    @TableField("start_deep")
    private String startDeep;

    @ApiModelProperty("终点埋深")
    @TableField("end_deep")
    private String endDeep;

    /**
     * The six structural columns are independent strings; the entity does not check, for example,
     * that the stored grade matches Smax.
     */
    @ApiModelProperty("结构性平均值S")
    @TableField("construction_avg")
    private String constructionAvg;

    @ApiModelProperty("结构性最大值Smax")
    @TableField("construction_max")
    private String constructionMax;

    @ApiModelProperty("结构性缺陷等级")
    @TableField("construction_level")
    private String constructionLevel;

    @ApiModelProperty("结构性缺陷密度")
    @TableField("construction_density")
    private String constructionDensity;

    @ApiModelProperty("结构性修复指数RI")
    @TableField("construction_repair")
    private String constructionRepair;

    @ApiModelProperty("结构性综合状况评估")
    @TableField("construction_assess")
    private String constructionAssess;

    /**
     * The functional block matches the structural one column for column; MI sits in
     * function_repair where the structural block keeps RI in construction_repair.
     */
    @ApiModelProperty("功能性平均值S")
    @TableField("function_avg")
    private String functionAvg;

    @ApiModelProperty("功能性最大值Smax")
    @TableField("function_max")
    private String functionMax;

    @ApiModelProperty("功能性缺陷等级")
    @TableField("function_level")
    private String functionLevel;

    @ApiModelProperty("功能性缺陷密度")
    @TableField("function_density")
    private String functionDensity;

    @ApiModelProperty("功能性养护指数MI")
    @TableField("function_repair")
    private String functionRepair;

    @ApiModelProperty("功能性综合状况评估")
    @TableField("function_assess")
    private String functionAssess;

}
