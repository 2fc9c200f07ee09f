/*
 * CCTV analysis summary for sewage and rain networks: segment count, total length in metres,
 * structural and functional level distributions counted in segments, and an assessment for each
 * segment.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * cctv分析-污水和雨水管网
 */
@Data
public class CctvAnalyzeLineDTO {

    @ApiModelProperty("检测管段数")
    private Integer lineCount;

    @ApiModelProperty("检测管段总长度(m)")
    private String lineLength;

    @ApiModelProperty("结构性缺陷等级分布(name:等级 value:管段数)")
    private List<NameValueDTO> constructionLevels;

    @ApiModelProperty("功能性缺陷等级分布(name:等级 value:管段数)")
    private List<NameValueDTO> functionLevels;

    @ApiModelProperty("管段评估")
    private List<FlawAssessDetailDTO> lines;
}
