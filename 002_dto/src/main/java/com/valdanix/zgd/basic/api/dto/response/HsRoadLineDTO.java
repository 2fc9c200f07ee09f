/*
 * Pairs a line code with the id and name of its road; Lombok generates accessors.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(value = "HsRoadLineDTO", description = "道路管线DTO")
public class HsRoadLineDTO {
    private String lineCode;
    private Integer roadId;
    private String roadName;
}
