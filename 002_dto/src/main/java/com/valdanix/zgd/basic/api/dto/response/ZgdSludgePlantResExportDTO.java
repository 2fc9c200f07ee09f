/*
 * Export row for sludge plants. Code and name are columns, and the completion date is written
 * through a preformatted String field.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 污泥厂导出列表
 */
@Data
public class ZgdSludgePlantResExportDTO {
    @ApiModelProperty("污泥厂编号")
    @Excel(name = "污泥厂编号",orderNum = "0")
    private String code;

    @ApiModelProperty("污泥厂名称")
    @Excel(name = "污泥厂名称",orderNum = "1")
    private String name;

    /**
     * This field is not a column itself; the caller formats it into buildDateStr.
     */
    @ApiModelProperty("建成日期")
    private LocalDateTime buildDate;

    @ApiModelProperty("建成日期转换")
    @Excel(name = "建成日期",orderNum = "7")
    private String buildDateStr;
}
