/*
 * A town list row: compared with TownDetailDTO, it adds the district name and creation time and
 * drops the attachment fields.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 镇街分页DTO
 */
@Data
public class TownPageDTO {

    private Integer id;

    @ApiModelProperty("镇街名称")
    private String townName;

    /**
     * Both the district id and its name are carried, so a page row can show the district without a
     * second lookup.
     */
    @ApiModelProperty("片区id")
    private Integer districtId;

    @ApiModelProperty("片区名称")
    private String districtName;

    @ApiModelProperty("负责人")
    private String dutyPeople;

    @ApiModelProperty("gis点id")
    private Integer gisPointId;

    @ApiModelProperty("gis面id")
    private Integer gisRegionId;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;
}
