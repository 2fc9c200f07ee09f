/*
 * Track point uploaded while an execution record is running. It carries the record id, a required
 * position, and an optional distance in metres.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 点位上传
 */
@Data
public class PointUploadDTO {

    @ApiModelProperty(value = "执行记录id", required = true)
    private Integer recordId;

    @ApiModelProperty(value = "经度", required = true)
    private Double longitude;

    @ApiModelProperty(value = "纬度", required = true)
    private Double latitude;

    @ApiModelProperty(value = "里程(米)")
    private Double distance;
}
