/*
 * Holds one alarm-cycle record as a flat row for Easypoi Excel export. Fields with @Excel become
 * columns placed by orderNum (0 to 10), not by declaration order. Raw codes and LocalDateTime
 * fields carry no @Excel and stay out of the sheet, so their text counterparts have to be filled
 * before export.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.TableField;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class HsFactorAlarmCycleRecordExportDTO {
    /**
     * orderNum is a string; "3" puts this column fourth, after type, code and factor.
     */
    @ApiModelProperty("\u7ad9\u70b9\u540d\u79f0")
    @Excel(name = "监测设备", orderNum = "3")
    private String stationName;

    @ApiModelProperty("\u7ad9\u70b9\u7c7b\u578b \u6839\u636e\u679a\u4e3e\u8d70\uff08StationEnum\uff09")
    private Integer stationType;
    @ApiModelProperty("\u7c7b\u578b\u540d\u79f0")
    @Excel(name = "类型", orderNum = "0")
    private String stationTypeName;

    @ApiModelProperty("\u56e0\u5b50\u540d\u79f0")
    @Excel(name = "预警因子", orderNum = "2")
    private String factorName;

    @ApiModelProperty("\u56e0\u5b50\u503c")
    @Excel(name = "当前数值", orderNum = "4")
    private String factorValue;

    /**
     * Not exported; startTimeStr has to be set separately for column 8 to show a value.
     */
    @ApiModelProperty("\u5f00\u59cb\u65f6\u95f4")
    private LocalDateTime startTime;

    @ApiModelProperty("\u5f00\u59cb\u65f6\u95f4\u8f6c\u5316")
    @Excel(name = "预警时间", orderNum = "8")
    private String startTimeStr;

    @ApiModelProperty("\u7ed3\u675f\u65f6\u95f4")
    private LocalDateTime endTime;

    @ApiModelProperty("\u7ed3\u675f\u65f6\u95f4\u8f6c\u5316")
    @Excel(name = "结束时间", orderNum = "9")
    private String endTimeStr;

    @ApiModelProperty("\u9884\u8b66\u7c7b\u578b  \u6839\u636e\u679a\u4e3e\u8d70\uff08MessageWarnTypeEnum\uff09")
    @TableField("alarm_type")
    private Integer alarmType;

    @ApiModelProperty("\u9884\u8b66\u7c7b\u578b\u540d\u79f0")
    @Excel(name = "预警类型", orderNum = "7")
    private String alarmTypeName;

    /**
     * Kept as preformatted text, so the sheet shows it exactly as set.
     */
    @ApiModelProperty("\u6301\u7eed\u65f6\u95f4\u5b57\u7b26\u4e32")
    @Excel(name = "持续时长", orderNum = "10")
    private String continueTime;

    @ApiModelProperty("\u9884\u8b66\u5bf9\u8c61\u7f16\u53f7")
    @Excel(name = "编号", orderNum = "1")
    private String entityCode;

    @ApiModelProperty("\u9884\u8b66\u4e0b\u9650")
    @Excel(name = "预警下限", orderNum = "5")
    private String factorAlarmValueLimit;

    @ApiModelProperty("\u9884\u8b66\u4e0a\u9650")
    @Excel(name = "预警上限", orderNum = "6")
    private String factorAlarmValueUpper;

}
