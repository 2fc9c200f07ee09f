/*
 * Request body for adding or editing a receiving water body. id is required only on edit, and
 * pointId links the body to one pipe point.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 受纳水体的数据传输对象（添加对象）
 */
@Data
public class LqReceivingWaterBodyAddDTO {

    @ApiModelProperty(value = "受纳水体id,修改必传")
    private Integer id;

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "类型")
    private String type;

    @ApiModelProperty(value = "关联管点id")
    private Integer pointId;
}
