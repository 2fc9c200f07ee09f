/*
 * Town or street detail, with its district, its GIS point and region ids, and its attachments.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 镇街详情DTO
 */
@Data
public class TownDetailDTO {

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

    /**
     * Holds the ids as one comma-separated String, for example "3,7" for two files, while fileDTOS
     * holds the file records themselves.
     */
    @ApiModelProperty("附件id,逗号分隔")
    private String fileIds;

    @ApiModelProperty("附件")
    private List<HsFileDTO> fileDTOS;
}
