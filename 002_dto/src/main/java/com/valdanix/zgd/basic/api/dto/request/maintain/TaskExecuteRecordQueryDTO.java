/*
 * Filter for task execution records by time range, by record types (0 patrol, 1 testing, 2 repair)
 * and by districts. The executor id is hidden from the API docs.
 */
package com.valdanix.zgd.basic.api.dto.request.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 任务执行记录查询条件
 */
@Data
public class TaskExecuteRecordQueryDTO {

    @ApiModelProperty(value = "开始时间")
    private String start;

    @ApiModelProperty(value = "结束时间")
    private String end;

    @ApiModelProperty(value = "执行记录类型：0-巡查,1-检测,2-维修")
    private List<Integer> types;

    @ApiModelProperty(value = "片区id")
    private List<Integer> districtIdList;

    @ApiModelProperty(value = "执行人id", hidden = true)
    private Integer userId;
}
