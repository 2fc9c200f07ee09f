/*
 * Filter for event queries. @Accessors(chain = true) makes each setter return this, so a whole
 * filter can be built in one expression. Fields marked hidden do not appear in the API docs; they
 * carry the timeout flag, the status and source-type lists, and the current user's id,
 * organization and organization type.
 */
package com.valdanix.zgd.basic.api.dto.request.event;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * 事件查询条件
 */
@Data
@Accessors(chain = true)
public class EventQueryDTO {

    @ApiModelProperty(value = "开始时间")
    private String start;

    @ApiModelProperty(value = "结束时间")
    private String end;

    @ApiModelProperty(value = "事件状态")
    private Integer eventStatus;

    @ApiModelProperty(value = "办理状态：已办、待办")
    private Integer eventProcessStatus;

    @ApiModelProperty(value = "是否超时", hidden = true)
    private Integer timeStatus;

    @ApiModelProperty(value = "统计的事件状态", hidden = true)
    private List<Integer> queryStatus;

    @ApiModelProperty(value = "事件来源类型", hidden = true)
    private List<Integer> sourceTypes;

    @ApiModelProperty(value = "当前用户id", hidden = true)
    private Integer userId;

    @ApiModelProperty(value = "当前用户所属单位id", hidden = true)
    private Integer organizationId;

    @ApiModelProperty(value = "当前用户所属单位类型", hidden = true)
    private Integer organizationType;
}
