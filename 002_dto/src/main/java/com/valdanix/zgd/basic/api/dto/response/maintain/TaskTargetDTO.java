package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 任务关联对象
 */
@Data
public class TaskTargetDTO {

    @ApiModelProperty(value = "id")
    private Integer id;

    @ApiModelProperty(value = "任务id")
    private Integer taskId;

    @ApiModelProperty(value = "对象id")
    private Integer targetId;

    @ApiModelProperty(value = "对象名称")
    private String targetName;

    @ApiModelProperty(value = "对象类型")
    private Integer targetType;
}
