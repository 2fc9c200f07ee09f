/*
 * Carries liquid-level readings with their times and thresholds as three lists for an API
 * response.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
public class WaterlogMonitorRealDataDTO {

    /**
     * Nothing here ties the three list lengths together.
     */
    @ApiModelProperty(value = "数据时间")
    private List<LocalDateTime> dataTime;

    @ApiModelProperty(value = "液位数据")
    private List<String> level;

    @ApiModelProperty(value = "液位阈值")
    private List<String> levelThreshold;
}
