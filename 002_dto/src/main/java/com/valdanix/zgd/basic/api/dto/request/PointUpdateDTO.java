/*
 * Moves a dragged pipe point, found by its code, to a new x (longitude) and y (latitude), both
 * given as strings.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 管点拖拽修改坐标
 */
@Data
public class PointUpdateDTO {

    @ApiModelProperty("管点编号")
    private String code;

    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;
}
