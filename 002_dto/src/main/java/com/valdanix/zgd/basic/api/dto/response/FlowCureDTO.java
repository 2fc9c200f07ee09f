/*
 * Holds a flow curve for one response: timestamps plus flow, speed, level and flow alarm values,
 * each as a list, with accessors, equals, hashCode and toString generated by Lombok @Data.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 流量点数据
 *
 */

@Data
public class FlowCureDTO {

    /**
     * Times are LocalDateTime, but every measured series below is a list of strings, so nothing
     * here parses or checks the numbers.
     */
    @ApiModelProperty("时间")
    private List<LocalDateTime> localTimes;

    @ApiModelProperty("流量")
    private List<String> flows;

    @ApiModelProperty("流速")
    private List<String> speeds;

    @ApiModelProperty("液位")
    private List<String> waterLevels;

    @ApiModelProperty("流量预警值")
    private List<String> flowAlarmValue;
}
