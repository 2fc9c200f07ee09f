package com.valdanix.zgd.basic.api.dto.Ysy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 萤石云播放地址
 * <p>
 * Filled from the data of either the v2 address call (id, url, expireTime) or the limited address
 * call (channel addresses with begin and end time); fields of the other call stay null.
 */
@Data
public class VideoAddress {

    @ApiModelProperty("地址id")
    private String id;

    @ApiModelProperty("播放地址")
    private String url;

    @ApiModelProperty("过期时间")
    private String expireTime;

    @ApiModelProperty("设备序列号")
    private String deviceSerial;

    @ApiModelProperty("通道号")
    private Integer channelNo;

    @ApiModelProperty("设备名称")
    private String deviceName;

    @ApiModelProperty("流畅直播地址")
    private String liveAddress;

    @ApiModelProperty("高清直播地址")
    private String hdAddress;

    @ApiModelProperty("流畅rtmp地址")
    private String rtmp;

    @ApiModelProperty("高清rtmp地址")
    private String rtmpHd;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("开始时间(毫秒时间戳)")
    private Long beginTime;

    @ApiModelProperty("结束时间(毫秒时间戳)")
    private Long endTime;
}
