/*
 * Maps one row of cctv_monitor_well, the checklist for one manhole under an inspection. It covers
 * the cover, the fall-prevention net, the collar, ladder, chamber, inner wall and cracks, leakage,
 * channel, floor, pipes passing through, problems found and photo names. Every checklist answer is
 * a string, so yes/no items, sizes and widths share one type and the stored wording decides their
 * meaning.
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
 * CCTV检查井
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_monitor_well")
@ApiModel(value = "HsCctvMonitorWell对象", description = "CCTV检查井")
public class HsCctvMonitorWell implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Inspection record id; nothing here makes it unique, so one inspection can hold many wells.
     */
    @ApiModelProperty("检测基本信息ID")
    @TableField("info_id")
    private Integer infoId;

    /**
     * The well is identified by its code text, not by a link to another row.
     */
    @ApiModelProperty("检查井井号")
    @TableField("point_code")
    private String pointCode;

    @ApiModelProperty("井盖形状尺寸")
    @TableField("well_form_size")
    private String wellFormSize;

    @ApiModelProperty("井盖材质")
    @TableField("well_texture")
    private String wellTexture;

    @ApiModelProperty("井盖位置")
    @TableField("well_location")
    private String wellLocation;

    /**
     * These cover checks are strings, so an unanswered item is null rather than false.
     */
    @ApiModelProperty("井盖是否混盖")
    @TableField("mix")
    private String mix;

    @ApiModelProperty("井盖下沉或突起")
    @TableField("sink")
    private String sink;

    @ApiModelProperty("井盖是否破损")
    @TableField("damaged")
    private String damaged;

    @ApiModelProperty("井盖能否辨识")
    @TableField("recognize")
    private String recognize;

    @ApiModelProperty("有无防坠网")
    @TableField("prevent")
    private String prevent;

    @ApiModelProperty("防坠网是否完好")
    @TableField("prevent_good")
    private String preventGood;

    /**
     * The collar checks follow; they are also free text.
     */
    @ApiModelProperty("井圈材质")
    @TableField("walling_crib_texture")
    private String wallingCribTexture;

    @ApiModelProperty("井圈是否破损")
    @TableField("walling_damaged")
    private String wallingDamaged;

    @ApiModelProperty("井圈井盖是否配套")
    @TableField("walling_well")
    private String wallingWell;

    @ApiModelProperty("井圈与井筒是否错位")
    @TableField("walling_shaft")
    private String wallingShaft;

    @ApiModelProperty("有无爬梯/爬梯有无缺损")
    @TableField("ladder")
    private String ladder;

    @ApiModelProperty("井室（筒、身）类型")
    @TableField("orderly_type")
    private String orderlyType;

    @ApiModelProperty("井室（筒、身）是否有明显倾斜")
    @TableField("orderly_slant")
    private String orderlySlant;

    @ApiModelProperty("内壁是否抹面（粉刷）")
    @TableField("wall_plaster")
    private String wallPlaster;

    @ApiModelProperty("内壁是否有明显裂缝")
    @TableField("wall_crack")
    private String wallCrack;

    /**
     * crackWidth and crack are separate columns, and the entity does not keep them consistent with
     * wallCrack.
     */
    @ApiModelProperty("裂缝宽度")
    @TableField("crack_width")
    private String crackWidth;

    @ApiModelProperty("无裂缝")
    @TableField("crack")
    private String crack;

    @ApiModelProperty("内壁是否有明显渗漏")
    @TableField("wall_leakage")
    private String wallLeakage;

    @ApiModelProperty("是否流槽")
    @TableField("runner")
    private String runner;

    @ApiModelProperty("流槽是否破损")
    @TableField("runner_worn")
    private String runnerWorn;

    /**
     * The drop, floor and leakage answers are independent strings; for example, floorLeakage is
     * not tied to the baseboard answer.
     */
    @ApiModelProperty("是否落底")
    @TableField("is_drop")
    private String isDrop;

    @ApiModelProperty("有无底板")
    @TableField("baseboard")
    private String baseboard;

    @ApiModelProperty("井室与底板有无明显渗漏")
    @TableField("floor_leakage")
    private String floorLeakage;

    @ApiModelProperty("井室有无管线穿过")
    @TableField("pipeline")
    private String pipeline;

    @ApiModelProperty("存在问题")
    @TableField("exist_problem")
    private String existProblem;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    /**
     * A single string column holds the photo file names; this class does not define how several
     * names are separated.
     */
    @ApiModelProperty("图片文件名称")
    @TableField("file_paths")
    private String filePaths;

}
