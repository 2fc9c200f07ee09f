/*
 * Maps one row of engineering_details, one pipe segment under a parent record. It holds the
 * segment's code, material, diameter, length and burial depth at each end.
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
 * 工程测线详情
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("engineering_details")
@ApiModel(value = "EngineeringDetails对象", description = "工程测线详情")
public class EngineeringDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Parent record id; nothing here makes it unique, so one parent can have many segment rows.
     */
    @ApiModelProperty("报告ID")
    @TableField("info_id")
    private Integer infoId;

    @ApiModelProperty("管段编号")
    @TableField("line_code")
    private String lineCode;

    @ApiModelProperty("管段材质")
    @TableField("line_texture")
    private String lineTexture;

    /**
     * Diameter is in millimetres and length and depths are in metres, all kept as text. Sorting or
     * arithmetic needs parsing first: as strings, "800" sorts before "90".
     */
    @ApiModelProperty("管段直径(mm)")
    @TableField("line_ds")
    private String lineDs;

    @ApiModelProperty("管段长度(m)")
    @TableField("line_length")
    private String lineLength;

    @ApiModelProperty("起点埋深(m)")
    @TableField("start_deep")
    private String startDeep;

    @ApiModelProperty("终点埋深(m)")
    @TableField("end_deep")
    private String endDeep;

}
