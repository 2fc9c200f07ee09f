/*
 * Holds inflow and infiltration series as separate lists of timestamps, monitored readings,
 * rainfall, dry-season flow and result values; Lombok @Data generates the accessors.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
public class InflowInfiltraDTO {

    @ApiModelProperty(value = "时间")
    private List<LocalDateTime> time;

    /**
     * Readings are stored as strings, so any numeric parsing or formatting happens outside this
     * class.
     */
    @ApiModelProperty(value = "监测数据")
    private List<String> monitorValue;

    @ApiModelProperty(value = "降雨量")
    private List<String> rainValue;

    @ApiModelProperty(value = "旱季流量")
    private List<String> dryValue;

    @ApiModelProperty(value = "入流入渗量")
    private List<String> value;

}
