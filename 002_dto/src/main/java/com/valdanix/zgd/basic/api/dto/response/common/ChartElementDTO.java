/*
 * Generic chart datum whose name and value types are chosen by each caller, with optional type,
 * count and total fields. @Accessors(chain = true) makes the setters return this, so an element
 * can be built in a single expression.
 */
package com.valdanix.zgd.basic.api.dto.response.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 图表元素DTO
 */
@Data
@Accessors(chain = true)
@ApiModel(value = "ChartElementDTO", description = "图表元素DTO")
public class ChartElementDTO<N, V> {

    @ApiModelProperty("名称")
    private N name;

    @ApiModelProperty("值")
    private V value;

    @ApiModelProperty("类型")
    private Integer type;

    @ApiModelProperty("数量")
    private Integer num;

    @ApiModelProperty("总数")
    private Integer total;
}
