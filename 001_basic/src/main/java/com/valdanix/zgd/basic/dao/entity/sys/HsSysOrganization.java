/*
 * Maps a row of sys_organization, a tree of units and departments joined through parentId, each
 * with an organization type and an enable flag; HsSysUser points into it through organizationId.
 */
package com.valdanix.zgd.basic.dao.entity.sys;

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
 * 组织机构表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_organization")
@ApiModel(value = "HsSysOrganization对象", description = "组织机构")
public class HsSysOrganization implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Null for a unit; departments hang below it.
     */
    @ApiModelProperty("上级id")
    @TableField("parent_id")
    private Integer parentId;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

    /**
     * Surfaces on HsSysUser as organizationType for users of this organization, set when a user is
     * loaded for sign-in.
     */
    @ApiModelProperty("机构类型")
    @TableField("type")
    private Integer type;

    @ApiModelProperty("状态 0停用 1启用")
    @TableField("status")
    private Integer status;

}
