/*
 * Maps one row of zgd_sewage_treatment_plant_data through MyBatis-Plus: a timed reading at one
 * plant with inflow and outflow flow, COD, ammonia nitrogen, phosphorus, suspended solids,
 * coliform, pH and temperature, plus who tested and who recorded it. Every measurement is a
 * String, so code that compares or sums readings has to parse them and handle blank or non-numeric
 * text. Lombok supplies the accessors, equals/hashCode and a builder. MyBatis creates rows with
 * the no-argument constructor, and the builder calls the all-argument one.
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
 * 污水厂运行数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("zgd_sewage_treatment_plant_data")
@ApiModel(value = "ZgdSewageTreatmentPlantData对象", description = "污水厂运行数据")
public class ZgdSewageTreatmentPlantData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Leave this null on a new object: with IdType.AUTO the database assigns the key, and
     * MyBatis-Plus copies it back into this field after the insert.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("污水厂id")
    @TableField("sewage_treatment_plant_id")
    private Integer sewageTreatmentPlantId;

    /**
     * The plant name is a column of its own, stored beside the id and not looked up through it, so
     * the two can disagree if only one of them is written.
     */
    @ApiModelProperty("污水厂名称")
    @TableField("sewage_treatment_plant")
    private String sewageTreatmentPlant;

    @ApiModelProperty("进水瞬时流量")
    @TableField("in_instantaneous_quantity")
    private String inInstantaneousQuantity;

    @ApiModelProperty("进水累计流量")
    @TableField("in_total")
    private String inTotal;

    @ApiModelProperty("进水cod")
    @TableField("in_cod")
    private String inCod;

    @ApiModelProperty("进水氨氮")
    @TableField("in_nh3_n")
    private String inNh3N;

    @ApiModelProperty("进水总磷")
    @TableField("in_p")
    private String inP;

    @ApiModelProperty("进水悬浮物")
    @TableField("in_suspend_solids")
    private String inSuspendSolids;

    @ApiModelProperty("进水粪大肠菌群")
    @TableField("in_coliform_group")
    private String inColiformGroup;

    @ApiModelProperty("进水ph")
    @TableField("in_ph")
    private String inPh;

    @ApiModelProperty("进水温度")
    @TableField("in_temperature")
    private String inTemperature;

    @ApiModelProperty("出水瞬时流量")
    @TableField("out_instantaneous_quantity")
    private String outInstantaneousQuantity;

    @ApiModelProperty("出水累计流量")
    @TableField("out_total")
    private String outTotal;

    @ApiModelProperty("出水cod")
    @TableField("out_cod")
    private String outCod;

    @ApiModelProperty("出水氨氮")
    @TableField("out_nh3_n")
    private String outNh3N;

    @ApiModelProperty("出水总磷")
    @TableField("out_p")
    private String outP;

    @ApiModelProperty("出水悬浮物")
    @TableField("out_suspend_solids")
    private String outSuspendSolids;

    @ApiModelProperty("出水粪大肠菌群")
    @TableField("out_coliform_group")
    private String outColiformGroup;

    @ApiModelProperty("出水ph")
    @TableField("out_ph")
    private String outPh;

    @ApiModelProperty("出水温度")
    @TableField("out_temperature")
    private String outTemperature;

    @ApiModelProperty("化验员")
    @TableField("inspector")
    private String inspector;

    @ApiModelProperty("记录人")
    @TableField("recorder")
    private String recorder;

    @ApiModelProperty("备注")
    @TableField("remake")
    private String remake;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
