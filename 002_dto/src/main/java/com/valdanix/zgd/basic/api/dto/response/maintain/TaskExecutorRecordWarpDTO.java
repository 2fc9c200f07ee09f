/*
 * Execution record list paired with counts of finished and still-running records. The counts are
 * separate fields, so they need not match the size of the list.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * 巡查记录列表（带状态统计）
 */
@Data
@Accessors(chain = true)
public class TaskExecutorRecordWarpDTO {

    @ApiModelProperty(value = "执行记录")
    private List<TaskExecutorRecordDTO> records;

    @ApiModelProperty(value = "已结束数量")
    private Integer endNum;

    @ApiModelProperty(value = "执行中数量")
    private Integer executingNum;
}
