/*
 * Request that starts an execution record for a task and a target at a given position. The type
 * code selects patrol, inspection or repair.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 开始执行
 */
@Data
public class ExecutorRecordStartDTO {

    @ApiModelProperty(value = "任务id")
    private Integer taskId;

    @ApiModelProperty(value = "执行类型：0-巡查,1-检测,2-维修", required = true)
    private Integer type;

    @ApiModelProperty(value = "执行对象id")
    private Integer targetId;

    @ApiModelProperty(value = "经度", required = true)
    private Double longitude;

    @ApiModelProperty(value = "纬度", required = true)
    private Double latitude;

    @ApiModelProperty(value = "执行人id", hidden = true)
    private Integer executorId;
}
