/*
 * Carries one day's flow statistics for a response: the date plus cumulative flow, average speed
 * and average flow, each held as a string rather than a number.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDate;

@Data
public class FlowSpeedDTO {


    /**
     * 时间
     */
    @ApiModelProperty("时间")
    private LocalDate time;

    /**
     * 日累计流量
     */
    @ApiModelProperty("日累计流量")
    private String totalFlow;

    /**
     * 日平均流速
     */
    @ApiModelProperty("日平均流速")
    private String avgSpeed;

    /**
     * 日平均流量
     */
    @ApiModelProperty("日平均流量")
    private String avgFlow;
}
