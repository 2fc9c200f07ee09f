/*
 * A general name-value node that can nest children through childs to form a tree.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 名称-值DTO
 */
@Data
@NoArgsConstructor
public class NameValueDTO {

    @ApiModelProperty("id")
    private Integer id;

    @ApiModelProperty("站点id")
    private Integer lid;

    @ApiModelProperty("编号")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("值")
    private String value;

    /**
     * The list is of the same type, so nesting depth has no fixed limit; it stays null unless set,
     * since neither constructor fills it.
     */
    @ApiModelProperty("子项")
    private List<NameValueDTO> childs;

    public NameValueDTO(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public NameValueDTO(Integer id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
