/*
 * Links one file to an engineering project: infoId refers to the project and fileId to the file,
 * with name, suffix and address carried alongside for display.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 工程相关附件
 */
@Data
public class EngineeringCorrelationFileDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    @ApiModelProperty("工程ID")
    private Integer infoId;

    @ApiModelProperty("文件ID")
    private Integer fileId;

    @ApiModelProperty("文件名称")
    private String fileName;

    @ApiModelProperty("文件后缀")
    private String fileSuffix;

    @ApiModelProperty("文件地址")
    private String address;
}
