/*
 * Holds one row of a flow-history Excel export. EasyPoi writes only the @Excel fields, ordered by
 * orderNum, so the columns run time, flow, cumulative flow, speed, level.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class HsWaterFlowHistoryDataExportDTO {

    @ApiModelProperty(value = "流量值")
    @Excel(name = "流量(m³/s)", orderNum = "1")
    private String flow;

    @ApiModelProperty(value = "流速值")
    @Excel(name = "流速(m/s)", orderNum = "3")
    private String speed;

    @ApiModelProperty(value = "数据时间")
    private LocalDateTime dataTime;

    @ApiModelProperty(value = "数据时间转化")
    @Excel(name = "时间", orderNum = "0")
    private String dataTimeStr;

    @ApiModelProperty(value = "液位")
    @Excel(name = "液位(m)", orderNum = "4")
    private String waterLevel;

    @ApiModelProperty(value = "最后正向累计流量值")
    @Excel(name = "累计流量(m³)", orderNum = "2")
    private String flowTotal;

}
