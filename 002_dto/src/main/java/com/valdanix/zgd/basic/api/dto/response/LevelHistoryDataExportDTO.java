/*
 * Row of level history shaped for an easypoi Excel export; only the four @Excel fields become
 * columns, ordered by orderNum from 0 to 3.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class LevelHistoryDataExportDTO {

    @ApiModelProperty(value = "时间")
    private LocalDateTime dataTime;
    @ApiModelProperty(value = "时间转化")
    @Excel(name = "时间", orderNum = "0" )
    private String dataTimeStr;

    @ApiModelProperty(value = "监测数据")
    @Excel(name = "监测数据(m)", orderNum = "1" )
    private String level;
    @ApiModelProperty(value = "绝对液位")
    @Excel(name = "绝对液位(m)", orderNum = "2" )
    private String absLevel;
    @ApiModelProperty(value = "黄海标高液位(m)")
    @Excel(name = "黄海标高液位(m)", orderNum = "3" )
    private String huangLevel;


}
