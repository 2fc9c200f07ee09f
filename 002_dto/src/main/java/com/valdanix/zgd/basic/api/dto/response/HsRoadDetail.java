/*
 * Describes a road with its district and the codes of the pipe points and lines linked to it;
 * unlike the export DTOs, it has no Excel mapping.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

@Data
public class HsRoadDetail {

    private Integer id;

    @ApiModelProperty("道路名")
    private String roadName;

    @ApiModelProperty("片区id")
    private Integer districtId;

    private String districtName;

    @ApiModelProperty("道路长度")
    private String roadLength;

    /**
     * Lombok does not initialise this list, so it stays null until it is set.
     */
    @ApiModelProperty("关联点位编码")
    private List<String> pointCodes;

    @ApiModelProperty("关联线编码")
    private List<String> lineCodes;

    @ApiModelProperty("gis_id")
    private Integer gisId;

    private Boolean isDeleteGis;

}
