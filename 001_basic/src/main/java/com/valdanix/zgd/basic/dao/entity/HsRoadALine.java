/*
 * Join row linking a road, by its numeric id, to a pipeline, by its code string. One road gets
 * many lines through many rows, and the class itself puts no uniqueness rule on the pair.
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
 * 道路与路单线关联
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("road_a_line")
@ApiModel(value = "HsRoadALine对象", description = "道路与路单线关联")
public class HsRoadALine implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("道路ID")
    @TableField("road_id")
    private Integer roadId;

    /**
     * The line is referenced by code rather than by a numeric key, so a changed code no longer
     * matches its links.
     */
    @ApiModelProperty("管线编号")
    @TableField("line_code")
    private String lineCode;

}
