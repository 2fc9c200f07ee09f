/*
 * A minimal pair of an Integer id and a name, with Lombok-generated accessors, equals and
 * hashCode.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class IdNameDTO {

    @ApiModelProperty("ID")
    private Integer id;

    @ApiModelProperty("名称")
    private String name;
}
