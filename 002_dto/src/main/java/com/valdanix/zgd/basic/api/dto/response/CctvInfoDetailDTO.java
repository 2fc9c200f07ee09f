/*
 * Header of a CCTV inspection report. It holds the report code and the inspection start and end as
 * LocalDateTime, plus the inspecting body and the project name and location. It also holds the
 * inspected pipe's type, diameter, material, segment count and length, the nature of the
 * inspection and the conclusion. Other CCTV DTOs refer back to it through infoId.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * cctv检测报告详情
 */
@Data
public class CctvInfoDetailDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    @ApiModelProperty("检测报告编号")
    private String code;

    @ApiModelProperty("检测开始时间")
    private LocalDateTime monitorStartTime;

    @ApiModelProperty("检测结束时间")
    private LocalDateTime monitorEndTime;

    @ApiModelProperty("检测机构")
    private String monitorDepartment;

    @ApiModelProperty("工程名称")
    private String projectName;

    @ApiModelProperty("工程地点")
    private String projectLocation;

    @ApiModelProperty("检测管段")
    private String pipeCode;

    @ApiModelProperty("管道类型")
    private String pipeType;

    @ApiModelProperty("管道直径")
    private String pipeDs;

    @ApiModelProperty("管道材质")
    private String pipeTexture;

    @ApiModelProperty("管道段数")
    private Integer pipeCount;

    @ApiModelProperty("管道长度")
    private String pipeLength;

    @ApiModelProperty("检测性质")
    private String monitorProperty;

    @ApiModelProperty("结论")
    private String result;
}
