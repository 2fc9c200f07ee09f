/*
 * Maps one row of cctv_flaw_thin, a single defect observation on a segment. It holds the distance,
 * defect code, score, grade, description, damage, repair or maintenance advice, a file id and x/y
 * coordinates.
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
 * 检测厚度量化
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_flaw_thin")
@ApiModel(value = "HsCctvFlawThin对象", description = "检测厚度量化")
public class HsCctvFlawThin implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Labelled as the defect id; nothing here makes it unique, so many observations can sit under
     * one parent row.
     */
    @ApiModelProperty("缺陷ID")
    @TableField("flaw_id")
    private Integer flawId;

    @ApiModelProperty("距离(m)")
    @TableField("thin_distance")
    private String thinDistance;

    @ApiModelProperty("缺陷代码")
    @TableField("thin_code")
    private String thinCode;

    @ApiModelProperty("分值")
    @TableField("thin_score")
    private String thinScore;

    /**
     * The grade is an Integer while the score beside it is text, so only the grade can be
     * range-filtered numerically in SQL.
     */
    @ApiModelProperty("缺陷等级")
    @TableField("thin_level")
    private Integer thinLevel;

    /**
     * describe is a reserved word in MariaDB and MySQL, so the column name is wrapped in backticks
     * for the generated SQL to parse.
     */
    @ApiModelProperty("缺陷描述")
    @TableField("`describe`")
    private String describe;

    @ApiModelProperty("损坏状况")
    @TableField("damage")
    private String damage;

    @ApiModelProperty("修复/养护建议")
    @TableField("repair_adjust")
    private String repairAdjust;

    @ApiModelProperty("文件ID")
    @TableField("file_id")
    private Integer fileId;

    /**
     * Longitude goes in x and latitude in y, both as text; nothing here checks their range, so
     * swapped values would still be stored.
     */
    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

}
