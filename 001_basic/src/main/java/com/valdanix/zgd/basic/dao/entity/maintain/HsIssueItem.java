/*
 * Maps issue_item, a named problem item for inspection and maintenance that can sit under another
 * item. Rows have no is_deleted column, so deletes through the mapper remove them physically, and
 * nothing in this class removes or re-points children of a deleted item.
 */
package com.valdanix.zgd.basic.dao.entity.maintain;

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
 * 巡养问题项表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("issue_item")
@ApiModel(value = "HsIssueItem对象", description = "巡养问题项")
public class HsIssueItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Null for a top-level item; the items form a tree through this id.
     */
    @ApiModelProperty("上级id")
    @TableField("parent_id")
    private Integer parentId;

    /**
     * Nothing in this class makes names unique, so two items under one parent can share a name.
     */
    @ApiModelProperty("问题项名称")
    @TableField("name")
    private String name;

}
