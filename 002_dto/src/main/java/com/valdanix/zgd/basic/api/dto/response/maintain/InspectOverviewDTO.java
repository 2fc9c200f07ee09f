/*
 * Headline patrol totals: the number of patrols, the distance covered, the events found and the
 * coverage rate. Chained setters let the whole object be built in one expression.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.math.BigDecimal;

/**
 * 巡查概览统计
 */
@Data
@Accessors(chain = true)
public class InspectOverviewDTO {

    @ApiModelProperty(value = "巡查次数")
    private Integer num;

    @ApiModelProperty(value = "巡查里程")
    private BigDecimal distance;

    @ApiModelProperty(value = "事件数")
    private Integer eventNum;

    @ApiModelProperty(value = "巡查覆盖率")
    private Double coverRate;
}
