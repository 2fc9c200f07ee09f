/*
 * Event count trend for a chart: the dates come as preformatted Strings in times, and the counts
 * come in a parallel list.
 */
package com.valdanix.zgd.basic.api.dto.response.event;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * @description: 事件数量趋势dto
 */
@Data
public class EventNumTrendDTO {

    @ApiModelProperty(value = "日期")
    private List<String> times;

    @ApiModelProperty(value = "事件数量")
    private List<Integer> count;
}
