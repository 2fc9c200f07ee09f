/*
 * Submits a finished repair in one request with its own start and end times, instead of the
 * separate start and end execution requests. The type and executorId fields are hidden from
 * Swagger, but they are still read from JSON like any other field.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * 维修记录提交
 */
@Data
public class RepairSubmitDTO {

    @ApiModelProperty(value = "任务id")
    private Integer taskId;

    @ApiModelProperty(value = "维修对象id")
    private Integer targetId;

    @ApiModelProperty(value = "开始时间")
    private LocalDateTime start;

    @ApiModelProperty(value = "结束时间")
    private LocalDateTime end;

    @ApiModelProperty(value = "执行结果")
    private String executeResult;

    @ApiModelProperty(value = "地址")
    private String address;

    @ApiModelProperty(value = "文件id")
    private String fileId;

    @ApiModelProperty(value = "执行类型", hidden = true)
    private Integer type;

    @ApiModelProperty(value = "执行人id", hidden = true)
    private Integer executorId;
}
