/*
 * Groups time points and value series for a rain and sewage mixing response, with accessors
 * generated by Lombok @Data.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
public class rainSewageMixingDTO {
    /**
     * Times are LocalDateTime values, while every value series is kept as strings.
     */
    @ApiModelProperty("时间")
    private List<LocalDateTime> time;
    @ApiModelProperty("监测数据")
    private List<String> monitorValue;
    @ApiModelProperty("降雨量")
    private List<String> rainValue;
    @ApiModelProperty("旱季液位")
    private List<String> dryValue;
    @ApiModelProperty("雨污混接量")
    private List<String> value;
}
