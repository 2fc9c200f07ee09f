/*
 * Describes one row of a pumping-station detail export for easypoi's Excel writer, with Swagger
 * docs on the same fields. Almost every value is a String, numbers included, so cells hold the
 * text exactly as it was set. Each `orderNum` sets the column position, not the field order: code
 * is column 0, name 1, address 2, z 3, and the detection date is last at 17.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * Lombok generates the getters and setters that easypoi and the JSON layer read and write.
 */
@Data
public class LqPumpingStationDetailExportDTO {

    @ApiModelProperty(value = "泵站名称")
    @Excel(name = "泵站名称", orderNum = "1")
    private String name;

    @ApiModelProperty(value = "类型")
    @Excel(name = "泵站类型", orderNum = "4")
    private String type;

    @ApiModelProperty(value = "控制水位")
    @Excel(name = "控制水位(m)", orderNum = "6")
    private String controlWaterLevel;

    @ApiModelProperty(value = "警戒水位")
    @Excel(name = "警戒水位(m)", orderNum = "7")
    private String warningWaterLevel;

    @ApiModelProperty(value = "泵台数")
    @Excel(name = "泵台数", orderNum = "5")
    private String pumpTableCount;

    @ApiModelProperty(value = "设计雨水排水能力(m3/s)")
    @Excel(name = "设计雨水排水能力(m³/s)", orderNum = "8")
    private String rainDeal;

    @ApiModelProperty(value = "设计污水排水能力(m3/s)")
    @Excel(name = "设计污水排水能力(m³/s)", orderNum = "9")
    private String sewageDeal;

    @ApiModelProperty(value = "进水池最高水位")
    @Excel(name = "进水池最高水位(m)", orderNum = "10")
    private String highLevelIntake;

    @ApiModelProperty(value = "出水池最高水位")
    @Excel(name = "出水池最高水位(m)", orderNum = "11")
    private String highLevelOuttake;

    @ApiModelProperty(value = "设计暴雨重现期")
    @Excel(name = "设计暴雨重现期", orderNum = "12")
    private String stormPeriod;

    @ApiModelProperty(value = "设施状态")
    @Excel(name = "设施状态", orderNum = "13")
    private String state;

    @ApiModelProperty(value = "联系电话")
    @Excel(name = "联系电话", orderNum = "14")
    private String tel;

    @ApiModelProperty(value = "权属单位")
    @Excel(name = "权属单位", orderNum = "15")
    private String ownershipUnit;

    @ApiModelProperty(value = "探测单位")
    @Excel(name = "探测单位", orderNum = "16")
    private String detectionUnit;

    @ApiModelProperty(value = "地址")
    @Excel(name = "地址", orderNum = "2")
    private String address;

    @Excel(name = "地面高程(m)", orderNum = "3")
    @ApiModelProperty(value = "地面高程")
    private String z;

    /**
     * 编码
     */
    @ApiModelProperty(value = "泵站编号")
    @Excel(name = "泵站编号", orderNum = "0")
    private String code;

    @ApiModelProperty(value = "探测日期")
    private LocalDateTime detectDate;

    /**
     * Holding the date as a String means its text format in column 17 is whatever the code filling
     * this field writes.
     */
    @ApiModelProperty(value = "探测日期转换")
    @Excel(name = "探测日期", orderNum = "17")
    private String detectDeteStr;

}
