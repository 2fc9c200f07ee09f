/*
 * Inverted siphon entry in a CCTV report. It records the river crossed and that river's water
 * quality, the siphon segment, the manhole drop state and the height difference between the
 * upstream and downstream pipes. It also records silting, leakage, the video file name and
 * remarks.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * cctv倒虹管
 */
@Data
public class CctvReverseDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    @ApiModelProperty("检测报告ID")
    private Integer infoId;

    @ApiModelProperty("河道名称")
    private String riverName;

    @ApiModelProperty("河道水质")
    private String riverQuality;

    @ApiModelProperty("倒虹管段")
    private String reverseLineCode;

    @ApiModelProperty("检查井落底情况")
    private String dropInfo;

    @ApiModelProperty("上下游管高差")
    private String upDownHeight;

    @ApiModelProperty("管道淤积情况")
    private String depositInfo;

    @ApiModelProperty("管道渗漏情况")
    private String leakageInfo;

    @ApiModelProperty("录像文件名称")
    private String videoCurrentPath;

    @ApiModelProperty("备注")
    private String remark;
}
