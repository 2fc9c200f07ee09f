/*
 * One CCTV inspection record in a pipe segment profile: report id, report code, inspection time as
 * a string, video paths and the record's defect items.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 管段画像-cctv检测记录
 */
@Data
public class CctvMonitorDTO {

    @ApiModelProperty("检测报告ID")
    private Integer infoId;

    @ApiModelProperty("检测编号")
    private String infoCode;

    @ApiModelProperty("检测时间")
    private String infoTime;

    @ApiModelProperty("视频路径")
    private List<String> videoPaths;

    @ApiModelProperty("缺陷细项")
    private List<CctvFlawThinDTO> thinDTOList;
}
