/*
 * A stored file reference with id, name, address and an Integer type code; it is the attachment
 * element of TownDetailDTO.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 文件
 */
@Data
public class HsFileDTO {

    @ApiModelProperty("文件ID")
    private Integer id;

    @ApiModelProperty("文件名称")
    private String fileName;

    @ApiModelProperty("文件地址")
    private String address;

    @ApiModelProperty("文件类型")
    private Integer fileType;
}
