/*
 * A live well level row: station identity, location, owning well code and the latest level
 * readings. It has no sheet mapping, responsible person, install height or gauge type.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 实时窨井DTO
 */
@Data
public class WaterLevelDetailDTO1 {

    private Integer id;

    @ApiModelProperty("编号")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("地址")
    private String location;

    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;

    @ApiModelProperty("所属窨井编号")
    private String belongPointCode;

    @ApiModelProperty("最后时间")
    private LocalDateTime lastLevelTime;

    @ApiModelProperty("最后液位值")
    private String lastWaterLevel;

    /**
     * A Boolean wrapper, so the value can be null, and Lombok generates getIsOnline for it.
     */
    @ApiModelProperty("是否在线 0在线 1离线")
    private Boolean isOnline;

    /**
     * All level and warning values are Strings, as in WaterLevelDetailDTO.
     */
    @ApiModelProperty("绝对液位")
    private String absLevel;

    @ApiModelProperty("黄海标高液位")
    private String huangLevel;

    @ApiModelProperty("液位预警值")
    private String alarmValue;

    @ApiModelProperty("满溢预警值")
    private String overflowValue;
}
