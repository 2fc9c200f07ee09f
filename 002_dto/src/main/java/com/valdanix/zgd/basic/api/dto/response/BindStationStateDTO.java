/*
 * Splits the manholes that have bound devices into two lists of manhole codes, by whether the
 * device is online or offline.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 绑定设备的窨井状态
 */
@Data
public class BindStationStateDTO {

    @ApiModelProperty("在线设备的窨井编号")
    private List<String> inLineList;

    @ApiModelProperty("离线设备的窨井编号")
    private List<String> offLineList;
}
