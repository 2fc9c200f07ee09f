/*
 * Request body that sets which users receive alarms for one facility, given by its code and a list
 * of user ids.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 设施报警接收人设置
 */
@Data
public class ConcatUserDTO {

    @ApiModelProperty("设施编号")
    private String entityCode;

    @ApiModelProperty("接收人id")
    private List<Integer> userIds;
}
