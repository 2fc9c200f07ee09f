/*
 * Maps one health_value row holding a pipe line's overall health score alongside component scores:
 * data completeness, basic attributes, social impact, structural and functional defects,
 * inspection, age, material, diameter and joints. The class only stores these numbers and computes
 * no weighting or sum. Rows are soft-deleted.
 */
package com.valdanix.zgd.basic.dao.entity;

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
 * 健康度表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("health_value")
@ApiModel(value = "HsHealthValue对象", description = "健康度表")
public class HsHealthValue implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Links to a line by its code rather than its id, so changing a line code leaves these rows
     * pointing at the old value.
     */
    @ApiModelProperty("管线编号")
    @TableField("line_code")
    private String lineCode;

    /**
     * Boxed Double, so an unset score reads back as null instead of 0.0, and callers that unbox it
     * must check first.
     */
    @ApiModelProperty("健康度")
    @TableField("health_value")
    private Double healthValue;

    @ApiModelProperty("数据完整度")
    @TableField("data_value")
    private Double dataValue;

    @ApiModelProperty("基础属性分值")
    @TableField("basic_value")
    private Double basicValue;

    @ApiModelProperty("社会影响分值")
    @TableField("shehui_value")
    private Double shehuiValue;

    @ApiModelProperty("结构性缺陷分值")
    @TableField("jiegou_value")
    private Double jiegouValue;

    @ApiModelProperty("功能性缺陷分值")
    @TableField("gongneng_value")
    private Double gongnengValue;

    @ApiModelProperty("巡检分值")
    @TableField("xun_value")
    private Double xunValue;

    @ApiModelProperty("管龄分值")
    @TableField("line_age_value")
    private Double lineAgeValue;

    @ApiModelProperty("材质分值")
    @TableField("line_texture_value")
    private Double lineTextureValue;

    @ApiModelProperty("管径分值")
    @TableField("line_ds_value")
    private Double lineDsValue;

    @ApiModelProperty("接口分值")
    @TableField("line_jiekou_value")
    private Double lineJiekouValue;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
