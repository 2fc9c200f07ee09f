/*
 * Holds flow and water-quality series for one response: times, flow, speed, level and flow alarm
 * values, plus COD and turbidity readings with lower and upper alarm bounds. Every series is a
 * list, the measured ones as strings, and Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 流量/ 水质表数据
 *
 */

@Data
public class FlowQualityCureDTO {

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

    /**
     * The turbidity and COD alarm bounds are lists like the readings, so a bound can be given per
     * entry rather than once.
     */
    @ApiModelProperty("浊度预警下限")
    private List<String> turbidityAlarmLimit;

    @ApiModelProperty("浊度预警上限")
    private List<String> turbidityAlarmUpper;

    @ApiModelProperty("cod预警下限")
    private List<String> codAlarmLimit;

    @ApiModelProperty("cod预警上限")
    private List<String> codAlarmUpper;

    /**
     * The COD and turbidity readings are strings, so comparing them with the bounds above needs
     * parsing outside this class.
     */
    @ApiModelProperty("cod")
    private List<String> cods;

    @ApiModelProperty("浊度")
    private List<String> turbiditys;
}
