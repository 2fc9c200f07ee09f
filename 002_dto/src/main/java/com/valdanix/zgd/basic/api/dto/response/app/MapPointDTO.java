/*
 * Map feature for the app. It is either a single point with coordinates or, for a pipeline, a
 * segment whose two ends are nested MapPointDTO instances. The type string tells which case
 * applies, using the codes listed on that field.
 */
package com.valdanix.zgd.basic.api.dto.response.app;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * app地图点位DTO
 */
@Data
@ApiModel(value = "MapPointDTO", description = "app地图点位DTO")
public class MapPointDTO {

    @ApiModelProperty("类型 0管线 1窨井 2液位 3流量 4雨量 5水质")
    private String type;

    @ApiModelProperty("编号")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("经度")
    private Double longitude;

    @ApiModelProperty("纬度")
    private Double latitude;

    @ApiModelProperty("管线起点")
    private MapPointDTO startPoint;

    @ApiModelProperty("管线终点")
    private MapPointDTO endPoint;
}
