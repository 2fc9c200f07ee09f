/*
 * One upload record from the file service, pairing the returned fid with the file's name, type and
 * suffix and the master URL of the service.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 文件服务上传记录
 */
@Data
public class FileRecordDto {

    @ApiModelProperty("文件服务记录id")
    private Integer id;

    @ApiModelProperty("文件fid")
    private String fid;

    @ApiModelProperty("文件名称")
    private String fileName;

    @ApiModelProperty("文件类型")
    private Integer fileType;

    @ApiModelProperty("文件服务地址")
    private String seaWeedfsMasterUrl;

    @ApiModelProperty("文件后缀")
    private String suffix;
}
