/*
 * Maps a two-dimensional pipe segment in wy_line2d: its code, start and end point codes, network
 * type, start and end depth and elevation, material, flow direction, road, diameter, length and
 * whether a flow meter is fitted. Endpoints are stored as code strings, not as SmID keys.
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
 * 二维管线
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("wy_line2d")
@ApiModel(value = "WyLine2d对象", description = "二维管线")
public class WyLine2d implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("smID")
    @TableId(value = "SmID", type = IdType.AUTO)
    private Integer smID;

    @ApiModelProperty("管线编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("起点编号")
    @TableField("start_code")
    private String startCode;

    @ApiModelProperty("终点编号")
    @TableField("end_code")
    private String endCode;

    @ApiModelProperty("管网类型")
    @TableField("net_type")
    private String netType;

    /**
     * Depths and elevations are Double objects, so an empty column reads as null and must be
     * checked before any arithmetic.
     */
    @ApiModelProperty("起点埋深")
    @TableField("start_deep")
    private Double startDeep;

    @ApiModelProperty("终点埋深")
    @TableField("end_deep")
    private Double endDeep;

    @ApiModelProperty("起点高程")
    @TableField("start_high")
    private Double startHigh;

    @ApiModelProperty("终点高程")
    @TableField("end_high")
    private Double endHigh;

    @ApiModelProperty("材质")
    @TableField("material")
    private String material;

    /**
     * The flow direction is an Integer code with no enum in this class.
     */
    @ApiModelProperty("流向")
    @TableField("direction")
    private Integer direction;

    @ApiModelProperty("所在道路")
    @TableField("road")
    private String road;

    /**
     * The diameter is a String, so it is neither parsed nor range-checked here, and sorting on it
     * is textual: "1000" sorts before "300".
     */
    @ApiModelProperty("管径")
    @TableField("ds")
    private String ds;

    @ApiModelProperty("管线长度")
    @TableField("length")
    private Double length;

    /**
     * This is a Boolean object, so a null column reads as null rather than false; test it with
     * Boolean.TRUE.equals.
     */
    @ApiModelProperty("是否有流量计")
    @TableField("has_flow_device")
    private Boolean hasFlowDevice;

}
