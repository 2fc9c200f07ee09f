package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * cctv检查井排查情况
 */
@Data
public class CctvMonitorWellDTO {

    /**
     * Full manhole survey from a CCTV inspection report, tied to the report by infoId and to the
     * manhole by pointCode. It checks the cover, the ring, the ladder, the chamber and its walls,
     * the flow channel and the base, then records problems found, remarks and picture names. Each
     * check is a free text string rather than a boolean, so answers are kept as entered.
     */
    @ApiModelProperty("主键ID")
    private Integer id;

    @ApiModelProperty("检测报告ID")
    private Integer infoId;

    @ApiModelProperty("检查井井号")
    private String pointCode;

    @ApiModelProperty("井盖形状尺寸")
    private String wellFormSize;

    @ApiModelProperty("井盖材质")
    private String wellTexture;

    @ApiModelProperty("井盖位置")
    private String wellLocation;

    @ApiModelProperty("井盖是否混盖")
    private String mix;

    @ApiModelProperty("井盖下沉或突起")
    private String sink;

    @ApiModelProperty("井盖是否破损")
    private String damaged;

    @ApiModelProperty("井盖能否辨识")
    private String recognize;

    @ApiModelProperty("有无防坠网")
    private String prevent;

    @ApiModelProperty("防坠网是否完好")
    private String preventGood;

    /**
     * Fields starting with walling describe the ring that holds the cover, not the chamber wall.
     */
    @ApiModelProperty("井圈材质")
    private String wallingCribTexture;

    @ApiModelProperty("井圈是否破损")
    private String wallingDamaged;

    @ApiModelProperty("井圈井盖是否配套")
    private String wallingWell;

    @ApiModelProperty("井圈与井筒是否错位")
    private String wallingShaft;

    @ApiModelProperty("有无爬梯/爬梯有无缺损")
    private String ladder;

    @ApiModelProperty("井室（筒、身）类型")
    private String orderlyType;

    @ApiModelProperty("井室（筒、身）是否有明显倾斜")
    private String orderlySlant;

    @ApiModelProperty("内壁是否抹面（粉刷）")
    private String wallPlaster;

    @ApiModelProperty("内壁是否有明显裂缝")
    private String wallCrack;

    /**
     * crackWidth and crack go with wallCrack; crack holds the no-crack answer.
     */
    @ApiModelProperty("裂缝宽度")
    private String crackWidth;

    @ApiModelProperty("无裂缝")
    private String crack;

    @ApiModelProperty("内壁是否有明显渗漏")
    private String wallLeakage;

    @ApiModelProperty("是否流槽")
    private String runner;

    @ApiModelProperty("流槽是否破损")
    private String runnerWorn;

    @ApiModelProperty("是否落底")
    private String isDrop;

    @ApiModelProperty("有无底板")
    private String baseboard;

    @ApiModelProperty("井室与底板有无明显渗漏")
    private String floorLeakage;

    @ApiModelProperty("井室有无管线穿过")
    private String pipeline;

    @ApiModelProperty("存在问题")
    private String existProblem;

    @ApiModelProperty("备注")
    private String remark;

    /**
     * Picture file names are held in one string, not in a list.
     */
    @ApiModelProperty("图片文件名称")
    private String filePaths;
}
