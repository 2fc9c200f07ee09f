/*
 * One row of manhole alarm settings: the well, its road, the bound device, the two level limits as
 * Strings, and the on-off alarm flag.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ManHoleThresholdDTO {
    @ApiModelProperty("窨井ID")
    private Integer pointId;

    @ApiModelProperty("窨井编码")
    private String pointCode;

    @ApiModelProperty("道路ID")
    private Integer roadId;

    @ApiModelProperty("道路名称")
    private String roadName;

    @ApiModelProperty("设备ID")
    private Integer deviceId;

    @ApiModelProperty("设备名称")
    private String deviceName;

    @ApiModelProperty("液位阈值")
    private String levelThresholdValue;

    @ApiModelProperty("液位满溢预警值")
    private String fullAlertValue;

    /**
     * An Integer flag, so it is null when the setting was never stored.
     */
    @ApiModelProperty("状态 0启用 1停用")
    private Integer isOpenAlarm;
}
