/*
 * Maps each row of water_quality_station to a Lombok-built object for MyBatis-Plus, describing a
 * water quality station. It holds identity, position and contact, the latest readings with their
 * time, and lower and upper warning limits for ammonia nitrogen, total phosphorus, COD and pH. It
 * implements CommonStation without declaring any method itself, so whatever that interface
 * requires is met by the Lombok-generated accessors or by the interface's own defaults. Logical
 * deletion hides removed rows from generated queries.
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
import com.valdanix.zgd.basic.service.helper.CommonStation;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 水质监测站
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("water_quality_station")
@ApiModel(value = "WaterQualityStation对象", description = "水质监测站")
public class WaterQualityStation implements Serializable, CommonStation {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("id")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("编码")
    @TableField("code")
    private String code;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

    @ApiModelProperty("gisId")
    @TableField("gis_id")
    private Integer gisId;

    @ApiModelProperty("位置")
    @TableField("location")
    private String location;

    @ApiModelProperty("所属点位")
    @TableField("belong_point_code")
    private String belongPointCode;

    @ApiModelProperty("责任人")
    @TableField("duty_people")
    private String dutyPeople;

    @ApiModelProperty("电话")
    @TableField("phone")
    private String phone;

    /**
     * Named online, so Lombok generates getOnline and setOnline; being a boxed Boolean, null stays
     * distinct from false.
     */
    @ApiModelProperty("是否在线")
    @TableField("is_online")
    private Boolean online;

    @ApiModelProperty("安装高度")
    @TableField("install_height")
    private String installHeight;

    /**
     * The last readings are copies of the newest values stored as text; this class does not
     * refresh them when new data arrives.
     */
    @ApiModelProperty("上次氨氮")
    @TableField("last_nh")
    private String lastNh;

    @ApiModelProperty("上次总磷")
    @TableField("last_p")
    private String lastP;

    @ApiModelProperty("上次cod")
    @TableField("last_cod")
    private String lastCod;

    @ApiModelProperty("上次ph")
    @TableField("last_ph")
    private String lastPh;

    @ApiModelProperty("最后浊度")
    @TableField("last_turbidity")
    private String lastTurbidity;

    @ApiModelProperty("最后电导率")
    @TableField("last_conductivity")
    private String lastConductivity;

    @ApiModelProperty("上次数据时间")
    @TableField("last_data_time")
    private LocalDateTime lastDataTime;

    /**
     * Numeric form of lastDataTime, not derived from it here, so updates must set both.
     */
    @ApiModelProperty("lastDataTimeLong")
    @TableField("last_data_time_long")
    private Long lastDataTimeLong;

    @ApiModelProperty("排序")
    @TableField("order_field")
    private Integer orderField;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    /**
     * Limits are text, so parse both ends and the reading before checking, because as strings "8"
     * compares greater than "10".
     */
    @ApiModelProperty("氨氮预警下限")
    @TableField("nh_lower_limit")
    private String nhLowerLimit;

    @ApiModelProperty("氨氮预警上限")
    @TableField("nh_upper_limit")
    private String nhUpperLimit;

    /**
     * Lombok derives getPLowerLimit and setPLowerLimit from this single-letter prefix, which
     * matters to any code or tool that finds properties by accessor name.
     */
    @ApiModelProperty("总磷预警下限")
    @TableField("p_lower_limit")
    private String pLowerLimit;

    @ApiModelProperty("总磷预警上限")
    @TableField("p_upper_limit")
    private String pUpperLimit;

    @ApiModelProperty("cod预警下限")
    @TableField("cod_lower_limit")
    private String codLowerLimit;

    @ApiModelProperty("cod预警上限")
    @TableField("cod_upper_limit")
    private String codUpperLimit;

    @ApiModelProperty("ph预警下限")
    @TableField("ph_lower_limit")
    private String phLowerLimit;

    @ApiModelProperty("ph预警上限")
    @TableField("ph_upper_limit")
    private String phUpperLimit;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

    /**
     * Carries no fill setting, so MyBatis-Plus does not set it; it holds only what the caller
     * assigns.
     */
    @ApiModelProperty("创建时间")
    @TableField("create_time")
    private LocalDateTime createTime;

}
