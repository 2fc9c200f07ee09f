/*
 * Patrol counts and distances per district in two shapes: hidden singular fields for one district
 * and list fields for a chart. Setters chain through @Accessors.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.List;

/**
 * 巡查片区分布统计
 */
@Data
@Accessors(chain = true)
public class InspectCountByDistrictDTO {

    @ApiModelProperty(value = "片区", hidden = true)
    private String district;

    @ApiModelProperty(value = "巡查次数", hidden = true)
    private Integer num;

    /**
     * This distance is a BigDecimal, unlike the Double distance in PointUploadDTO.
     */
    @ApiModelProperty(value = "巡查里程", hidden = true)
    private BigDecimal distance;

    @ApiModelProperty(value = "片区")
    private List<String> districts;

    @ApiModelProperty(value = "巡查次数")
    private List<Integer> nums;

    @ApiModelProperty(value = "巡查里程")
    private List<BigDecimal> distances;
}
