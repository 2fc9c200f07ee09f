/*
 * Attachment linked to a CCTV inspection report through infoId. It gives the file service id, the
 * file name, the suffix and the address of the stored file.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * cctv相关附件
 */
@Data
public class CctvCorrelationFileDTO {

    @ApiModelProperty("主键ID")
    private Integer id;

    @ApiModelProperty("检测报告ID")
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
