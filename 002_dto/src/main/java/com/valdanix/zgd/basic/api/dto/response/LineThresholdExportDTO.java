/*
 * Row model for spreadsheet export of line thresholds; EasyPOI writes each @Excel field as a
 * column, placed by its orderNum from 0 to 5.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LineThresholdExportDTO {

    @ApiModelProperty("线编码")
    @Excel(name = "管段编号", orderNum = "0")
    private String lineCode;

    @ApiModelProperty("道路名称")
    @Excel(name = "所属道路", orderNum = "1")
    private String roadName;

    @ApiModelProperty("设备名称")
    @Excel(name = "关联设备名称", orderNum = "2")
    private String deviceNames;

    @ApiModelProperty("充溢度")
    @Excel(name = "充溢度阈值", orderNum = "3")
    private String full;

    @ApiModelProperty("流量")
    @Excel(name = "流量预警阈值(m³/s)", orderNum = "4")
    private String flow;

    @ApiModelProperty("状态 0启用 1停用")
    private Integer isOpenAlarm;

    @ApiModelProperty("状态名称")
    @Excel(name = "状态", orderNum = "5")
    private String isOpenAlarmName;
}
