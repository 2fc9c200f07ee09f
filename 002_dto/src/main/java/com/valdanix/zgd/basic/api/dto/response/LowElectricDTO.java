/*
 * Holds one warning's Long time and its content text, which its description gives as alarm value,
 * threshold and type code joined by underscores.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LowElectricDTO {

    @ApiModelProperty("时间")
    private Long time;

    @ApiModelProperty("预警内容(告警值_门限值_告警类型编码)")
    private String contant;
}
