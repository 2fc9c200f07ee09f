/*
 * Status 3 stands for both disabled and expired tasks. The hidden statusList holds a set of
 * statuses.
 */
package com.valdanix.zgd.basic.api.dto.request.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 任务查询条件
 */
@Data
public class TaskQueryDTO {

    @ApiModelProperty(value = "任务状态，3-停用和已过期")
    private Integer status;

    @ApiModelProperty(value = "查询的任务状态", hidden = true)
    private List<Integer> statusList;
}
