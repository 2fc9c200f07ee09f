/*
 * A label whose state is held as the text PRIVATE or PUBLIC, with its display name and the
 * creator's id and name.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 标签DTO
 */
@Data
public class LqTipDTO {

    private Integer id;

    @ApiModelProperty("标签名称")
    private String tipName;

    @ApiModelProperty("状态(私有 PRIVATE 公有 PUBLIC)")
    private String state;

    @ApiModelProperty("状态名称")
    private String stateName;

    @ApiModelProperty("创建人id")
    private Integer createBy;

    @ApiModelProperty("创建人姓名")
    private String createByName;
}
