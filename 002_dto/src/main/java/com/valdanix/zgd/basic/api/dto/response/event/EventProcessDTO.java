/*
 * One step in an event's workflow, recording who handles it, which actions it allows, whether it
 * is done, and what was recorded when it was done.
 */
package com.valdanix.zgd.basic.api.dto.response.event;

import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * @description: 事件流程dto
 */
@Data
public class EventProcessDTO {

    @ApiModelProperty(value = "流程步骤id")
    private Integer id;

    @ApiModelProperty(value = "事件id")
    private Integer eventId;

    @ApiModelProperty(value = "流程类型")
    private Integer processType;

    @ApiModelProperty(value = "处理人id")
    private Integer processorId;

    @ApiModelProperty(value = "处理组织id")
    private Integer organizationId;

    @ApiModelProperty(value = "可办理流程类型")
    private String availableTypes;

    @ApiModelProperty(value = "状态：0-待办理，1-已办理")
    private Integer status;

    @ApiModelProperty(value = "办理意见")
    private String remark;

    @ApiModelProperty(value = "办理时间")
    private LocalDateTime dealTime;

    /**
     * Because this is an Integer, it holds whole minutes only. A step lasting 90 seconds must be
     * rounded to 1 or 2 by whoever sets it.
     */
    @ApiModelProperty(value = "耗时(分钟)")
    private Integer consumeTime;

    /**
     * This holds the raw attachment ids; files holds the resolved HsFileDTO list.
     */
    @ApiModelProperty(value = "附件id")
    private String fileId;

    @ApiModelProperty(value = "附件")
    private List<HsFileDTO> files;

    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;
}
