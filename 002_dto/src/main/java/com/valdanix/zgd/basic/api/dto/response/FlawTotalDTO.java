/*
 * Defect totals for a set of inspected segments; the Integer wrappers stay null, not zero, when a
 * count was never set.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 缺陷统计
 */
@Data
public class FlawTotalDTO {

    @ApiModelProperty("检测管段数")
    private Integer lineCount;

    @ApiModelProperty("有缺陷管段数")
    private Integer flawLineCount;

    @ApiModelProperty("结构性缺陷数")
    private Integer constructionCount;

    @ApiModelProperty("功能性缺陷数")
    private Integer functionCount;
}
