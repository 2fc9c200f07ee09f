/*
 * Request body listing the SmID values of the pipe points and pipe lines whose 2D and 3D records
 * are matched.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 二维与三维管点、管线SmID对应
 */
@Data
public class ConcatRequestDTO {

    @ApiModelProperty("管点SmID")
    private List<Integer> pointSmIds;

    @ApiModelProperty("管线SmID")
    private List<Integer> lineSmIds;
}
