/*
 * Maintenance task definition: how often it recurs, the window in which it is active, its state,
 * and the people and objects assigned to it.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 巡养任务
 */
@Data
public class TaskDTO {

    @ApiModelProperty(value = "id")
    private Integer id;

    @ApiModelProperty(value = "任务名称")
    private String name;

    @ApiModelProperty(value = "任务类型")
    private Integer type;

    @ApiModelProperty(value = "频率类型：0-一次性,1-每日,2-每周,3-每月,4-每年")
    private Integer rateType;

    @ApiModelProperty(value = "生效开始时间")
    private LocalDateTime effectiveTimeStart;

    @ApiModelProperty(value = "生效结束时间")
    private LocalDateTime effectiveTimeEnd;

    /**
     * Status 2 marks the task as expired. Nothing in this class compares effectiveTimeEnd with the
     * current time, so readers see whatever status was stored.
     */
    @ApiModelProperty(value = "任务状态：0-停用,1-启用,2-已过期")
    private Integer status;

    @ApiModelProperty(value = "问题项id")
    private Integer issueItemId;

    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "执行人")
    private List<SysUserDTO> executor;

    @ApiModelProperty(value = "任务对象")
    private List<TaskTargetDTO> target;
}
