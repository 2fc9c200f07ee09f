/*
 * Holds one drainage-outlet row for an EasyPOI Excel export and documents the same fields for
 * Swagger. Each @Excel field becomes a column placed by its orderNum, not by declaration order.
 * Lombok generates accessors, equals, hashCode and toString over every field.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.time.LocalDateTime;

@Data
@EqualsAndHashCode()
@ToString
public class LqOutletDetailExportDTO {


    @ApiModelProperty("排放口名称")
    @Excel(name = "排放口名称", orderNum = "1")
    private String name;
    @ApiModelProperty("排放口类型")
    @Excel(name = "排放口类别", orderNum = "3")
    private String type;
    @ApiModelProperty("是否有排门")
    @Excel(name = "是否有拍门", orderNum = "4")
    private String havePlank;
    @ApiModelProperty("出流形式")
    @Excel(name = "出流形式", orderNum = "5")
    private String outflowForm;
    @ApiModelProperty("底部高程(m)")
    @Excel(name = "底部高程(m)", orderNum = "7")
    private String bottomElevation;
    @ApiModelProperty("顶部高程(m)")
    @Excel(name = "顶部高程(m)", orderNum = "8")
    private String topElevation;
    @ApiModelProperty("权属单位")
    @Excel(name = "权属单位", orderNum = "9")
    private String ownershipUnit;
    @ApiModelProperty("探测单位")
    @Excel(name = "探测单位", orderNum = "10")
    private String detectionUnit;
    @ApiModelProperty("地址")
    @Excel(name = "地址", orderNum = "2")
    private String address;
    /**
     * orderNum 0 makes the code the first column, although it is declared near the end.
     */
    @ApiModelProperty("排放口编号")
    @Excel(name = "排放口编号", orderNum = "0")
    private String code;
    @ApiModelProperty("探测日期")
    private LocalDateTime detectDate;
    @ApiModelProperty("探测日期转换")
    @Excel(name = "探测日期", orderNum = "11")
    private String detectDateStr;
    @ApiModelProperty("备注")
    private String remark;
    /**
     * Ground elevation is column 6, between outflow form (5) and bottom elevation (7).
     */
    @ApiModelProperty("地面高程")
    @Excel(name = "地面高程(m)", orderNum = "6")
    private String z;
}
