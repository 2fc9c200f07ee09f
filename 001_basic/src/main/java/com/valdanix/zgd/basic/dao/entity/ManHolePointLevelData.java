/*
 * Maps the man_hole_point_level_data table, but declares only its auto-increment primary key.
 * Reads through this entity therefore fill nothing but id, and inserts write no data columns.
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
 * 窨井点位液位数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("man_hole_point_level_data")
@ApiModel(value = "ManHolePointLevelData对象", description = "窨井点位液位数据")
public class ManHolePointLevelData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null before insert; with IdType.AUTO the database assigns the value.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

}
