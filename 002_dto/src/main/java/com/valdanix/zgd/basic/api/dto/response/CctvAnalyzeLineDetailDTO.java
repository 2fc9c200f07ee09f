/*
 * One manhole inspection row in CCTV analysis, tied to its report by infoId. It holds the manhole
 * code, x and y as longitude and latitude strings, cover material, sinking or rising, damage,
 * problems found and remarks. It shares these checks with CctvMonitorWellDTO but adds coordinates.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * cctv分析-检查井
 */
@Data
public class CctvAnalyzeLineDetailDTO {

    @ApiModelProperty("检查井排查ID")
    private Integer id;

    @ApiModelProperty("检测报告ID")
    private Integer infoId;

    @ApiModelProperty("检查井井号")
    private String pointCode;

    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;

    @ApiModelProperty("井盖材质")
    private String wellTexture;

    @ApiModelProperty("井盖下沉或突起")
    private String sink;

    @ApiModelProperty("井盖是否破损")
    private String damaged;

    @ApiModelProperty("存在问题")
    private String existProblem;

    @ApiModelProperty("备注")
    private String remark;
}
