/*
 * Join row linking a road, by its numeric id, to a network node, by its code string. Several rows
 * build a one-to-many set per road, and the class places no uniqueness rule on the road and code
 * pair.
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
 * 道路与路单点关联
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("road_a_point")
@ApiModel(value = "HsRoadAPoint对象", description = "道路与路单点关联")
public class HsRoadAPoint implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("道路ID")
    @TableField("road_id")
    private Integer roadId;

    /**
     * Nodes are matched by code text, so the value must equal the node code exactly.
     */
    @ApiModelProperty("节点编号")
    @TableField("point_code")
    private String pointCode;

}
