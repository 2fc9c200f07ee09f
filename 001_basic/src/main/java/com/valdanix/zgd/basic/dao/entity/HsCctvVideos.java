/*
 * Maps one cctv_videos row for MyBatis-Plus, tying a named video to an inspection record, a pipe
 * segment code and a stored file id. Lombok supplies accessors, equality and a builder, while the
 * no-args constructor lets the mapper build rows reflectively.
 */
package com.valdanix.zgd.basic.dao.entity;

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
 * 视频表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_videos")
@ApiModel(value = "HsCctvVideos对象", description = "视频表")
public class HsCctvVideos implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database: insert with id null and MyBatis-Plus writes the
     * generated value back into this field.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("检测基本信息ID")
    @TableField("monitor_info_id")
    private Integer monitorInfoId;

    @ApiModelProperty("管段编号")
    @TableField("line_code")
    private String lineCode;

    @ApiModelProperty("视频名称")
    @TableField("video_name")
    private String videoName;

    @ApiModelProperty("文件ID")
    @TableField("file_id")
    private Integer fileId;

}
