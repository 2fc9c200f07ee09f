/*
 * One row of the app's pipe segment list. Code, start and end points, network type, material,
 * diameter, road name and length are all strings.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * app管段列表
 */
@Data
public class AppLineDTO {

    /**
     * Segment id, the only field here without an ApiModelProperty description.
     */
    private Integer id;

    @ApiModelProperty("编号")
    private String code;

    @ApiModelProperty("起点")
    private String startPoint;

    @ApiModelProperty("终点")
    private String endPoint;

    @ApiModelProperty("管线性质")
    private String netType;

    @ApiModelProperty("材质")
    private String lineTexture;

    @ApiModelProperty("管径")
    private String ds;

    @ApiModelProperty("道路名")
    private String roadName;

    @ApiModelProperty("线长度")
    private String lineLength;
}
