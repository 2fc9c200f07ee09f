/*
 * Row model for exporting waterlog monitoring stations. Each @Excel field becomes a column titled
 * by name and ordered by orderNum, and @Data generates the accessors.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 内涝监测站导出类
 */
@Data
public class WaterlogMonitoringStationExportDTO {

    @ApiModelProperty("编码")
    @Excel(name = "站点编号", orderNum = "0")
    private String code;

    @ApiModelProperty("名称")
    @Excel(name = "站点名称", orderNum = "1")
    private String name;

    @ApiModelProperty("地址")
    @Excel(name = "地址", orderNum = "2")
    private String location;

    @ApiModelProperty("经度")
    @Excel(name = "经度", orderNum = "3")
    private String x;

    @ApiModelProperty("纬度")
    @Excel(name = "纬度", orderNum = "4")
    private String y;

    @ApiModelProperty("负责人")
    @Excel(name = "负责人", orderNum = "5")
    private String dutyPeople;

    @ApiModelProperty("联系方式")
    @Excel(name = "联系方式", orderNum = "6")
    private String phone;

    /**
     * This field has the highest orderNum, so it is the rightmost column. Any field added after it
     * needs a larger orderNum to appear to its right.
     */
    @ApiModelProperty("备注")
    @Excel(name = "备注", orderNum = "7")
    private String remark;
}
