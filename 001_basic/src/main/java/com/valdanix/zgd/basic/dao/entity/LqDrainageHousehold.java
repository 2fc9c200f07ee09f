/*
 * Registry record of a drainage household: location, GIS reference, licence data, contact details,
 * treatment data, water volumes, pollutants and category. Only the coordinates, GIS id, licence
 * date and logical delete flag are typed; every other attribute is free text, so the class itself
 * checks nothing about format or range.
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
 * 排水户
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_drainage_household")
@ApiModel(value = "LqDrainageHousehold对象", description = "排水户")
public class LqDrainageHousehold implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Coordinates are stored as Double values.
     */
    @ApiModelProperty("经度")
    @TableField("longitude")
    private Double longitude;

    @ApiModelProperty("纬度")
    @TableField("latitude")
    private Double latitude;

    /**
     * The GIS reference is an Integer here, while the diameter statistics use a String gisId.
     */
    @ApiModelProperty("gisId")
    @TableField("gis_id")
    private Integer gisId;

    @ApiModelProperty("排水户名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("许可证编号")
    @TableField("license")
    private String license;

    /**
     * The inspection well is referenced as text, not by a numeric point key.
     */
    @ApiModelProperty("检查井")
    @TableField("inspection_well")
    private String inspectionWell;

    /**
     * The key-household flag is a String, not a Boolean, so values are compared as text and the
     * accessor is getIsKey.
     */
    @ApiModelProperty("是否为重点排水户")
    @TableField("is_key")
    private String isKey;

    @ApiModelProperty("法人代表")
    @TableField("legal_representative")
    private String legalRepresentative;

    @ApiModelProperty("联系电话")
    @TableField("tel")
    private String tel;

    @ApiModelProperty("设施状态")
    @TableField("state")
    private String state;

    /**
     * The licence issue date is held as a LocalDateTime, so it carries a time part as well as a
     * date.
     */
    @ApiModelProperty("许可证颁发日期")
    @TableField("license_issue_date")
    private LocalDateTime licenseIssueDate;

    /**
     * Volumes and sizes in this block are strings and need parsing for any arithmetic.
     */
    @ApiModelProperty("自备水量")
    @TableField("self_provided_water")
    private String selfProvidedWater;

    @ApiModelProperty("前池宽")
    @TableField("forebay_width")
    private String forebayWidth;

    @ApiModelProperty("污水处理方式")
    @TableField("deal_way")
    private String dealWay;

    @ApiModelProperty("污水处理规模")
    @TableField("deal_scale")
    private String dealScale;

    @ApiModelProperty("主管单位")
    @TableField("competent_unit")
    private String competentUnit;

    @ApiModelProperty("第一类污染物")
    @TableField("contaminants_first")
    private String contaminantsFirst;

    @ApiModelProperty("第二类污染物")
    @TableField("contaminants_second")
    private String contaminantsSecond;

    @ApiModelProperty("地址")
    @TableField("address")
    private String address;

    @ApiModelProperty("排水户编号")
    @TableField("code")
    private String code;

    /**
     * user_total and out_total are separate columns mapped to separate fields.
     */
    @ApiModelProperty("用水总量")
    @TableField("user_total")
    private String userTotal;

    @ApiModelProperty("用水总量")
    @TableField("out_total")
    private String outTotal;

    /**
     * Production sewage and domestic sewage are kept in separate text columns.
     */
    @ApiModelProperty("生产污水")
    @TableField("create_water")
    private String createWater;

    @ApiModelProperty("生活污水")
    @TableField("life_water")
    private String lifeWater;

    /**
     * The category is free text. The label lists eight kinds, but nothing in the class limits the
     * value to them.
     */
    @ApiModelProperty("排水户类型(工业类、洗车/汽修类、餐饮宾馆类、农贸市场类、居住区类、机关/办公类、学校类、医院类)")
    @TableField("type")
    private String type;

    /**
     * Logical delete flag, set by MyBatis-Plus deletes and skipped by its generated queries.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
