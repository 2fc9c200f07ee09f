/*
 * Inputs to a segment health calculation: the segment code, an Integer pipe age, the material and
 * ds, all with Lombok accessors.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 管段健康度计算参数
 */
@Data
public class LineHealthDTO {

    @ApiModelProperty("管段编号")
    private String code;

    @ApiModelProperty("管龄")
    private Integer lineAge;

    @ApiModelProperty("材质")
    private String lineTexture;

    @ApiModelProperty("管径")
    private String ds;
}
