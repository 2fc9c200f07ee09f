/*
 * One camera monitoring point: its code and name, plus the preview address a client opens to watch
 * it.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 海康监控预览地址
 */
@Data
public class HkMonitorDTO {

    @ApiModelProperty("监控点编号")
    private String code;

    @ApiModelProperty("监控点名称")
    private String name;

    @ApiModelProperty("预览地址")
    private String url;
}
