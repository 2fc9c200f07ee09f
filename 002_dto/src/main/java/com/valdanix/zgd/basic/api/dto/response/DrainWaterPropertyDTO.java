/*
 * Carries drainage-network figures for a response: sewage and rainwater network lengths and
 * counts, monitoring stations, manholes, gratings, treatment plants, pumping stations and
 * interceptor main lengths. Lombok generates the accessors, and Swagger annotations publish the
 * field labels.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DrainWaterPropertyDTO {
    @ApiModelProperty(value = "污水管网长度")
    private String wLength;
    @ApiModelProperty(value = "污水管网个数")
    private Integer wCount;
    @ApiModelProperty(value = "雨水管网长度")
    private String yLength;
    @ApiModelProperty(value = "雨水管网个数")
    private Integer yCount;
    @ApiModelProperty(value = "液位计个数")
    private Integer waterLevelCount;
    @ApiModelProperty(value = "流量计个数")
    private Integer waterFlowCount;
    @ApiModelProperty(value = "雨量站个数")
    private Integer rainStationCount;
    @ApiModelProperty(value = "水质站个数")
    private Integer waterQualityStationCount;
    @ApiModelProperty(value = "窨井个数")
    private Integer manholeCount;
    @ApiModelProperty(value = "篦子个数")
    private Integer biziCount;
    @ApiModelProperty(value = "污水窨井个数")
    private Integer wManholeCount;
    @ApiModelProperty(value = "雨水窨井个数")
    private Integer yManholeCount;
    @ApiModelProperty(value = "污水厂个数")
    private Integer sewageTreatmentPlantCount;
    @ApiModelProperty(value = "泵站数量")
    private Integer pumpingStationCount;
    @ApiModelProperty(value = "现状截污干管")
    private String xzLineLength;
    @ApiModelProperty(value = "规划截污干管")
    private String ghLineLength;
}
