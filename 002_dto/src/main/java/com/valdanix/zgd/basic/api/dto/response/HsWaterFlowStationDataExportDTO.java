/*
 * Holds one row of a flow-station Excel export. EasyPoi writes the @Excel fields as columns
 * ordered by orderNum: name, manhole, pipe network, update time, level, flow, cumulative flow,
 * speed.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class HsWaterFlowStationDataExportDTO {

    @ApiModelProperty(value = "名称")
    @Excel(name = "流量设备名称", orderNum = "0")
    private String name;
    @ApiModelProperty(value = "最后数据时间")
    private LocalDateTime lastDataTime;
    @ApiModelProperty(value = "最后数据时间转化")
    @Excel(name = "数据更新时间", orderNum = "3")
    private String lastDataTimeStr;
    @ApiModelProperty(value = "最后流量")
    @Excel(name = "流量(m³/s)", orderNum = "5")
    private String lastFlow;
    @ApiModelProperty(value = "最后流速")
    @Excel(name = "流速（m/s）", orderNum = "7")
    private String lastSpeed;
    @ApiModelProperty(value = "最后液位")
    @Excel(name = "液位(m)", orderNum = "4")
    private String lastWaterLevel;
    @ApiModelProperty(value = "所属窨井编号")
    @Excel(name = "所属窨井", orderNum = "1")
    private String belongPointCode;
    @ApiModelProperty(value = "所属管段编号")
    @Excel(name = "所属管网", orderNum = "2")
    private String belongLineCode;

    /**
     * With orderNum 6, cumulative flow falls between flow (5) and speed (7), even though it is
     * declared last.
     */
    @ApiModelProperty(value = "最后正向累计流量值")
    @Excel(name = "累计流量(m³)", orderNum = "6")
    private String lastFlowTotal;

}
