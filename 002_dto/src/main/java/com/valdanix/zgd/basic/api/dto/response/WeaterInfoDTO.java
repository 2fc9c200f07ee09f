/*
 * Carries rainfall figures in millimetres for today, this month, this year and last year; Lombok
 * @Data generates accessors, equals and toString.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class WeaterInfoDTO {

    @ApiModelProperty(value = "今日雨量(mm)")
    private Double todayValue;
    
    @ApiModelProperty(value = "本月雨量(mm)")
    private Double mounthValue;
    
    @ApiModelProperty(value = "去年雨量(mm)")
    private Double lastYear;
    
    @ApiModelProperty(value = "今年雨量(mm)")
    private Double thisYear;
}
