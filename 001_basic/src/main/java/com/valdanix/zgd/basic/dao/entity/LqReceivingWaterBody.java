/*
 * Maps the lq_receiving_water_body table: a receiving water body tied to a pipe point by pointId.
 * Deletes issued through MyBatis-Plus on this entity become updates of is_deleted, and its
 * generated queries leave out rows marked deleted.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 受纳水体
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_receiving_water_body")
@ApiModel(value = "LqReceivingWaterBody对象", description = "受纳水体")
public class LqReceivingWaterBody implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("类型")
    @TableField("type")
    private String type;

    /**
     * Holds only the pipe point's id; no relation is declared, so the point is loaded separately.
     */
    @ApiModelProperty("关联管点id")
    @TableField("point_id")
    private Integer pointId;

    /**
     * Logical-delete flag. Under MyBatis-Plus defaults, 0 marks a live row and 1 a deleted one,
     * unless the global configuration changes these values.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

}
