/*
 * CCTV analysis for one defect type: the total count, counts per level as name-value pairs, and
 * each defect item with its coordinates.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * cctv分析-缺陷类型
 */
@Data
public class CctvAnalyzeFlawDTO {

    @ApiModelProperty("缺陷数")
    private Integer flawCount;

    @ApiModelProperty("缺陷等级分布(name:等级 value:缺陷数)")
    private List<NameValueDTO> levels;

    @ApiModelProperty("缺陷细项(含坐标)")
    private List<CctvFlawThinDTO> thins;
}
