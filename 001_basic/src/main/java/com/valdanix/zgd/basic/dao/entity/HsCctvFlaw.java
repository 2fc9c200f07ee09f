/*
 * Maps one row of cctv_flaw, one inspected pipe segment under an inspection record. It holds the
 * segment's code, diameter, material, type, burial depths, total and inspected lengths, and the id
 * of the video covering it.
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
 * 管道内部缺陷
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_flaw")
@ApiModel(value = "HsCctvFlaw对象", description = "管道内部缺陷")
public class HsCctvFlaw implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key; HsCctvFlawThin.flawId, labelled as the defect id, groups observations
     * under a row like this.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("检测基本信息ID")
    @TableField("info_id")
    private Integer infoId;

    @ApiModelProperty("管段编号")
    @TableField("line_code")
    private String lineCode;

    @ApiModelProperty("管段直径(mm)")
    @TableField("ds")
    private String ds;

    @ApiModelProperty("管段材质")
    @TableField("texture")
    private String texture;

    @ApiModelProperty("管段类型")
    @TableField("net_type")
    private String netType;

    @ApiModelProperty("起点埋深(m)")
    @TableField("start_deep")
    private String startDeep;

    @ApiModelProperty("终点埋深(m)")
    @TableField("end_deep")
    private String endDeep;

    /**
     * Total and inspected lengths are both text, and the entity does not check that the inspected
     * length stays within the segment length.
     */
    @ApiModelProperty("管段长度(m)")
    @TableField("line_length")
    private String lineLength;

    @ApiModelProperty("检测长度(m)")
    @TableField("line_monitor_length")
    private String lineMonitorLength;

    /**
     * Integer wrapper holding the numeric id of the segment's video file; it can be null.
     */
    @ApiModelProperty("视频文件ID")
    @TableField("video_id")
    private Integer videoId;

}
