/*
 * Holds one row of water quality history for an EasyPOI spreadsheet export: fields marked @Excel
 * become columns ordered by orderNum, and Lombok generates the accessors.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
@ApiModel("数据dto")
public class WaterQualityHistoryDataExportDTO {

    //时间
    @ApiModelProperty("时间")
    private LocalDateTime dataTime;
    //时间转化
    @Excel(name = "时间", orderNum = "0")
    @ApiModelProperty("时间转化")
    private String dataTimeStr;
    //cod
    @Excel(name = "COD(mg/L)", orderNum = "2")
    @ApiModelProperty("cod")
    private String cod;
    //浊度(NTU)
    @Excel(name = "浊度(NTU)", orderNum = "1")
    @ApiModelProperty("浊度")
    private String turbidity;
    //电导率
    @Excel(name = "电导率(us/cm)", orderNum = "2")
    @ApiModelProperty("电导率")
    private String conductivity;
}
