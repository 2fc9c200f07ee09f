/*
 * Maps a row of sys_role, a named role that users receive through HsSysUserRole and that grants
 * resources through HsSysRoleResource.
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
 * 角色表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_role")
@ApiModel(value = "HsSysRole对象", description = "角色")
public class HsSysRole implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * HsSysUser.getAuthorities turns each role name into a SimpleGrantedAuthority and skips roles
     * whose name is null.
     */
    @ApiModelProperty("角色名称")
    @TableField("name")
    private String name;

}
