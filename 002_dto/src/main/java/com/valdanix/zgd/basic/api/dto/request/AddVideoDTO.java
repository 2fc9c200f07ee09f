/*
 * Carries the input for adding a CCTV video, linking an uploaded file id to a detection record id
 * under a given name.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * cctv检测视频新增
 */
@Data
public class AddVideoDTO {

    @ApiModelProperty("cctv检测基础信息id")
    private Integer monitorId;

    @ApiModelProperty("视频名称（起点-终点.扩展名）")
    private String videoName;

    @ApiModelProperty("视频文件id")
    private Integer videoId;
}
