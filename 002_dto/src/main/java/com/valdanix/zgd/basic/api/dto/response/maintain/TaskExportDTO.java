/*
 * Export row for maintenance tasks. Each raw value (type codes, timestamps, and the target and
 * executor lists) sits beside a String twin marked @Excel. Only the name and the twins become
 * columns, numbered 0 to 8. The exporter must fill each twin from its raw field before writing, or
 * that column stays blank.
 */
package com.valdanix.zgd.basic.api.dto.response.maintain;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 巡养任务导出
 */
@Data
public class TaskExportDTO {

    @ApiModelProperty(value = "id")
    private Integer id;

    @Excel(name = "任务名称",width = 20,orderNum = "0")
    @ApiModelProperty(value = "任务名称")
    private String name;

    @ApiModelProperty(value = "任务类型")
    private Integer type;

    @Excel(name = "任务类型",width = 20,orderNum = "1")
    @ApiModelProperty(value = "任务类型-转化")
    private String typeName;

    @ApiModelProperty(value = "频率类型")
    private Integer rateType;

    @Excel(name = "频率",width = 20,orderNum = "2")
    @ApiModelProperty(value = "频率类型-转化")
    private String rateTypeName;

    @ApiModelProperty(value = "生效开始时间")
    private LocalDateTime effectiveTimeStart;

    @Excel(name = "生效开始时间",width = 20,orderNum = "3")
    @ApiModelProperty(value = "生效开始时间-转化")
    private String effectiveTimeStartStr;

    @ApiModelProperty(value = "生效结束时间")
    private LocalDateTime effectiveTimeEnd;

    @Excel(name = "生效结束时间",width = 20,orderNum = "4")
    @ApiModelProperty(value = "生效结束时间-转化")
    private String effectiveTimeEndStr;

    @ApiModelProperty(value = "任务对象")
    private List<TaskTargetDTO> target;

    @Excel(name = "任务对象",width = 30,orderNum = "5")
    @ApiModelProperty(value = "任务对象-转化")
    private String targetName;

    /**
     * The executors likewise collapse into executorName so they fit in one cell.
     */
    @ApiModelProperty(value = "执行人")
    private List<SysUserDTO> executor;

    @Excel(name = "执行人",width = 20,orderNum = "6")
    @ApiModelProperty(value = "执行人-转化")
    private String executorName;

    @ApiModelProperty(value = "任务状态")
    private Integer status;

    @Excel(name = "状态",width = 20,orderNum = "7")
    @ApiModelProperty(value = "任务状态-转化")
    private String statusName;

    /**
     * This is the last raw value. Its formatted twin below becomes the rightmost column of the
     * sheet.
     */
    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;

    @Excel(name = "创建时间",width = 20,orderNum = "8")
    @ApiModelProperty(value = "创建时间-转化")
    private String createTimeStr;
}
