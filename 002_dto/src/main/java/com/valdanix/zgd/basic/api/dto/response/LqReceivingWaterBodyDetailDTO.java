/*
 * Details of a receiving water body tied to a pipe point by pointId, with the point record nested
 * and the body's own coordinates alongside.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 受纳水体详情DTO
 */
@Data
public class LqReceivingWaterBodyDetailDTO {

    private Integer id;

    @ApiModelProperty("受纳水体名称")
    private String name;

    @ApiModelProperty("受纳水体编号")
    private String code;

    /**
     * The type code is a String, so it compares as the text "1", not as the number 1.
     */
    @ApiModelProperty("类型(1.湖泊 2.河流)")
    private String type;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("管联管点id")
    private Integer pointId;

    @ApiModelProperty("管点详情")
    private HsPointDetailDTO hsPointDetailDTO;

    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;
}
