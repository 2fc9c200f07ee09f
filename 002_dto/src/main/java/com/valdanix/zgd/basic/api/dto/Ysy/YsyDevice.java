/*
 * Carries one 萤石云 device as plain fields. Lombok @Data supplies the accessors, equals and
 * toString, and each Swagger label names its field.
 */
package com.valdanix.zgd.basic.api.dto.Ysy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 萤石云设备
 */
@Data
public class YsyDevice {

    @ApiModelProperty("设备id")
    private String id;

    @ApiModelProperty("设备序列号")
    private String deviceSerial;

    @ApiModelProperty("设备名称")
    private String deviceName;

    @ApiModelProperty("设备类型")
    private String deviceType;

    @ApiModelProperty("在线状态")
    private String status;

    @ApiModelProperty("网络地址")
    private String netAddress;
}
