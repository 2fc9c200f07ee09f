/*
 * Holds one row of the export of each station's latest reading. easypoi writes three columns
 * ordered by orderNum: name, update time, then depth. The time cell comes from the preformatted
 * lastDataTimeStr, not from the raw LocalDateTime.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * @Description 内涝监测站点最新的数据
 * @ClassName WaterlogMonitoringStationDataExportDTO
 */
@Data
public class WaterlogMonitoringStationDataExportDTO {

    @Excel(name = "站点名称", orderNum = "0")
    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("最后数据时间")
    private LocalDateTime lastDataTime;

    @Excel(name = "数据更新时间", orderNum = "1")
    @ApiModelProperty("最后数据时间转化")
    private String lastDataTimeStr;

    @Excel(name = "积水深度(mm)", orderNum = "2")
    @ApiModelProperty("最后数值")
    private String lastDataLevel;
}
