/*
 * One spreadsheet row for importing other engineering attachments. Its single file-name column is
 * mapped for both EasyPOI and EasyExcel, each at width 30.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 工程信息其他附件导入
 */
@Data
@ColumnWidth(30)
public class EngineeringFileImportDTO {

    @Excel(name = "文件名称", width = 30)
    @ExcelProperty("文件名称")
    @ApiModelProperty("文件名称")
    private String fileName;
}
