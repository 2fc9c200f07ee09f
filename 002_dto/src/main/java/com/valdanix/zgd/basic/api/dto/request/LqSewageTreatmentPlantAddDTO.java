package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 污水厂的数据传输对象（添加对象）
 */
@Data
public class LqSewageTreatmentPlantAddDTO {

    @ApiModelProperty(value = "污水厂id,修改必传")
    private Integer id;

    @ApiModelProperty(value = "污水厂编号")
    private String code;

    @ApiModelProperty(value = "污水厂名称")
    private String name;

    @ApiModelProperty(value = "关联管点id")
    private List<Integer> ponitIds;
}
