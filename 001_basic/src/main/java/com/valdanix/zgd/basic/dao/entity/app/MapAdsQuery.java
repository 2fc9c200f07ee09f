/*
 * Carries a map viewport as a longitude and latitude box for range queries. It has no @TableName
 * or column mapping, so it travels as request data and is not a table row.
 */
package com.valdanix.zgd.basic.dao.entity.app;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 地图范围查询条件
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "MapAdsQuery对象", description = "地图范围查询条件")
public class MapAdsQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All four bounds are Doubles and may be null, and nothing here checks that each minimum lies
     * below its maximum.
     */
    @ApiModelProperty("最小经度")
    private Double minLongitude;

    @ApiModelProperty("最大经度")
    private Double maxLongitude;

    @ApiModelProperty("最小纬度")
    private Double minLatitude;

    @ApiModelProperty("最大纬度")
    private Double maxLatitude;

}
