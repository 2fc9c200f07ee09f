/*
 * A point in a longitudinal profile analysis: its code, ground elevation, well depth and
 * coordinates, all as Strings and nested in SurfaceDTO.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 纵断面分析管点DTO
 */
@Data
public class PointDTO {

    @ApiModelProperty("管点编号")
    private String code;

    @ApiModelProperty("地面高程")
    private String z;

    @ApiModelProperty("井深")
    private String wellDeep;

    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;
}
