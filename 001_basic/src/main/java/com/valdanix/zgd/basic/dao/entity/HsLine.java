/*
 * Maps one line row, a pipe segment of the network asset model. It holds the segment's code and
 * end node codes, start coordinates, and burial depths and elevations at both ends. It also holds
 * material, diameter, type, layer, flow direction, road, length and area, dates and age, and alarm
 * thresholds with an on/off switch. The row further carries the latest fill and speed readings, a
 * health value, a version and a data source. Most measures are strings, so the class enforces no
 * unit or range. Creation time is filled on insert and deletion is logical.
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
 * 中位线资产线表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("line")
@ApiModel(value = "HsLine对象", description = "中位线资产线表")
public class HsLine implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("管线编号")
    @TableField("code")
    private String code;

    /**
     * A node code rather than a numeric id, so it matches the code column of the node table, not
     * its key.
     */
    @ApiModelProperty("起点编号")
    @TableField("start_point")
    private String startPoint;

    @ApiModelProperty("终点编号")
    @TableField("end_point")
    private String endPoint;

    @ApiModelProperty("起点经度")
    @TableField("start_point_x")
    private String startPointX;

    @ApiModelProperty("起点纬度")
    @TableField("start_point_y")
    private String startPointY;

    @ApiModelProperty("管网类型")
    @TableField("net_type")
    private String netType;

    /**
     * Depth and elevation are separate values at each end; nothing here derives one from the other
     * or checks them against the node table.
     */
    @ApiModelProperty("起点埋深")
    @TableField("start_deep")
    private String startDeep;

    @ApiModelProperty("终点埋深")
    @TableField("end_deep")
    private String endDeep;

    @ApiModelProperty("起点高程")
    @TableField("start_z")
    private String startZ;

    @ApiModelProperty("终点高程")
    @TableField("end_z")
    private String endZ;

    @ApiModelProperty("管线材质")
    @TableField("line_texture")
    private String lineTexture;

    @ApiModelProperty("埋设方式")
    @TableField("lay_way")
    private String layWay;

    @ApiModelProperty("管径")
    @TableField("ds")
    private String ds;

    @ApiModelProperty("管线类型")
    @TableField("line_type")
    private String lineType;

    @ApiModelProperty("图层")
    @TableField("layer")
    private String layer;

    @ApiModelProperty("流向")
    @TableField("direction_id")
    private Integer directionId;

    @ApiModelProperty("所在道路")
    @TableField("road_name")
    private String roadName;

    @ApiModelProperty("管线长度")
    @TableField("line_length")
    private String lineLength;

    @ApiModelProperty("所属区域")
    @TableField("area")
    private String area;

    @ApiModelProperty("年份")
    @TableField("year")
    private String year;

    @ApiModelProperty("探测日期")
    @TableField("detect_date")
    private LocalDateTime detectDate;

    @ApiModelProperty("竣工日期")
    @TableField("completed_date")
    private LocalDateTime completedDate;

    /**
     * A full date-time, while lineAge is a separate whole number; the class does not recompute the
     * age from this date.
     */
    @ApiModelProperty("埋设年份")
    @TableField("buried_year")
    private LocalDateTime buriedYear;

    @ApiModelProperty("管龄")
    @TableField("line_age")
    private Integer lineAge;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    @ApiModelProperty("gis编号")
    @TableField("gis_id")
    private Integer gisId;

    /**
     * Several ids share one string, so finding the lines that use a file means matching inside the
     * text rather than an indexed lookup.
     */
    @ApiModelProperty("附件ID，逗号分隔")
    @TableField("file_ids")
    private String fileIds;

    @ApiModelProperty("满管度阈值")
    @TableField("full_threshold_value")
    private String fullThresholdValue;

    @ApiModelProperty("流量阈值")
    @TableField("flow_threshold_value")
    private String flowThresholdValue;

    /**
     * Boxed Integer with no values defined here; Lombok names the accessors getIsOpenAlarm and
     * setIsOpenAlarm.
     */
    @ApiModelProperty("是否开启报警")
    @TableField("is_open_alarm")
    private Integer isOpenAlarm;

    /**
     * Only the last written reading is kept here; no earlier values are held in this class.
     */
    @ApiModelProperty("最新满管度")
    @TableField("last_full")
    private String lastFull;

    @ApiModelProperty("最新流速")
    @TableField("last_speed")
    private String lastSpeed;

    @ApiModelProperty("健康度")
    @TableField("health")
    private String health;

    @ApiModelProperty("版本号")
    @TableField("version")
    private String version;

    @ApiModelProperty("数据来源")
    @TableField("source_of_data")
    private String sourceOfData;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private String dataTime;

    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
