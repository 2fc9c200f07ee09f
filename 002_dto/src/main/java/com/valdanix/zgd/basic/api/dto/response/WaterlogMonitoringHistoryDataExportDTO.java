/*
 * Holds one row of a station's history export. easypoi writes the time column first and the depth
 * second, by orderNum, and fills the time from the preformatted dataTimeStr.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * @Description 内涝监测历史数据导出
 * @ClassName WaterlogMonitoringHistoryDataExportDTO
 */
@Data
public class WaterlogMonitoringHistoryDataExportDTO {

    @ApiModelProperty("数据时间")
    private LocalDateTime dataTime;

    @Excel(name = "时间", orderNum = "0")
    @ApiModelProperty("数据时间转化")
    private String dataTimeStr;

    @Excel(name = "积水深度(mm)", orderNum = "1")
    @ApiModelProperty("积水值")
    private String rainLevel;
}
