/*
 * Holds one operation-log record returned by the API; Lombok's @Data generates its accessors,
 * equals, hashCode and toString, and the Swagger annotations describe each field in the generated
 * API documentation.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class HsOperateLogDTO {
    private Integer id;
    @ApiModelProperty(value = "操作者")
    private String operator;
    @ApiModelProperty(value = "操作者角色")
    private String operateRole;
    @ApiModelProperty(value = "操作时间")
    private Long operateTime;
    @ApiModelProperty(value = "操作者ip")
    private String operatorIp;
    @ApiModelProperty(value = "行为")
    private String operateActive;
    @ApiModelProperty(value = "执行时间")
    private Long executeTime;
    @ApiModelProperty(value = "操作类型")
    private String operatorType;

}
