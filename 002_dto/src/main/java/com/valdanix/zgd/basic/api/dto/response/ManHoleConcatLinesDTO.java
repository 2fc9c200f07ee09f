/*
 * A manhole and its connected segments: those ending at the well go in leftLines, and those
 * starting there go in rightLines.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 窨井连接管段DTO
 */
@Data
public class ManHoleConcatLinesDTO {

    @ApiModelProperty("窨井详情")
    private HsPointDetailDTO pointDetailDTO;

    @ApiModelProperty("流入管段(以该井为终点)")
    private List<HsLineDetailDTO> leftLines;

    @ApiModelProperty("流出管段(以该井为起点)")
    private List<HsLineDetailDTO> rightLines;
}
