/*
 * Holds one real-time flow reading: a Long time plus flow, speed, level and forward cumulative
 * flow as strings, with Lombok-generated accessors.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class FlowRealDTO {
    @ApiModelProperty("时间")
    private Long time;

    @ApiModelProperty("流量")
    private String flow;

    @ApiModelProperty("速度")
    private String speed;

    @ApiModelProperty("液位")
    private String waterLevel;

    /**
     * Forward cumulative total, kept apart from the instantaneous flow above.
     */
    @ApiModelProperty("正向累计流量")
    private String flowTotal;
}
