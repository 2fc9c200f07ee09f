/*
 * Level gauge linked to a manhole. It gives the station code and name, the online state and the
 * latest level reading as a string.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 窨井关联的液位计
 */
@Data
public class ConcatLevelDTO {

    @ApiModelProperty("液位计ID")
    private Integer id;

    @ApiModelProperty("站点编号")
    private String code;

    @ApiModelProperty("站点名称")
    private String name;

    @ApiModelProperty("是否在线")
    private Boolean isOnline;

    @ApiModelProperty("最新液位")
    private String lastWaterLevel;
}
