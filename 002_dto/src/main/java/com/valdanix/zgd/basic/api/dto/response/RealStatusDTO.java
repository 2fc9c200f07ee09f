/*
 * A live reading: the value as a String, its timestamp, an Integer status code, and the warning
 * value as a String.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 实时状态DTO
 */
@Data
public class RealStatusDTO {

    @ApiModelProperty("实时值")
    private String value;

    @ApiModelProperty("最后时间")
    private LocalDateTime lastTime;

    @ApiModelProperty("状态 1正常 2预警")
    private Integer status;

    @ApiModelProperty("预警值")
    private String alarmValue;
}
