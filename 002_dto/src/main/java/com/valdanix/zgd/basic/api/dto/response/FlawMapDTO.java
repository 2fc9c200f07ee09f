/*
 * Carries one pipe segment for a defect map: its code, its start and end coordinates as strings,
 * and the defect details that carry their own coordinates.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 缺陷地图
 */
@Data
public class FlawMapDTO {

    @ApiModelProperty("管段编号")
    private String lineCode;

    @ApiModelProperty("起点经度")
    private String startX;

    @ApiModelProperty("起点纬度")
    private String startY;

    @ApiModelProperty("终点经度")
    private String endX;

    @ApiModelProperty("终点纬度")
    private String endY;

    @ApiModelProperty("缺陷细项(含坐标)")
    private List<CctvFlawThinDTO> thins;
}
