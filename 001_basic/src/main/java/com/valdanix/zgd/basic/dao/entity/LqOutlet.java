/*
 * Discharge outlet record: identity, type, receiving water, gate and outflow form, elevations,
 * owning and surveying units, discharge volumes, survey date and coordinates. The outlet is tied
 * to the pipe network by an integer point id. Measurements are text throughout, and rows are
 * logically deleted.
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
 * 排放口
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_outlet")
@ApiModel(value = "LqOutlet对象", description = "排放口")
public class LqOutlet implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("排放口名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("排放口类型")
    @TableField("type")
    private String type;

    /**
     * The receiving water body is referenced by code string, not by an integer key.
     */
    @ApiModelProperty("受纳水体编号")
    @TableField("river_code")
    private String riverCode;

    /**
     * Whether a gate is present is stored as text, not as a Boolean.
     */
    @ApiModelProperty("是否有排门")
    @TableField("have_plank")
    private String havePlank;

    @ApiModelProperty("出流形式")
    @TableField("outflow_form")
    private String outflowForm;

    /**
     * Elevations in metres, stored as strings. Compare them only after parsing.
     */
    @ApiModelProperty("底部高程(m)")
    @TableField("bottom_elevation")
    private String bottomElevation;

    @ApiModelProperty("顶部高程(m)")
    @TableField("top_elevation")
    private String topElevation;

    @ApiModelProperty("权属单位")
    @TableField("ownership_unit")
    private String ownershipUnit;

    @ApiModelProperty("探测单位")
    @TableField("detection_unit")
    private String detectionUnit;

    @ApiModelProperty("地址")
    @TableField("address")
    private String address;

    /**
     * Integer key of the linked network point.
     */
    @ApiModelProperty("管联管点id")
    @TableField("point_id")
    private Integer pointId;

    @ApiModelProperty("排放口编号")
    @TableField("code")
    private String code;

    /**
     * Capacity and volume figures are text. The yearly total is stored on its own and is not
     * computed from the industrial, mixed and other volumes in this class.
     */
    @ApiModelProperty("设计排污能力")
    @TableField("design_blowdown_capacity")
    private String designBlowdownCapacity;

    @ApiModelProperty("工业废污水排放量")
    @TableField("industrial_waste_water")
    private String industrialWasteWater;

    @ApiModelProperty("混合废污水排放量")
    @TableField("mixed_waste_water")
    private String mixedWasteWater;

    @ApiModelProperty("其他废污水排放量")
    @TableField("other_waste_water")
    private String otherWasteWater;

    @ApiModelProperty("年排放废污水总量")
    @TableField("year_waste_water")
    private String yearWasteWater;

    /**
     * The survey date is a LocalDateTime, so it carries a time part.
     */
    @ApiModelProperty("探测日期")
    @TableField("detect_date")
    private LocalDateTime detectDate;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    /**
     * Ground elevation z and coordinates x and y are strings, matching the station entities.
     */
    @ApiModelProperty("地面高程")
    @TableField("z")
    private String z;

    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

    /**
     * Logical delete flag, set on delete and filtered by MyBatis-Plus generated selects.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
