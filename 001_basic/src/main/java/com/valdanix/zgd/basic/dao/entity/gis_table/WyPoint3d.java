/*
 * Maps wy_point3d through its SmID key, point code and point type, so entity selects fetch just
 * those three columns.
 */
package com.valdanix.zgd.basic.dao.entity.gis_table;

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
 * 三维管点
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("wy_point3d")
@ApiModel(value = "WyPoint3d对象", description = "三维管点")
public class WyPoint3d implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("smID")
    @TableId(value = "SmID", type = IdType.AUTO)
    private Integer smID;

    @ApiModelProperty("管点编号")
    @TableField("code")
    private String code;

    /**
     * The point type is text, as in WyPoint2d, so filtering on it has to match the stored text
     * exactly.
     */
    @ApiModelProperty("点性质")
    @TableField("point_type")
    private String pointType;

}
