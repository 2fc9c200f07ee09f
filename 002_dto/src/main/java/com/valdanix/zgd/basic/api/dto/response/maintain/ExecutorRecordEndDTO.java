/*
 * Request that finishes an execution record. It carries the final position, the distance in
 * metres, the result text, attachments, and the ids of any issue items found.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 结束执行
 */
@Data
public class ExecutorRecordEndDTO {

    @ApiModelProperty(value = "执行记录id", required = true)
    private Integer recordId;

    @ApiModelProperty(value = "经度", required = true)
    private Double longitude;

    @ApiModelProperty(value = "纬度", required = true)
    private Double latitude;

    /**
     * This is a Double, so fractional metres are allowed. Unlike the coordinates, it is not marked
     * required.
     */
    @ApiModelProperty(value = "里程(米)")
    private Double distance;

    @ApiModelProperty(value = "执行结果")
    private String executeResult;

    @ApiModelProperty(value = "文件id")
    private String fileId;

    @ApiModelProperty(value = "问题项id")
    private List<Integer> issueItems;
}
