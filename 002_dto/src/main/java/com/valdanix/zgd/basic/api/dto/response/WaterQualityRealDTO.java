/*
 * Carries one real-time water quality reading with Lombok-generated accessors; every measurement
 * is held as a String, while the time is a Long.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class WaterQualityRealDTO {


    @ApiModelProperty("时间")
    private Long time;

    @ApiModelProperty("氨氮")
    private String nh;

    @ApiModelProperty("总磷")
    private String p;

    @ApiModelProperty("COD")
    private String cod;

    @ApiModelProperty("pH")
    private String ph;

    @ApiModelProperty("浊度")
    private String turbidity;

    @ApiModelProperty("液位")
    private String level;

    @ApiModelProperty("电导率")
    private String conductivity;

}
