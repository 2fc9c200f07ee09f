/*
 * Paged town query. current and size default to page 1 with 10 rows when they are absent from the
 * request.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 镇街分页查询
 */
@Data
public class TownRequest {

    @ApiModelProperty("当前页")
    private Long current = 1L;

    @ApiModelProperty("每页条数")
    private Long size = 10L;

    @ApiModelProperty("片区id")
    private Integer districtId;

    @ApiModelProperty("镇街名称")
    private String townName;

    @ApiModelProperty("负责人")
    private String dutyPeople;
}
