/*
 * Link between an event and one affected object, either a pipeline or a manhole according to
 * targetType. It carries the object's id together with its code and name.
 */
package com.valdanix.zgd.basic.api.dto.response.event;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description: 事件对象dto
 */
@Data
public class EventTargetDTO {

    @ApiModelProperty(value = "id")
    private Integer id;

    @ApiModelProperty(value = "事件id")
    private Integer eventId;

    @ApiModelProperty(value = "目标类型:0-管线，1-窨井")
    private Integer targetType;

    @ApiModelProperty(value = "目标id")
    private Integer targetId;

    @ApiModelProperty(value = "目标编码")
    private String targetCode;

    @ApiModelProperty(value = "目标名称")
    private String targetName;
}
