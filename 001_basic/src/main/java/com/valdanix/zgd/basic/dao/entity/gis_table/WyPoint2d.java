/*
 * Maps a two-dimensional pipe point in wy_point2d: its code, SmX and SmY coordinates, ground
 * elevation, point type, feature, appdant, well type, scale, material and depth, road and network
 * type. The numbers are Double objects that read as null when the column is empty.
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
 * 二维管点
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("wy_point2d")
@ApiModel(value = "WyPoint2d对象", description = "二维管点")
public class WyPoint2d implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("smID")
    @TableId(value = "SmID", type = IdType.AUTO)
    private Integer smID;

    @ApiModelProperty("管点编号")
    @TableField("code")
    private String code;

    /**
     * SmX and SmY name their columns explicitly because the default mapping would turn smX and smY
     * into sm_x and sm_y, not SmX and SmY.
     */
    @ApiModelProperty("X坐标")
    @TableField("SmX")
    private Double smX;

    @ApiModelProperty("Y坐标")
    @TableField("SmY")
    private Double smY;

    @ApiModelProperty("地面高程")
    @TableField("surf_high")
    private Double surfHigh;

    /**
     * pointType, feature and the other descriptive columns are free text, so filters must match
     * the stored text exactly; a trailing space makes a different value.
     */
    @ApiModelProperty("点性质")
    @TableField("point_type")
    private String pointType;

    @ApiModelProperty("特征")
    @TableField("feature")
    private String feature;

    @ApiModelProperty("附属物")
    @TableField("appdant")
    private String appdant;

    @ApiModelProperty("井类型")
    @TableField("well_type")
    private String wellType;

    @ApiModelProperty("井规格")
    @TableField("well_scale")
    private String wellScale;

    @ApiModelProperty("井材质")
    @TableField("well_materi")
    private String wellMateri;

    @ApiModelProperty("井深")
    @TableField("well_deep")
    private Double wellDeep;

    @ApiModelProperty("所在道路")
    @TableField("road")
    private String road;

    @ApiModelProperty("管网类型")
    @TableField("net_type")
    private String netType;

}
