/*
 * Request body for adding or editing a district. The same shape serves both: id is left null on
 * add and is required on edit.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 片区新增或修改
 */
@Data
public class DistrictRequestDTO {

    @ApiModelProperty("主键ID,修改必传")
    private Integer id;

    @ApiModelProperty("片区名称")
    private String districtName;

    @ApiModelProperty("排序")
    private Integer orderField;

    @ApiModelProperty("片区边界点")
    private List<LqDistrictPointDTO> districtPoint;
}
