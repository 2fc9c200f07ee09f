/*
 * Maps one map_lable row, a named map label owned by a user, with a status and an insert-filled
 * creation time. There is no logical-delete column, so deletes remove the row.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
import java.time.LocalDateTime;

/**
 * 地图标签
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("map_lable")
@ApiModel(value = "HsMapLable对象", description = "地图标签")
public class HsMapLable implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("标签名称")
    @TableField("lable_name")
    private String lableName;

    @ApiModelProperty("用户ID")
    @TableField("user_id")
    private Integer userId;

    /**
     * Only 0 is given a meaning; other values are stored as they are, with no check in this class.
     */
    @ApiModelProperty("状态 0:公开")
    @TableField("status")
    private Integer status;

    /**
     * MyBatis-Plus fills this on insert, so builders can leave it unset.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

}
