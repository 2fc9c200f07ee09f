/*
 * Holds paging input for the app pipe list. When omitted, current and size default to page 1 of 10
 * rows.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * app管段列表查询
 */
@Data
public class AppLineRequestDTO {

    @ApiModelProperty("当前页")
    private Long current = 1L;

    @ApiModelProperty("每页条数")
    private Long size = 10L;
}
