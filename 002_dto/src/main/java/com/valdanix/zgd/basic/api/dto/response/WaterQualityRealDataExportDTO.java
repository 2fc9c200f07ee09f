/*
 * Shapes water quality device rows for Excel export through easypoi, where each @Excel field
 * becomes a column headed by its name.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class WaterQualityRealDataExportDTO {

    @ApiModelProperty(name = "name", value = "名称")
    @Excel(name = "水质设备名称", orderNum = "0")
    private String name;

    @ApiModelProperty(name = "belongPointCode", value = "所属点位")
    @Excel(name = "所属窨井", orderNum = "1")
    private String belongPointCode;

    @ApiModelProperty(name = "lastCod", value = "上次cod")
    @Excel(name = "COD(mg/L)" , orderNum = "4")
    private String lastCod;

    @ApiModelProperty("上次电导率")
    @Excel(name = "电导率(us/cm)", orderNum = "5")
    private String lastConductivity;

    @ApiModelProperty("上次浊度")
    @Excel(name = "浊度(NTU)", orderNum = "3")
    private String lastTurbidity;

    @ApiModelProperty(name = "lastDataTime", value = "上次数据时间")
    private LocalDateTime lastDataTime;

    /**
     * The orderNum values, not field order, fix the columns: name 0, point 1, this time 2,
     * turbidity 3, COD 4, conductivity 5.
     */
    @ApiModelProperty("数据更新时间转化")
    @Excel(name = "数据更新时间", orderNum = "2")
    private String lastDataTimeStr;

}
