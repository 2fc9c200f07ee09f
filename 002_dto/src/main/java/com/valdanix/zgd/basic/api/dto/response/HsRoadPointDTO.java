/*
 * Pairs a point code with the id and name of its road; Lombok generates accessors.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(value = "HsRoadPointDTO", description = "道路窨井DTO")
public class HsRoadPointDTO {
    private String pointCode;
    private Integer roadId;
    private String roadName;
}
