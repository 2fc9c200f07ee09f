/*
 * Holds one rainfall history row for an EasyPOI Excel export, which gives a two-column sheet:
 * time, then rainfall.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.TableField;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

@Data
public class HsRainHistoryDataExportDTO {


    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    @Excel(name="时间", orderNum = "0")
    @ApiModelProperty("数据时间转化")
    private String dataTimeStr;

    @Excel(name = "降雨量(mm)",orderNum = "1")
    @ApiModelProperty("雨量值")
    private String rainLevel;

}
