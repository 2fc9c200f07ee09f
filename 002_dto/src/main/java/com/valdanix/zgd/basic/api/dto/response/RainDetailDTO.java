/*
 * Rain station details for the API, whose import sheet columns come from @Excel on seven fields,
 * code through latitude, at orderNum 0 to 6.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * 雨量站详情DTO
 * <p>
 * The @Excel columns make up the rain station import template.
 */
@Data
public class RainDetailDTO {

    private Integer id;

    @ApiModelProperty(value = "编号")
    @Excel(name = "站点编号", orderNum = "0")
    private String code;

    @ApiModelProperty(value = "名称")
    @Excel(name = "站点名称", orderNum = "1")
    private String name;

    @ApiModelProperty(value = "负责人")
    @Excel(name = "负责人", orderNum = "2")
    private String dutyPeople;

    @ApiModelProperty(value = "联系方式")
    @Excel(name = "联系方式", orderNum = "3")
    private String phone;

    @ApiModelProperty(value = "地址")
    @Excel(name = "地址", orderNum = "4")
    private String location;

    @ApiModelProperty(value = "经度")
    @Excel(name = "经度", orderNum = "5")
    private String x;

    @ApiModelProperty(value = "纬度")
    @Excel(name = "纬度", orderNum = "6")
    private String y;

    private Integer gisId;

    @ApiModelProperty(value = "最后时间")
    private LocalDateTime lastDataTime;

    @ApiModelProperty(value = "最后降雨量")
    private String lastRainLevel;

    /**
     * Lombok names the accessors getIsOnline and setIsOnline because the field is a Boolean
     * wrapper.
     */
    @ApiModelProperty(value = "是否在线 0在线 1离线")
    private Boolean isOnline;

    @ApiModelProperty(value = "排序")
    private Integer orderField;

    @ApiModelProperty(value = "是否删除gis坐标")
    private Boolean isDeleteGis;
}
