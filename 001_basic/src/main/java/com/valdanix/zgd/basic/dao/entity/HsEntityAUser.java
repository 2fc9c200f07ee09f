/*
 * Maps one entity_a_user row, linking a user id to a facility identified by code and type; nothing
 * here stops the same facility from appearing in several rows, one per user.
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
 * A库泛型用户表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("entity_a_user")
@ApiModel(value = "HsEntityAUser对象", description = "A库泛型用户表")
public class HsEntityAUser implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Read together with entityType, which says whether this is a line code or a node code; the
     * code alone does not say which table it belongs to.
     */
    @ApiModelProperty("设施编号")
    @TableField("entity_code")
    private String entityCode;

    @ApiModelProperty("设施类型 1:管线 2:节点")
    @TableField("entity_type")
    private Integer entityType;

    @ApiModelProperty("用户ID")
    @TableField("user_id")
    private Integer userId;

}
