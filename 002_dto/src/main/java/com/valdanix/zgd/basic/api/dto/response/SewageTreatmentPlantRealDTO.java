/*
 * Carries one sewage treatment plant reading with inflow and outflow measures paired field for
 * field, while Lombok @Data generates accessors and the Swagger annotations describe each field in
 * the generated API docs.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SewageTreatmentPlantRealDTO {
    /**
     * Time is the only Long field, so it compares numerically while every measurement stays a
     * string.
     */
    @ApiModelProperty("时间")
    private Long time;
    /**
     * Measurement strings are not parsed here, so no unit, format or range is enforced.
     */
    @ApiModelProperty("进水瞬时量")
    private String inInstantaneousQuantity;
    @ApiModelProperty("进水累计量")
    private String inTotal;
    @ApiModelProperty("进水cod")
    private String inCod;
    @ApiModelProperty("进水nh3n")
    private String inNh3N;
    @ApiModelProperty("进水总磷")
    private String inP;
    @ApiModelProperty("进水悬浮物")
    private String inSuspendSolids;
    @ApiModelProperty("进水大肠菌群")
    private String inColiformGroup;
    @ApiModelProperty("进水ph")
    private String inPh;
    @ApiModelProperty("进水水温")
    private String inTemperature;
    @ApiModelProperty("出水瞬时量")
    private String outInstantaneousQuantity;
    @ApiModelProperty("出水累计量")
    private String outTotal;
    @ApiModelProperty("出水cod")
    private String outCod;
    @ApiModelProperty("出水nh3n")
    private String outNh3N;
    @ApiModelProperty("出水总磷")
    private String outP;
    @ApiModelProperty("出水悬浮物")
    private String outSuspendSolids;
    @ApiModelProperty("出水大肠菌群")
    private String outColiformGroup;
    @ApiModelProperty("出水ph")
    private String outPh;
    @ApiModelProperty("出水水温")
    private String outTemperature;
}
