/*
 * Maps each row of water_point_level_station to a Lombok-built object for MyBatis-Plus, describing
 * one level gauge: its identity, position, contact, mounting height and its latest reading. The
 * latest-reading fields hold a copy of the newest value and its time, which this class does not
 * update on its own, and logically deleted rows are hidden from generated queries.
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
 * 点位液位计
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("water_point_level_station")
@ApiModel(value = "WaterPointLevelStation对象", description = "点位液位计")
public class WaterPointLevelStation implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("站点编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("站点名称")
    @TableField("name")
    private String name;

    /**
     * The API description gives 1 for ultrasonic and 2 for pressure; nothing here rejects other
     * values or null.
     */
    @ApiModelProperty("类型 1超声波 2压力式")
    @TableField("type")
    private Integer type;

    @ApiModelProperty("经度")
    @TableField("x")
    private String x;

    @ApiModelProperty("纬度")
    @TableField("y")
    private String y;

    @ApiModelProperty("位置")
    @TableField("location")
    private String location;

    @ApiModelProperty("所属窨井编号")
    @TableField("belong_point_code")
    private String belongPointCode;

    @ApiModelProperty("负责人")
    @TableField("duty_people")
    private String dutyPeople;

    @ApiModelProperty("联系电话")
    @TableField("phone")
    private String phone;

    @ApiModelProperty("安装高度")
    @TableField("install_height")
    private String installHeight;

    /**
     * A boxed Boolean named with an is prefix, so Lombok generates getIsOnline and setIsOnline,
     * and null stays distinct from false.
     */
    @ApiModelProperty("是否在线")
    @TableField("is_online")
    private Boolean isOnline;

    /**
     * Stored as text like the levels in the reading tables; set it together with lastDataTime so
     * the two describe one reading.
     */
    @ApiModelProperty("最新液位")
    @TableField("last_water_level")
    private String lastWaterLevel;

    @ApiModelProperty("最新数据时间")
    @TableField("last_data_time")
    private LocalDateTime lastDataTime;

    @ApiModelProperty("排序字段")
    @TableField("order_field")
    private Integer orderField;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
