/*
 * Holds one device alarm cycle for export to Excel. Only fields marked @Excel become columns, in
 * orderNum order: device, alarm type name, start, end, duration. alarmType and the two
 * LocalDateTime fields are not exported.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class HsDeviceAlarmCycleRecordExportDTO {



    /**
     * 设备名称
     */
    @Excel(name = "监测设备", orderNum = "0")
    private String entityName;

    /**
     * 预警类型 1：设备离线 2：设备故障 3:井盖异动预警
     */
    @ApiModelProperty("预警类型 1：设备离线 2：设备故障 3:井盖异动预警")
    private Integer alarmType;

    /**
     * 预警类型
     */
    @Excel(name = "预警类型", orderNum = "1")
    private String alarmTypeName;


    /**
     * Raw start time; not an Excel column, so the sheet shows startTimeStr instead.
     */
    private LocalDateTime startTime;
    /**
     * 开始时间字符串
     */
    @Excel(name = "预警时间", orderNum = "2")
    private String startTimeStr;



    private LocalDateTime endTime;

    /**
     * 结束时间字符串
     */
    @Excel(name = "结束时间", orderNum = "3")
    private String endTimeStr;

    /**
     * 持续时长
     */
    @Excel(name = "持续时长", orderNum = "4")
    private String continueTimeStr;

}
