package com.valdanix.zgd.basic.api.dto.response.sys;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 数据字典
 */
@Data
public class SysDictionaryDTO {

    @ApiModelProperty(value = "id")
    private Integer id;

    @ApiModelProperty(value = "上级id")
    private Integer parentId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "编码")
    private String code;

    @ApiModelProperty(value = "排序")
    private Integer orderIndex;

    @ApiModelProperty(value = "下级数量")
    private Integer count;

    @ApiModelProperty(value = "下级字典")
    private List<SysDictionaryDTO> children;
}
