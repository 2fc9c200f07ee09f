/*
 * A per-district summary row with a name and three aggregate figures, whose boxed Double fields
 * may be null.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DistrictInfoDTO {

    @ApiModelProperty(value = "行政区域名称")
    private String districtName;

    @ApiModelProperty(value = "平均瞬时流量")
    private Double avgFlow;

    @ApiModelProperty(value = "日累计流量")
    private Double totalDay;

    @ApiModelProperty(value = "平均cod")
    private Double avgCOD;
}
