/*
 * Holds one pipe segment's CCTV defect assessment, with Lombok's @Data generating accessors. After
 * the segment attributes come two parallel groups of six fields, one structural and one
 * functional.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * cctv缺陷状况评估
 */
@Data
public class FlawAssessDetailDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    /**
     * Refers to the parent inspection report, not to this row.
     */
    @ApiModelProperty("检测报告ID")
    private Integer infoId;

    @ApiModelProperty("管段编号")
    private String lineCode;

    @ApiModelProperty("管段材质")
    private String texture;

    @ApiModelProperty("管段流向")
    private String direction;

    @ApiModelProperty("管段直径")
    private String ds;

    @ApiModelProperty("管段长度")
    private String lineLength;

    @ApiModelProperty("起点埋深")
    private String startDeep;

    @ApiModelProperty("终点埋深")
    private String endDeep;

    /**
     * Every score and grade is a String, so the text passes through as given and any arithmetic or
     * comparison needs parsing first.
     */
    @ApiModelProperty("结构性平均值")
    private String constructionAvg;

    @ApiModelProperty("结构性最大值")
    private String constructionMax;

    @ApiModelProperty("结构性缺陷等级")
    private String constructionLevel;

    @ApiModelProperty("结构性缺陷密度")
    private String constructionDensity;

    @ApiModelProperty("结构性修复指数")
    private String constructionRepair;

    @ApiModelProperty("结构性综合评价")
    private String constructionAssess;

    /**
     * The functional fields mirror the structural ones above one for one: average, maximum, level,
     * density, repair index and overall assessment.
     */
    @ApiModelProperty("功能性平均值")
    private String functionAvg;

    @ApiModelProperty("功能性最大值")
    private String functionMax;

    @ApiModelProperty("功能性缺陷等级")
    private String functionLevel;

    @ApiModelProperty("功能性密度")
    private String functionDensity;

    @ApiModelProperty("功能性修复指数")
    private String functionRepair;

    @ApiModelProperty("功能性综合评价")
    private String functionAssess;
}
