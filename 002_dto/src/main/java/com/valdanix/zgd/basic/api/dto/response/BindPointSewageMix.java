/*
 * Groups the level stations and the water quality stations that are bound to manholes, each as a
 * list of their detail DTOs.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 绑定了窨井的液位站和水质站
 */
@Data
public class BindPointSewageMix {

    @ApiModelProperty("液位站")
    private List<HsWaterLevelStationDetailDTO> waterLevelStationDetailDTOS;

    @ApiModelProperty("水质站")
    private List<WaterQualityDetailDTO> waterQualityDetailDTOS;
}
