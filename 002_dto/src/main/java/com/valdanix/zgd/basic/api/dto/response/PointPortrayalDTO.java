/*
 * A point profile: the full point detail plus its level and flow station details, used for each
 * end of LinePortrayalDTO. Equality also compares the inherited fields.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 管点画像DTO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PointPortrayalDTO extends HsPointDetailDTO {

    @ApiModelProperty("液位计详情")
    private HsWaterLevelStationDetailDTO levelStationDetailDTO;

    @ApiModelProperty("流量计详情")
    private HsWaterFlowStationDetailDTO flowStationDetailDTO;
}
