/*
 * Maps one point row, a network node. It holds the code and coordinates, ground elevation, node
 * attributes, well type, size, material and depth, road and network type, and GIS id. It also
 * holds alarm settings with overflow and level thresholds, and the latest absolute and datum
 * levels with their time. Links to a drainage household and a treatment plant follow, then paired
 * upper and lower limits for six water-quality measures. Limits and levels are text, so numeric
 * checks happen in callers. Creation time is filled on insert and deletion is logical.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
 * 节点表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("point")
@ApiModel(value = "HsPoint对象", description = "节点表")
public class HsPoint implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("节点编号")
    @TableField("code")
    private String code;

    /**
     * Longitude and latitude are strings in whatever format was written; the class parses nothing.
     */
    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

    @ApiModelProperty("地面高程")
    @TableField("z")
    private String z;

    @ApiModelProperty("节点性质")
    @TableField("node_property")
    private String nodeProperty;

    @ApiModelProperty("特征")
    @TableField("feature")
    private String feature;

    @ApiModelProperty("附属物")
    @TableField("appendant")
    private String appendant;

    @ApiModelProperty("井类型")
    @TableField("well_type")
    private String wellType;

    @ApiModelProperty("井规格")
    @TableField("well_scale")
    private String wellScale;

    @ApiModelProperty("井材质")
    @TableField("well_texture")
    private String wellTexture;

    @ApiModelProperty("井深")
    @TableField("well_deep")
    private String wellDeep;

    @ApiModelProperty("所在道路")
    @TableField("road_name")
    private String roadName;

    @ApiModelProperty("管网类型")
    @TableField("net_type")
    private String netType;

    /**
     * Integer here but String on the district table.
     */
    @ApiModelProperty("gis编号")
    @TableField("gis_id")
    private Integer gisId;

    @ApiModelProperty("是否开启报警")
    @TableField("is_open_alarm")
    private Integer isOpenAlarm;

    @ApiModelProperty("满溢预警值")
    @TableField("full_alert_value")
    private String fullAlertValue;

    @ApiModelProperty("液位阈值")
    @TableField("level_threshold_value")
    private String levelThresholdValue;

    /**
     * Copies of the newest reading; nothing here syncs them with man_hole_data, so they hold
     * whatever the last writer set.
     */
    @ApiModelProperty("最新绝对液位")
    @TableField("last_abs_level")
    private String lastAbsLevel;

    @ApiModelProperty("最新黄海高程液位")
    @TableField("last_huang_level")
    private String lastHuangLevel;

    @ApiModelProperty("最新液位时间")
    @TableField("last_level_time")
    private LocalDateTime lastLevelTime;

    /**
     * Bare Integer ids with no declared relation, so MyBatis-Plus loads no household or plant
     * object through them.
     */
    @ApiModelProperty("排水户ID")
    @TableField("drainage_household_id")
    private Integer drainageHouseholdId;

    @ApiModelProperty("污水处理厂ID")
    @TableField("sewage_treatment_id")
    private Integer sewageTreatmentId;

    @ApiModelProperty("水质报警状态")
    @TableField("water_quality_alarm_state")
    private Integer waterQualityAlarmState;

    /**
     * Each measure has an upper and a lower bound held as text. Nothing checks that the lower
     * bound is below the upper one, and text order misleads, since "10" sorts before "9".
     */
    @ApiModelProperty("PH上限")
    @TableField("ph_upper_limit")
    private String phUpperLimit;

    @ApiModelProperty("PH下限")
    @TableField("ph_lower_limit")
    private String phLowerLimit;

    @ApiModelProperty("COD上限")
    @TableField("cod_upper_limit")
    private String codUpperLimit;

    @ApiModelProperty("COD下限")
    @TableField("cod_lower_limit")
    private String codLowerLimit;

    @ApiModelProperty("氨氮上限")
    @TableField("nh_upper_limit")
    private String nhUpperLimit;

    @ApiModelProperty("氨氮下限")
    @TableField("nh_lower_limit")
    private String nhLowerLimit;

    /**
     * From this name and pLowerLimit, Lombok derives getPUpperLimit, setPUpperLimit,
     * getPLowerLimit and setPLowerLimit.
     */
    @ApiModelProperty("总磷上限")
    @TableField("p_upper_limit")
    private String pUpperLimit;

    @ApiModelProperty("总磷下限")
    @TableField("p_lower_limit")
    private String pLowerLimit;

    @ApiModelProperty("浊度上限")
    @TableField("turbidity_upper_limit")
    private String turbidityUpperLimit;

    @ApiModelProperty("浊度下限")
    @TableField("turbidity_lower_limit")
    private String turbidityLowerLimit;

    @ApiModelProperty("电导率上限")
    @TableField("conductivity_upper_limit")
    private String conductivityUpperLimit;

    @ApiModelProperty("电导率下限")
    @TableField("conductivity_lower_limit")
    private String conductivityLowerLimit;

    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
