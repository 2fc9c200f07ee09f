/*
 * Holds one row of the rain and sewage mixing import. The same fields serve two Excel libraries:
 * EasyPoi reads each column by its fixedIndex, and EasyExcel reads each column by the header text
 * in @ExcelProperty. Every field except the row number is read as text, so no number conversion
 * happens on import.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @Description: 雨污水混接情况导入
 */
@Data
@ColumnWidth(15)
public class CctvYwImportDTO {
    /**
     * fixedIndex pins the ten fields to columns 0 through 9 for EasyPoi, so reordering these
     * fields does not move the columns.
     */
    @Excel(name = "序号", width = 20, fixedIndex = 0)
    @ExcelProperty(value = "序号")
    @ApiModelProperty(value = "序号")
    private Integer xuhao;
    @Excel(name = "混接点编号", width = 20, fixedIndex = 1)
    @ExcelProperty(value = "混接点编号")
    @ApiModelProperty(value = "混接点编号")
    private String mixPointCode;
    @Excel(name = "混接位置", width = 20, fixedIndex = 2)
    @ExcelProperty(value = "混接位置")
    @ApiModelProperty(value = "混接位置")
    private String mixLocation;
    @Excel(name = "混接类型", width = 20, fixedIndex = 3)
    @ExcelProperty(value = "混接类型")
    @ApiModelProperty(value = "混接类型")
    private String mixType;
    /**
     * Diameter, like water volume, is read as text, so the cell is taken as written without
     * parsing it into a number.
     */
    @Excel(name = "混接管管径(mm)", width = 20, fixedIndex = 4)
    @ExcelProperty(value = "混接管管径(mm)")
    @ApiModelProperty(value = "混接管管径(mm)")
    private String mixDs;
    @Excel(name = "混接管管材", width = 20, fixedIndex = 5)
    @ExcelProperty(value = "混接管管材")
    @ApiModelProperty(value = "混接管管材")
    private String mixTexture;
    @Excel(name = "混接水量(m³/d)", width = 20, fixedIndex = 6)
    @ExcelProperty(value = "混接水量(m³/d)")
    @ApiModelProperty(value = "混接水量(m³/d)")
    private String waterVolume;
    @Excel(name = "混接程度", width = 20, fixedIndex = 7)
    @ExcelProperty(value = "混接程度")
    @ApiModelProperty(value = "混接程度")
    private String mixLevel;
    @Excel(name = "图片文件名称", width = 20, fixedIndex = 8)
    @ExcelProperty(value = "图片文件名称")
    @ApiModelProperty(value = "图片文件名称")
    private String filePaths;
    @Excel(name = "备注", width = 20, fixedIndex = 9)
    @ExcelProperty(value = "备注")
    @ApiModelProperty(value = "备注")
    private String remark;
}
