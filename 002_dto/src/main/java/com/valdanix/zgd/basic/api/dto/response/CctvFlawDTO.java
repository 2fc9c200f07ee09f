/*
 * Defect summary for one pipe segment in a CCTV report: diameter, material, type, burial depth at
 * start and end, full and inspected length in metres, the inspection video and the defect items
 * found. flawCount is carried separately from thins, so nothing here keeps the two in step.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * cctv缺陷细项-管段
 */
@Data
public class CctvFlawDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    @ApiModelProperty("检测报告ID")
    private Integer infoId;

    @ApiModelProperty("管段编号")
    private String lineCode;

    @ApiModelProperty("管段直径(mm)")
    private String ds;

    @ApiModelProperty("管段材质")
    private String texture;

    @ApiModelProperty("管段类型")
    private String netType;

    @ApiModelProperty("起点埋深(m)")
    private String startDeep;

    @ApiModelProperty("终点埋深(m)")
    private String endDeep;

    @ApiModelProperty("管段长度(m)")
    private String lineLength;

    @ApiModelProperty("检测长度(m)")
    private String lineMonitorLength;

    @ApiModelProperty("视频文件ID")
    private Integer videoId;

    @ApiModelProperty("视频路径")
    private String videoPath;

    @ApiModelProperty("缺陷数")
    private Integer flawCount;

    @ApiModelProperty("缺陷细项")
    private List<CctvFlawThinDTO> thins;
}
