/*
 * Maps each row of zgd_monitor to a Lombok-built object for MyBatis-Plus, describing a video
 * camera. It holds the camera's serial, IP, status, type, play address, position, linked
 * standing-water station and attachments. There is no logical-delete field, so MyBatis-Plus
 * deletes remove rows, and updateTime is left to MyBatis-Plus's fill mechanism.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
import java.time.LocalDateTime;

/**
 * 视频监控
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("zgd_monitor")
@ApiModel(value = "ZgdMonitor对象", description = "视频监控")
public class ZgdMonitor implements Serializable {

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

    @ApiModelProperty("设备序列号")
    @TableField("device_serial")
    private String deviceSerial;

    @ApiModelProperty("ip")
    @TableField("ip")
    private String ip;

    @ApiModelProperty("状态")
    @TableField("status")
    private String status;

    @ApiModelProperty("设备类型")
    @TableField("device_type")
    private String deviceType;

    @ApiModelProperty("类型")
    @TableField("type")
    private String type;

    @ApiModelProperty("播放地址")
    @TableField("address")
    private String address;

    /**
     * Position uses longitude and latitude columns instead of the x and y columns the other device
     * tables use.
     */
    @ApiModelProperty("经度")
    @TableField("longitude")
    private String longitude;

    @ApiModelProperty("纬度")
    @TableField("latitude")
    private String latitude;

    @ApiModelProperty("安装位置")
    @TableField("location")
    private String location;

    /**
     * Refers to a standing-water station by numeric id; nothing here checks that the row exists.
     */
    @ApiModelProperty("所属积水监测站id")
    @TableField("belong_water_log_id")
    private Integer belongWaterLogId;

    /**
     * Holds several attachment ids in one comma-separated string, so readers must split on commas
     * to get each id.
     */
    @ApiModelProperty("附件id(逗号分隔)")
    @TableField("file_ids")
    private String fileIds;

    @ApiModelProperty("排序")
    @TableField("order_index")
    private Integer orderIndex;

    /**
     * FieldFill.INSERT_UPDATE asks a registered MetaObjectHandler to set this on every insert and
     * update made through MyBatis-Plus.
     */
    @ApiModelProperty("更新时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
