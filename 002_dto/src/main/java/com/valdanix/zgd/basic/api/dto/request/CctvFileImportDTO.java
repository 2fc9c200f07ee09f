/*
 * Holds one row of the attachment import: a single file name column, read by EasyPoi through
 * @Excel and by EasyExcel through @ExcelProperty.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @Description: cctv检测其他附件导入
 */
@Data
@ColumnWidth(30)
public class CctvFileImportDTO {

    @Excel(name = "文件名称", width = 30)
    @ExcelProperty(value = "文件名称")
    @ApiModelProperty(value = "文件名称")
    private String fileName;
}
