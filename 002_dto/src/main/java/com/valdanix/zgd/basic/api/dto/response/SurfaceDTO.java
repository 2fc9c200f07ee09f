/*
 * Longitudinal profile data for one segment: the segment itself, its start and end points, and the
 * other segments that join at each end.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 纵断面分析DTO
 */
@Data
public class SurfaceDTO {

    @ApiModelProperty("管段信息")
    private LineDTO lineDTO;

    @ApiModelProperty("起点管点")
    private PointDTO leftPoint;

    @ApiModelProperty("终点管点")
    private PointDTO rightPoint;

    @ApiModelProperty("起点连接管段")
    private List<LineInDTO> leftCodes;

    @ApiModelProperty("终点连接管段")
    private List<LineInDTO> rightCodes;
}
