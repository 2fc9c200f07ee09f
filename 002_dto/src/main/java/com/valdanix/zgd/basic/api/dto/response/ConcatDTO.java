/*
 * Result of a connectivity analysis: the manhole codes and the segment codes lying on the
 * connected path.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 连通性分析结果
 */
@Data
public class ConcatDTO {

    @ApiModelProperty("连通路径上的窨井编号")
    private List<String> pCodes;

    @ApiModelProperty("连通路径上的管段编号")
    private List<String> lCodes;
}
