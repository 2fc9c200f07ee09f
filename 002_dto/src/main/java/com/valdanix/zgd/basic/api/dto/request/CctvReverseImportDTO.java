/*
 * Holds one row of an inverted siphon data spreadsheet, with each field bound to a column by its
 * header text for both EasyPoi and EasyExcel and described for Swagger, and with Lombok @Data
 * generating the accessors.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @Description: 倒虹数据导入
 */
@Data
@ColumnWidth(15)
public class CctvReverseImportDTO {

	/**
	 * xuhao is the only Integer column; every other cell, including measurements such as 上下游管高差,
	 * is imported as unparsed text.
	 */
	@Excel(name = "序号",width = 20 )
	@ExcelProperty(value = "序号")
	@ApiModelProperty(value = "序号")
	private Integer xuhao;


	@Excel(name = "河道名称",width = 20 )
	@ExcelProperty(value = "河道名称")
	@ApiModelProperty(value = "河道名称")
	private String riverName;


	@Excel(name = "河道水质",width = 20 )
	@ExcelProperty(value = "河道水质")
	@ApiModelProperty(value = "河道水质")
	private String riverQuality;


	@Excel(name = "倒虹管段",width = 20 )
	@ExcelProperty(value = "倒虹管段")
	@ApiModelProperty(value = "倒虹管段")
	private String reverseLineCode;


	@Excel(name = "检查井落底情况",width = 20 )
	@ExcelProperty(value = "检查井落底情况")
	@ApiModelProperty(value = "检查井落底情况")
	private String dropInfo;


	@Excel(name = "上下游管高差",width = 20 )
	@ExcelProperty(value = "上下游管高差")
	@ApiModelProperty(value = "上下游管高差")
	private String upDownHeight;


	@Excel(name = "管道淤积情况",width = 20 )
	@ExcelProperty(value = "管道淤积情况")
	@ApiModelProperty(value = "管道淤积情况")
	private String depositInfo;

	@Excel(name = "管道渗漏情况",width = 20 )
	@ExcelProperty(value = "管道渗漏情况")
	@ApiModelProperty(value = "管道渗漏情况")
	private String leakageInfo;

	/**
	 * This field is bound to the 录像文件名称 column, so it receives whatever text is in that cell
	 * rather than a path built by this class.
	 */
	@Excel(name = "录像文件名称",width = 20 )
	@ExcelProperty(value = "录像文件名称")
	@ApiModelProperty(value = "录像文件名称")
	private String videoCurrentPath;
	@Excel(name = "备注",width = 20 )
	@ExcelProperty(value = "备注")
	@ApiModelProperty(value = "备注")
	private String remark;


}
