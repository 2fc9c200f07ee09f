/*
 * Maps the man_hole_situ_quality_data table with only its primary key declared. Selecting through
 * this entity returns rows that carry just their id, and inserts send no other column.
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
 * 窨井原位水质数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("man_hole_situ_quality_data")
@ApiModel(value = "ManHoleSituQualityData对象", description = "窨井原位水质数据")
public class ManHoleSituQualityData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Generated by the database under IdType.AUTO, so it stays null until the row is inserted.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

}
