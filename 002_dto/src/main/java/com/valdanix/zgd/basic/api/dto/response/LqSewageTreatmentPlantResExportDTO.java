/*
 * Holds one row of an Excel export of sewage treatment plants built with easypoi; only fields with
 * @Excel become columns, each headed by its name and sorted by orderNum.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * <p> 描述:  导出列表</p>
 */
@Data
public class LqSewageTreatmentPlantResExportDTO {
    @ApiModelProperty("污水厂名称")
    @Excel(name = "污水厂名称",orderNum = "1")
    private String name;

    @ApiModelProperty("污水处理级别")
    @Excel(name = "污水处理级别",orderNum = "3")
    private String dealLevel;

    @ApiModelProperty("处理设施类型")
    @Excel(name = "处理设施类型",orderNum = "2")
    private String type;


    @ApiModelProperty("污水处理方法")
    @Excel(name = "污水处理方式",orderNum = "4")
    private String dealMethod;


    @ApiModelProperty("污泥处置方式")
    @Excel(name = "污泥处理方式",orderNum = "5")
    private String sludgeDealMethod;

    @ApiModelProperty("水泵台数")
    @Excel(name = "水泵台数",orderNum = "6")
    private String waterPumpCount;

    @ApiModelProperty("地址")
    @Excel(name = "地址",orderNum = "7")
    private String address;

    /**
     * With orderNum 0 the plant code is the first column, followed by name (1), type (2) and level
     * (3).
     */
    @ApiModelProperty("污水厂编号")
    @Excel(name = "污水厂编号",orderNum = "0")
    private String code;

    @ApiModelProperty("建成日期")
    private LocalDateTime buildDate;

    @ApiModelProperty("建成日期转换")
    @Excel(name = "建成日期",orderNum = "8")
    private String buildDateStr;
}
