/*
 * Response object with one line's alarm thresholds, its road and linked device names; full and
 * flow are kept as strings, and Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LineThresholdDTO {

    @ApiModelProperty("线ID")
    private Integer lineId;

    @ApiModelProperty("线编码")
    private String lineCode;

    @ApiModelProperty("道路ID")
    private Integer roadId;

    @ApiModelProperty("道路名称")
    private String roadName;

    @ApiModelProperty("设备名称")
    private String deviceNames;

    @ApiModelProperty("充溢度")
    private String full;

    @ApiModelProperty("流量")
    private String flow;

    /**
     * Per its description, 0 means enabled and 1 disabled.
     */
    @ApiModelProperty("状态 0启用 1停用")
    private Integer isOpenAlarm;
}
