/*
 * Request body for adding or editing a sludge plant with its code, name and build date. id is null
 * on add and is required on edit.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * 污泥厂的数据传输对象（添加对象）
 */
@Data
public class ZgdSludgePlantAddDTO {

    @ApiModelProperty(value = "污泥厂id,修改必传")
    private Integer id;

    @ApiModelProperty(value = "污泥厂编号")
    private String code;

    @ApiModelProperty(value = "污泥厂名称")
    private String name;

    @ApiModelProperty(value = "建成日期")
    private LocalDateTime buildDate;
}
