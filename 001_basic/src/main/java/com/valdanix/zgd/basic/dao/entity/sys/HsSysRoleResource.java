/*
 * Maps a row of sys_role_resource linking one role to one resource; a role with five resources has
 * five rows.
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
 * 角色资源关联表
 * <p>
 * A user's resources are those linked to any of the user's roles.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_role_resource")
@ApiModel(value = "HsSysRoleResource对象", description = "角色资源关联")
public class HsSysRoleResource implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Ids of an HsSysRole row and an HsSysResource row; this class does not make the pair unique,
     * so a repeated grant appears as a second row.
     */
    @ApiModelProperty("角色id")
    @TableField("role_id")
    private Integer roleId;

    @ApiModelProperty("资源id")
    @TableField("resource_id")
    private Integer resourceId;

}
