/*
 * Holds monitoring chart data: Long timestamps with Double lists for rainfall,
 * inflow-infiltration, measured flow and dry-season flow, with accessors generated by Lombok
 * @Data.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class FlowMonitorDTO {

    /**
     * Unlike the other curve holders, times here are Long values rather than LocalDateTime.
     */
    @ApiModelProperty("时间戳")
    private List<Long> times;

    @ApiModelProperty("降雨量")
    private List<Double> rains;

    @ApiModelProperty("入流入渗量")
    private List<Double> intFlows;

    @ApiModelProperty("监测流量")
    private List<Double> monitorValues;

    @ApiModelProperty("旱季流量")
    private List<Double> hjValues;
}
