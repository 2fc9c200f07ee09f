/*
 * Longitude and latitude as primitive doubles, so an unset coordinate reads 0.0 and is never null.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 经纬度坐标
 */
@Data
public class GpsDTO {

    @ApiModelProperty("经度")
    private double lon;

    @ApiModelProperty("纬度")
    private double lat;
}
