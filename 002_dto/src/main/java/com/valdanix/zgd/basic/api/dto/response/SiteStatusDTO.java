/*
 * A slim station status row: code, name, address, coordinates and online flag, without the
 * readings kept in the rain, flow and level detail DTOs.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 站点状态DTO
 */
@Data
public class SiteStatusDTO {

    private Integer id;

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "地址")
    private String location;

    @ApiModelProperty(value = "经度")
    private String x;

    @ApiModelProperty(value = "纬度")
    private String y;

    @ApiModelProperty(value = "是否在线 0在线 1离线")
    private Boolean isOnline;
}
