/*
 * Daily patrol statistics in two shapes. Hidden singular fields hold one day's figures, and list
 * fields hold the series for a chart. Setters chain through @Accessors.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/**
 * 巡查按日统计
 */
@Data
@Accessors(chain = true)
public class InspectCountByDayDTO {

    @ApiModelProperty(value = "日期", hidden = true)
    private LocalDate time;

    @ApiModelProperty(value = "巡查次数", hidden = true)
    private Integer num;

    @ApiModelProperty(value = "巡查里程", hidden = true)
    private BigDecimal distance;

    @ApiModelProperty(value = "巡查时长(单位：秒)", hidden = true)
    private Integer duration;

    @ApiModelProperty(value = "事件数", hidden = true)
    private Integer eventNum;

    @ApiModelProperty(value = "日期")
    private List<LocalDate> times;

    @ApiModelProperty(value = "巡查次数")
    private List<Integer> nums;

    @ApiModelProperty(value = "巡查里程")
    private List<BigDecimal> distances;

    /**
     * The unit changes from seconds in the singular duration field to hours in this list. For
     * example, 5400 seconds becomes 1.5 before it is added to the series.
     */
    @ApiModelProperty(value = "巡查时长(单位：小时)")
    private List<BigDecimal> durations;

    @ApiModelProperty(value = "事件数")
    private List<Integer> eventNums;
}
