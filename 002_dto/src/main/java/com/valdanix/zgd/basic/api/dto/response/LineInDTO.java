/*
 * A connecting segment's code and depth, listed for each end in SurfaceDTO's leftCodes and
 * rightCodes.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 接入管段
 */
@Data
public class LineInDTO {

    @ApiModelProperty("管段编号")
    private String code;

    @ApiModelProperty("埋深")
    private String deep;
}
