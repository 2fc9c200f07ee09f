/*
 * Row model for exporting each waterlog station's alarm threshold as code, name, depth threshold
 * and state columns.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 内涝监测站预警阈值导出类
 */
@Data
public class WaterlogMonitoringStationThresholdExportDTO {

    @ApiModelProperty("编码")
    @Excel(name = "站点编号", orderNum = "0")
    private String code;

    @ApiModelProperty("名称")
    @Excel(name = "站点名称", orderNum = "1")
    private String name;

    @ApiModelProperty("预警值")
    @Excel(name = "积水深度预警值(mm)", orderNum = "2")
    private String alermValue;

    @ApiModelProperty("是否开启预警  0开启  1关闭")
    private Integer isOpenAlarm;

    @ApiModelProperty("状态名称")
    @Excel(name = "状态", orderNum = "3")
    private String isOpenAlarmName;
}
