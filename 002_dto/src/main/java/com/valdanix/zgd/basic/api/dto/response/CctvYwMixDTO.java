/*
 * Rain and sewage cross-connection found in a CCTV report, tied to it by infoId. It records the
 * point code, location and type, pipe diameter in mm and material, flow in cubic metres per day,
 * severity, picture file names and remarks.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * cctv雨污混接
 */
@Data
public class CctvYwMixDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    @ApiModelProperty("检测报告ID")
    private Integer infoId;

    @ApiModelProperty("混接点编号")
    private String mixPointCode;

    @ApiModelProperty("混接位置")
    private String mixLocation;

    @ApiModelProperty("混接类型")
    private String mixType;

    @ApiModelProperty("混接管管径(mm)")
    private String mixDs;

    @ApiModelProperty("混接管管材")
    private String mixTexture;

    @ApiModelProperty("混接水量(m³/d)")
    private String waterVolume;

    @ApiModelProperty("混接程度")
    private String mixLevel;

    @ApiModelProperty("图片文件名称")
    private String filePaths;

    @ApiModelProperty("备注")
    private String remark;
}
