/*
 * Extends the point detail with a road id, a linked level gauge and the live level status;
 * equality also compares the inherited point fields.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 窨井弹窗详情DTO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ManHoleDetailDTO extends HsPointDetailDTO {

    @ApiModelProperty("道路id")
    private Integer roadId;

    @ApiModelProperty("关联液位计")
    private ConcatLevelDTO levelDTO;

    @ApiModelProperty("液位实时状态")
    private RealStatusDTO realStatusDTO;
}
