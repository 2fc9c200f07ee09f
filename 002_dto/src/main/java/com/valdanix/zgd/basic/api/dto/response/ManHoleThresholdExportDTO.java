/*
 * Holds one manhole row for an EasyPoi Excel export: Lombok's @Data supplies the accessors, and
 * each @Excel annotation maps a field to a sheet column, with orderNum placing the columns 0
 * through 5.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ManHoleThresholdExportDTO {
    @ApiModelProperty("窨井编码")
    @Excel(name = "窨井编号", orderNum = "0")
    private String pointCode;

    @ApiModelProperty("道路名称")
    @Excel(name = "所属道路", orderNum = "1")
    private String roadName;

    @ApiModelProperty("设备名称")
    @Excel(name = "关联设备名称", orderNum = "2")
    private String deviceName;

    @ApiModelProperty("液位阈值")
    @Excel(name = "窨井液位预警阈值(m)", orderNum = "3")
    private String levelThresholdValue;

    @ApiModelProperty("液位满溢预警值")
    @Excel(name = "窨井满溢预警(m)", orderNum = "4")
    private String fullAlertValue;

    @ApiModelProperty("状态 0启用 1停用")
    private Integer isOpenAlarm;

    @ApiModelProperty("状态名称")
    @Excel(name = "状态", orderNum = "5")
    private String isOpenAlarmName;
}
