/*
 * Response model carrying a sludge plant's id, code, name and completion date, with accessors
 * generated by Lombok @Data.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 污泥厂响应DTO
 */
@Data
public class ZgdSludgePlantResDTO {
    private Integer id;

    @ApiModelProperty("污泥厂编号")
    private String code;

    @ApiModelProperty("污泥厂名称")
    private String name;

    @ApiModelProperty("建成日期")
    private LocalDateTime buildDate;
}
