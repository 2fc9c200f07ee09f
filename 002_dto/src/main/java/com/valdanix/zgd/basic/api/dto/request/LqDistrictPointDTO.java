/*
 * One boundary vertex of a district, given as a longitude and latitude pair.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 片区边界点
 */
@Data
public class LqDistrictPointDTO {

    @ApiModelProperty("经度")
    private Double longitude;

    @ApiModelProperty("纬度")
    private Double latitude;
}
