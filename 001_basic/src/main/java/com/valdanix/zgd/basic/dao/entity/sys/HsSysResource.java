/*
 * Maps a row of sys_resource: a named route in a tree linked by parentId, split into web and app
 * resources by type. Roles are granted resources through HsSysRoleResource rows.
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
 * 系统资源表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_resource")
@ApiModel(value = "HsSysResource对象", description = "系统资源")
public class HsSysResource implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Links to another sys_resource row; HsSysRoleResource grants resources one id at a time, so
     * granting a parent in this tree does not by itself link its children.
     */
    @ApiModelProperty("上级id")
    @TableField("parent_id")
    private Integer parentId;

    @ApiModelProperty("资源名称")
    @TableField("name")
    private String name;

    /**
     * An Ant-style path pattern that the permission check matches request URIs against.
     */
    @ApiModelProperty("路由")
    @TableField("route")
    private String route;

    /**
     * Tells web resources from app resources: 1 web, 2 app.
     */
    @ApiModelProperty("资源类型 1web端 2app端")
    @TableField("type")
    private Integer type;

}
