/*
 * Request body for adding or editing a town or street. It links the record to a district, a GIS
 * point id, a GIS region id and comma-separated attachment ids.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 镇街新增或修改
 */
@Data
public class TownAddOrUpdateRequest {

    @ApiModelProperty("主键id,修改必传")
    private Integer id;

    @ApiModelProperty("镇街名称")
    private String townName;

    @ApiModelProperty("片区id")
    private Integer districtId;

    @ApiModelProperty("负责人")
    private String dutyPeople;

    @ApiModelProperty("gis点id")
    private Integer gisPointId;

    @ApiModelProperty("gis面id")
    private Integer gisRegionId;

    @ApiModelProperty("附件id,逗号分隔")
    private String fileIds;

    /**
     * These two flags tell an edit that the GIS point or the region was removed.
     */
    @ApiModelProperty("是否删除了点标识")
    private Boolean isDeletePoint;

    @ApiModelProperty("是否删除了面标识")
    private Boolean isDeleteRegion;
}
