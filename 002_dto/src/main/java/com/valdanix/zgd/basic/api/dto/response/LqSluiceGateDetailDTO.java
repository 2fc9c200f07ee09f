/*
 * Details of a sluice gate, laid out like the overflow weir DTO: ownership and detection units,
 * detection date, a linked pointId with the nested point record, and the gate's own elevation and
 * coordinates.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 闸门详情DTO
 */
@Data
public class LqSluiceGateDetailDTO {

    private Integer id;

    @ApiModelProperty("闸门名称")
    private String name;

    @ApiModelProperty("闸门编号")
    private String code;

    @ApiModelProperty("闸门类别")
    private String type;

    @ApiModelProperty("权属单位")
    private String ownershipUnit;

    @ApiModelProperty("探测单位")
    private String detectionUnit;

    @ApiModelProperty("地址")
    private String address;

    /**
     * A LocalDateTime, so a detection date also carries a time of day.
     */
    @ApiModelProperty("探测日期")
    private LocalDateTime detectDate;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("管联管点id")
    private Integer pointId;

    @ApiModelProperty("管点详情")
    private HsPointDetailDTO hsPointDetailDTO;

    @ApiModelProperty("地面高程")
    private String z;

    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;
}
