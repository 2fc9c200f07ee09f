/*
 * One entry of a patrol ranking, named by either a road or a district, together with its patrol
 * count and distance.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 巡查排名
 */
@Data
public class InspectRankDTO {

    @ApiModelProperty(value = "名称（道路或片区）")
    private String name;

    @ApiModelProperty(value = "巡查次数")
    private Integer num;

    @ApiModelProperty(value = "巡查里程")
    private BigDecimal distance;
}
