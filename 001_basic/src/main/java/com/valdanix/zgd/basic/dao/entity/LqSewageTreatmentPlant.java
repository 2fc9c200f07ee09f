/*
 * Maps the lq_sewage_treatment_plant table: a plant's identity, treatment level and methods,
 * capacities, location and build date. Rows are soft-deleted through the is_deleted flag. The
 * plant links to its receiving water body by that body's code, not its id.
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
 * 污水处理厂
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_sewage_treatment_plant")
@ApiModel(value = "LqSewageTreatmentPlant对象", description = "污水处理厂")
public class LqSewageTreatmentPlant implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

    /**
     * Soft-delete flag: MyBatis-Plus turns deletes into setting it and filters flagged rows out of
     * its generated queries.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

    @ApiModelProperty("处理级别")
    @TableField("deal_level")
    private String dealLevel;

    @ApiModelProperty("类型")
    @TableField("type")
    private String type;

    @ApiModelProperty("处理方法")
    @TableField("deal_method")
    private String dealMethod;

    /**
     * Holds a receiving water body's code as plain text, and nothing in this mapping checks that
     * the code exists.
     */
    @ApiModelProperty("受纳水体编号")
    @TableField("river_code")
    private String riverCode;

    /**
     * The three capacities are free text, so any unit or numeric check has to happen outside this
     * class.
     */
    @ApiModelProperty("污水处理规模")
    @TableField("sewage_scale")
    private String sewageScale;

    @ApiModelProperty("雨水处理规模")
    @TableField("rain_scale")
    private String rainScale;

    @ApiModelProperty("污泥处理规模")
    @TableField("sludge_scale")
    private String sludgeScale;

    @ApiModelProperty("污泥处置方式")
    @TableField("sludge_deal_method")
    private String sludgeDealMethod;

    /**
     * Pump count is a String, so summing or comparing counts needs parsing first, since "12" sorts
     * before "9" as text.
     */
    @ApiModelProperty("水泵数量")
    @TableField("water_pump_count")
    private String waterPumpCount;

    @ApiModelProperty("污水处理工艺")
    @TableField("sewage_deal_workmanship")
    private String sewageDealWorkmanship;

    @ApiModelProperty("污泥处理工艺")
    @TableField("sludge_deal_workmanship")
    private String sludgeDealWorkmanship;

    @ApiModelProperty("地址")
    @TableField("address")
    private String address;

    /**
     * Here X and Y are Double and may be null, unlike the gate and valve entities, which keep
     * their coordinates as String.
     */
    @ApiModelProperty("X坐标")
    @TableField("x")
    private Double x;

    @ApiModelProperty("Y坐标")
    @TableField("y")
    private Double y;

    /**
     * An integer reference to a GIS feature, stored without any relation declared here.
     */
    @ApiModelProperty("gis id")
    @TableField("gis_id")
    private Integer gisId;

    @ApiModelProperty("建成日期")
    @TableField("build_date")
    private LocalDateTime buildDate;

}
