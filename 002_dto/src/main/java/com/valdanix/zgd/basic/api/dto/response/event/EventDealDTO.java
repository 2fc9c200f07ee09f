/*
 * Command describing one action on an event's current workflow step. It names the step and event,
 * the action type, and options such as remark, deadline, assignee and pass verdict.
 */
package com.valdanix.zgd.basic.api.dto.response.event;

import com.valdanix.zgd.basic.api.dto.enums.EventProcessEnum;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;

/**
 * @description: 事件处置dto
 */
@Data
@Accessors(chain = true)
public class EventDealDTO {

    @ApiModelProperty(value = "当前流程步骤id", required = true)
    private Integer id;

    @ApiModelProperty(value = "事件id", required = true)
    private Integer eventId;

    @ApiModelProperty(value = "处理类型", required = true)
    private Integer type;

    /**
     * This is the typed form of type and is hidden from the docs. The class never converts type
     * into it, so it stays null until something sets it.
     */
    @ApiModelProperty(value = "处理类型枚举", hidden = true)
    private EventProcessEnum eventProcessEnum;

    @ApiModelProperty(value = "处理意见")
    private String remark;

    @ApiModelProperty(value = "处置时限")
    private LocalDateTime timeLimit;

    @ApiModelProperty(value = "指派人员id")
    private Integer userId;

    /**
     * This is held as a String, so it must be compared with "0" and "1" rather than with integers.
     */
    @ApiModelProperty(value = "评价是否通过：0-不通过，1-通过")
    private String isPass;

    @ApiModelProperty(value = "附件id")
    private String fileId;

    @ApiModelProperty(value = "处理人id", hidden = true)
    private Integer processorId;

    @ApiModelProperty(value = "处理人所属组织id", hidden = true)
    private Integer organizationId;
}
