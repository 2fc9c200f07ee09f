/*
 * Holds one rain station's latest reading for an EasyPOI Excel export, in three columns: station
 * name, update time and rainfall.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

@Data
public class HsRainStationDataExportDTO {

    @ApiModelProperty("名称")
    @Excel(name = "站点名称", orderNum = "0")
    private String name;

    @ApiModelProperty("最后数据时间")
    private LocalDateTime lastDataTime;

    @ApiModelProperty("最后数据时间转化")
    @Excel(name="数据更新时间", orderNum = "1")
    private String lastDataTimeStr;

    @Excel(name = "降雨量(mm)",orderNum = "2")
    @ApiModelProperty("最后雨量值")
    private String lastRainLevel;

}
