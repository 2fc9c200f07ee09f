/*
 * Maps one man_hole_data row, a single level reading at a node: the absolute level, the level on
 * the Huanghai height datum, and the reading time as both a date-time and a time stamp. Rows are
 * soft-deleted through is_deleted.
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
import java.time.LocalDateTime;

/**
 * 检查井液位数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("man_hole_data")
@ApiModel(value = "HsManHoleData对象", description = "检查井液位数据")
public class HsManHoleData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Joins to a node by its code, the same value as point.code, not by the node's id.
     */
    @ApiModelProperty("节点编号")
    @TableField("point_code")
    private String pointCode;

    @ApiModelProperty("绝对液位")
    @TableField("abs_level")
    private String absLevel;

    @ApiModelProperty("黄海高程液位")
    @TableField("huang_level")
    private String huangLevel;

    /**
     * Nothing here keeps levelDataTimeLong in step with this value, so a writer sets both.
     */
    @ApiModelProperty("液位数据时间")
    @TableField("level_data_time")
    private LocalDateTime levelDataTime;

    @ApiModelProperty("液位数据时间戳")
    @TableField("level_data_time_long")
    private Long levelDataTimeLong;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
