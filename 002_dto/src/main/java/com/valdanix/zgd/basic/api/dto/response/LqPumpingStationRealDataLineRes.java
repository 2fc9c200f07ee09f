/*
 * Holds the data for a time-series line chart. Each list is one series, and the lists line up only
 * by index with `dataTime`.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
public class LqPumpingStationRealDataLineRes {

    @ApiModelProperty(value = "液位")
    private List<String> level;

    @ApiModelProperty(value = "数据时间")
    private List<LocalDateTime> dataTime;

    @ApiModelProperty(value = "流量")
    private List<String> flow;

    /**
     * The three numbered currents are Doubles, while level and flow are Strings.
     */
    @ApiModelProperty(value = "1#电流")
    private List<Double> oneElectric;

    @ApiModelProperty(value = "2#电流")
    private List<Double> twoElectric;

    @ApiModelProperty(value = "3#电流")
    private List<Double> threeElectric;

}
