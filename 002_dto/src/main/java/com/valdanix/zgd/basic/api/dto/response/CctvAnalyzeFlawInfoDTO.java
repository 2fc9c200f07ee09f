/*
 * Pipe segment detail for CCTV analysis that pairs the latest inspection with the one before it.
 * lastAssess and lastThins describe the most recent report, and lastButOneAssess and
 * lastButOneThins describe the previous one, so the two can be compared side by side.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * cctv分析-管段信息详情
 */
@Data
public class CctvAnalyzeFlawInfoDTO {

    @ApiModelProperty("管段编号")
    private String lineCode;

    @ApiModelProperty("起点编号")
    private String startPoint;

    @ApiModelProperty("终点编号")
    private String endPoint;

    @ApiModelProperty("管网类型")
    private String netType;

    @ApiModelProperty("管段直径")
    private String ds;

    @ApiModelProperty("管段材质")
    private String texture;

    /**
     * Length in metres, carried as a string.
     */
    @ApiModelProperty("管段长度(m)")
    private String lineLength;

    @ApiModelProperty("最近一次检测报告编号")
    private String lastInfoCode;

    @ApiModelProperty("最近一次检测时间")
    private String lastInfoTime;

    @ApiModelProperty("最近一次缺陷评估")
    private FlawAssessDetailDTO lastAssess;

    @ApiModelProperty("上一次缺陷评估")
    private FlawAssessDetailDTO lastButOneAssess;

    @ApiModelProperty("最近一次缺陷细项")
    private List<CctvFlawThinDTO> lastThins;

    @ApiModelProperty("上一次缺陷细项")
    private List<CctvFlawThinDTO> lastButOneThins;
}
