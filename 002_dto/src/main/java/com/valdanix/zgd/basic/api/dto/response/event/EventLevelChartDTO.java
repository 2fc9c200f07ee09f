/*
 * Daily event counts by level, in two shapes. The singular fields are hidden from Swagger and hold
 * one day's general and urgent counts, while the list fields carry whole series of dates and
 * counts for a chart.
 */
package com.valdanix.zgd.basic.api.dto.response.event;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDate;
import java.util.List;

/**
 * @description: 事件等级按日统计dto
 */
@Data
public class EventLevelChartDTO {

    @ApiModelProperty(value = "日期", hidden = true)
    private LocalDate time;

    @ApiModelProperty(value = "一般事件数", hidden = true)
    private Integer generalNum;

    @ApiModelProperty(value = "紧急事件数", hidden = true)
    private Integer urgentNum;

    @ApiModelProperty(value = "日期")
    private List<LocalDate> times;

    @ApiModelProperty(value = "一般事件数")
    private List<Integer> generalNums;

    @ApiModelProperty(value = "紧急事件数")
    private List<Integer> urgentNums;
}
