/*
 * One branch pipe entry from a CCTV inspection report, linked to the report by infoId and to its
 * main pipe by mainLineCode. It records where the branch joins, its diameter and material, whether
 * it is connected, the drainage user, the end cap, over-limit discharge and water level, all as
 * text.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * cctv支管信息
 */
@Data
public class BranchPipeDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    @ApiModelProperty("检测报告ID")
    private Integer infoId;

    @ApiModelProperty("主管编号")
    private String mainLineCode;

    @ApiModelProperty("支管方位")
    private String branchLineLocation;

    @ApiModelProperty("支管井位")
    private String branchPointLocation;

    @ApiModelProperty("支管编号")
    private String branchLineCode;

    @ApiModelProperty("支管管径")
    private String branchDs;

    @ApiModelProperty("支管管材")
    private String branchTexture;

    @ApiModelProperty("有否接入")
    private String isJoin;

    @ApiModelProperty("接入管种")
    private String joinPipe;

    @ApiModelProperty("排水户")
    private String drainAwayWater;

    @ApiModelProperty("封头情况")
    private String headPlate;

    @ApiModelProperty("超标排水情况")
    private String overproof;

    @ApiModelProperty("水位情况")
    private String waterLevel;

    @ApiModelProperty("备注")
    private String remark;
}
