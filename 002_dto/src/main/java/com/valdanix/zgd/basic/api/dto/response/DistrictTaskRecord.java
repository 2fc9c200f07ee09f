/*
 * A patrol record row: Lombok's @Data adds accessors, and status holds the numeric code while
 * statusName carries its display text.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 片区巡查记录
 */
@Data
public class DistrictTaskRecord {

    @ApiModelProperty("片区ID")
    private Integer id;

    @ApiModelProperty("片区名称")
    private String districtName;

    @ApiModelProperty("巡查状态 0：执行中 1：已结束")
    private Integer status;

    @ApiModelProperty("巡查状态名称")
    private String statusName;
}
