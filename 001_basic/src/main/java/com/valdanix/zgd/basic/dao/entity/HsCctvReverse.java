/*
 * Maps one row of cctv_reverse, recorded under an inspection. It holds the river name and water
 * quality, the inverted-siphon segment, the manhole drop, the height difference between upstream
 * and downstream pipes, silting and leakage notes, the recording's file name and a remark.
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
 * 逆坡信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_reverse")
@ApiModel(value = "HsCctvReverse对象", description = "逆坡信息")
public class HsCctvReverse implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Inspection record id; nothing here makes it unique, so one inspection can have several of
     * these rows.
     */
    @ApiModelProperty("检测基本信息ID")
    @TableField("info_id")
    private Integer infoId;

    @ApiModelProperty("河道名称")
    @TableField("river_name")
    private String riverName;

    @ApiModelProperty("河道水质")
    @TableField("river_quality")
    private String riverQuality;

    @ApiModelProperty("倒虹管段")
    @TableField("reverse_line_code")
    private String reverseLineCode;

    @ApiModelProperty("检查井落底情况")
    @TableField("drop_info")
    private String dropInfo;

    /**
     * The height difference is kept as text, so its unit and sign are whatever was written on
     * import.
     */
    @ApiModelProperty("上下游管高差")
    @TableField("up_down_height")
    private String upDownHeight;

    @ApiModelProperty("管道淤积情况")
    @TableField("deposit_info")
    private String depositInfo;

    @ApiModelProperty("管道渗漏情况")
    @TableField("leakage_info")
    private String leakageInfo;

    /**
     * Stores the recording as a file name in text, whereas HsCctvFlaw links its video by a numeric
     * file id.
     */
    @ApiModelProperty("录像文件名称")
    @TableField("video_current_path")
    private String videoCurrentPath;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

}
