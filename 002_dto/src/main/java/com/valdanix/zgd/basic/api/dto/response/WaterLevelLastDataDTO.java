/*
 * Carries the latest value of one factor at one station, with its time held both as a Long
 * timestamp and as a LocalDateTime.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class WaterLevelLastDataDTO {

    @ApiModelProperty("站点编码")
    private String stationCode;

    @ApiModelProperty("因子名称")
    private String factorCode;

    @ApiModelProperty("时间戳")
    private Long longTime;

    private LocalDateTime localDateTime;

    @ApiModelProperty("值")
    private String value;
}
