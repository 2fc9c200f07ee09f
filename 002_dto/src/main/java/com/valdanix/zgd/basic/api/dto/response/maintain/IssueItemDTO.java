/*
 * Node of the maintenance issue tree. parentId points up to the parent, and children holds the
 * nodes below, so a whole tree can be sent nested.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 巡养问题项
 */
@Data
public class IssueItemDTO {

    @ApiModelProperty(value = "id")
    private Integer id;

    @ApiModelProperty(value = "上级id")
    private Integer parentId;

    @ApiModelProperty(value = "问题项名称")
    private String name;

    @ApiModelProperty(value = "下级问题项")
    private List<IssueItemDTO> children;
}
