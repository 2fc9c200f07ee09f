/*
 * Maps one cctv_yw_mix row, recording a single mixed-connection point found during an inspection:
 * where it is, its type, pipe size and material, water volume, severity and pictures. Every
 * measurement is held as text, so no unit conversion or numeric check happens here.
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
 * 污水连接管
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_yw_mix")
@ApiModel(value = "HsCctvYwMix对象", description = "污水连接管")
public class HsCctvYwMix implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * The column is info_id here, while the video table names its inspection link monitor_info_id,
     * so queries joining the two must use each table's own column name.
     */
    @ApiModelProperty("检测基本信息ID")
    @TableField("info_id")
    private Integer infoId;

    @ApiModelProperty("混接点编号")
    @TableField("mix_point_code")
    private String mixPointCode;

    @ApiModelProperty("混接位置")
    @TableField("mix_location")
    private String mixLocation;

    @ApiModelProperty("混接类型")
    @TableField("mix_type")
    private String mixType;

    /**
     * Kept as text, so compare diameters only after parsing them, because in string order "1000"
     * comes before "300".
     */
    @ApiModelProperty("混接管管径(mm)")
    @TableField("mix_ds")
    private String mixDs;

    @ApiModelProperty("混接管管材")
    @TableField("mix_texture")
    private String mixTexture;

    @ApiModelProperty("混接水量(m³/d)")
    @TableField("water_volume")
    private String waterVolume;

    @ApiModelProperty("混接程度")
    @TableField("mix_level")
    private String mixLevel;

    @ApiModelProperty("图片文件名称")
    @TableField("file_paths")
    private String filePaths;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

}
