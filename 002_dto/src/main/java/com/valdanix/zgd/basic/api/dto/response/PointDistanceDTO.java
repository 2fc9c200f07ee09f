/*
 * A point returned by a range search, with its code, appendage type, coordinates, and its distance
 * in metres as a Double that may be null.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 范围点位DTO
 */
@Data
public class PointDistanceDTO {

    private Integer id;

    @ApiModelProperty("管点编号")
    private String code;

    @ApiModelProperty("附属物")
    private String appendant;

    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;

    @ApiModelProperty("距离(m)")
    private Double distance;
}
