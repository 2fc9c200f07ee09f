/*
 * Response data holder describing one discharge outlet and its linked pipe point; Lombok @Data
 * generates getters, setters, equals, hashCode and toString for every field.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class LqOutletDetailDTO {

    private Integer id;

    @ApiModelProperty("排放口名称")
    private String name;

    @ApiModelProperty("排放口类型")
    private String type;

    @ApiModelProperty("受纳水体编号")
    private String riverCode;

    @ApiModelProperty("是否有排门")
    private String havePlank;

    @ApiModelProperty("出流形式")
    private String outflowForm;

    /**
     * Elevations, like the discharge amounts below, are kept as Strings, so no numeric parsing,
     * unit or range check happens in this class.
     */
    @ApiModelProperty("底部高程(m)")
    private String bottomElevation;

    @ApiModelProperty("顶部高程(m)")
    private String topElevation;

    @ApiModelProperty("权属单位")
    private String ownershipUnit;

    @ApiModelProperty("探测单位")
    private String detectionUnit;

    @ApiModelProperty("地址")
    private String address;

    /**
     * Only the id is stored here; the linked point's full detail goes in the next field, and
     * nothing in this class keeps the two in step.
     */
    @ApiModelProperty("管联管点id")
    private Integer pointId;

    @ApiModelProperty("管点详情")
    private HsPointDetailDTO hsPointDetailDTO;

    @ApiModelProperty("排放口编号")
    private String code;

    @ApiModelProperty("设计排污能力")
    private String designBlowdownCapacity;

    @ApiModelProperty("工业废污水排放量")
    private String industrialWasteWater;

    @ApiModelProperty("混合废污水排放量")
    private String mixedWasteWater;

    @ApiModelProperty("其他废污水排放量")
    private String otherWasteWater;

    @ApiModelProperty("年排放废污水总量")
    private String yearWasteWater;

    /**
     * LocalDateTime carries no zone or offset.
     */
    @ApiModelProperty("探测日期")
    private LocalDateTime detectDate;

    @ApiModelProperty("备注")
    private String remark;

    /**
     * Coordinates are Strings too, so parse them before any arithmetic.
     */
    @ApiModelProperty("地面高程")
    private String z;

    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;
}
