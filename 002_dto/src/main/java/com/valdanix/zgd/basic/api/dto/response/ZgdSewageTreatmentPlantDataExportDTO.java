/*
 * Row model for exporting sewage plant readings to a spreadsheet. The first columns are the plant
 * name and the reading time, followed by nine inflow measurements and then the same nine
 * measurements for outflow. Every measurement is a String, so the code that fills the row decides
 * number formatting and how an empty reading looks. Lombok @Data supplies the accessors the
 * exporter reads.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 污水厂数据导出类
 */
@Data
public class ZgdSewageTreatmentPlantDataExportDTO {

    @ApiModelProperty("污水厂名称")
    @Excel(name = "污水厂名称", orderNum = "0")
    private String name;

    @ApiModelProperty("数据时间")
    private LocalDateTime dataTime;

    @ApiModelProperty("数据时间转换")
    @Excel(name = "数据时间", orderNum = "1")
    private String dataTimeStr;

    /**
     * The inflow block spans orderNum 2 through 10 in a fixed order: instantaneous flow, total
     * flow, COD, ammonia nitrogen, total phosphorus, suspended solids, coliforms, pH and
     * temperature.
     */
    @ApiModelProperty("进水瞬时量")
    @Excel(name = "进水瞬时流量(m³/h)", orderNum = "2")
    private String inInstantaneousQuantity;

    @ApiModelProperty("进水累计量")
    @Excel(name = "进水累计流量(m³)", orderNum = "3")
    private String inTotal;

    @ApiModelProperty("进水cod")
    @Excel(name = "进水COD(mg/L)", orderNum = "4")
    private String inCod;

    @ApiModelProperty("进水nh3n")
    @Excel(name = "进水氨氮(mg/L)", orderNum = "5")
    private String inNh3N;

    @ApiModelProperty("进水总磷")
    @Excel(name = "进水总磷(mg/L)", orderNum = "6")
    private String inP;

    @ApiModelProperty("进水悬浮物")
    @Excel(name = "进水悬浮物(mg/L)", orderNum = "7")
    private String inSuspendSolids;

    @ApiModelProperty("进水大肠菌群")
    @Excel(name = "进水粪大肠菌群(个/L)", orderNum = "8")
    private String inColiformGroup;

    @ApiModelProperty("进水ph")
    @Excel(name = "进水PH", orderNum = "9")
    private String inPh;

    @ApiModelProperty("进水水温")
    @Excel(name = "进水水温(℃)", orderNum = "10")
    private String inTemperature;

    /**
     * The outflow block repeats the inflow measurements in the same order at orderNum 11 through
     * 19. Each outflow column sits exactly nine positions after its inflow twin: inCod at 4 pairs
     * with outCod at 13.
     */
    @ApiModelProperty("出水瞬时量")
    @Excel(name = "出水瞬时流量(m³/h)", orderNum = "11")
    private String outInstantaneousQuantity;

    @ApiModelProperty("出水累计量")
    @Excel(name = "出水累计流量(m³)", orderNum = "12")
    private String outTotal;

    @ApiModelProperty("出水cod")
    @Excel(name = "出水COD(mg/L)", orderNum = "13")
    private String outCod;

    @ApiModelProperty("出水nh3n")
    @Excel(name = "出水氨氮(mg/L)", orderNum = "14")
    private String outNh3N;

    @ApiModelProperty("出水总磷")
    @Excel(name = "出水总磷(mg/L)", orderNum = "15")
    private String outP;

    @ApiModelProperty("出水悬浮物")
    @Excel(name = "出水悬浮物(mg/L)", orderNum = "16")
    private String outSuspendSolids;

    @ApiModelProperty("出水大肠菌群")
    @Excel(name = "出水粪大肠菌群(个/L)", orderNum = "17")
    private String outColiformGroup;

    @ApiModelProperty("出水ph")
    @Excel(name = "出水PH", orderNum = "18")
    private String outPh;

    @ApiModelProperty("出水水温")
    @Excel(name = "出水水温(℃)", orderNum = "19")
    private String outTemperature;
}
