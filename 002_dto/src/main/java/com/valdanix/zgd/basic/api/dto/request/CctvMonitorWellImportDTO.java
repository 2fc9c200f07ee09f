/*
 * Maps one row of an inspection spreadsheet onto 31 String fields so that two Excel libraries can
 * read and write it. EasyPoi binds each field through @Excel, using a header name and a fixed
 * column position from 0 to 30. EasyExcel binds each field by the header text in @ExcelProperty.
 * Swagger reuses the same text as the API field description, and Lombok @Data generates getters,
 * setters, equals, hashCode and toString.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ColumnWidth(15)
@Data
public class CctvMonitorWellImportDTO {

    /**
     * In EasyPoi, fixedIndex ties this field to the first column by position, so EasyPoi reads it
     * there even when the header text differs. EasyExcel matches on header text instead, so
     * reordering columns affects the two libraries differently.
     */
    @Excel(name = "检查井井号", width = 20,fixedIndex = 0)
    @ExcelProperty(value = "检查井井号" )
    @ApiModelProperty("检查井井号")
    private String pointCode;

    /**
     * Every field is a String, so each cell is kept as the text found in the sheet. Yes/no
     * answers, sizes and widths get no numeric or boolean conversion here.
     */
    @Excel(name = "井盖形状尺寸", width = 20,fixedIndex = 1)
    @ExcelProperty(value = "井盖形状尺寸" )
    @ApiModelProperty("井盖形状尺寸")
    private String wellFormSize;

    @Excel(name = "井盖材质", width = 20,fixedIndex = 2)
    @ExcelProperty(value = "井盖材质" )
    @ApiModelProperty("井盖材质")
    private String wellTexture;

    @Excel(name = "井盖位置", width = 20,fixedIndex = 3)
    @ExcelProperty(value = "井盖位置" )
    @ApiModelProperty("井盖位置")
    private String wellLocation;

    @Excel(name = "井盖是否混盖", width = 20,fixedIndex = 4)
    @ExcelProperty(value = "井盖是否混盖" )
    @ApiModelProperty("井盖是否混盖")
    private String mix;

    @Excel(name = "井盖下沉或突起", width = 20,fixedIndex = 5)
    @ExcelProperty(value = "井盖下沉或突起" )
    @ApiModelProperty("井盖下沉或突起")
    private String sink;

    @Excel(name = "井盖是否破损", width = 20,fixedIndex = 6)
    @ExcelProperty(value = "井盖是否破损" )
    @ApiModelProperty("井盖是否破损")
    private String damaged;

    @Excel(name = "井盖能否辨识", width = 20,fixedIndex = 7)
    @ExcelProperty(value = "井盖能否辨识" )
    @ApiModelProperty("井盖能否辨识")
    private String recognize;

    @Excel(name = "有无防坠网", width = 20,fixedIndex = 8)
    @ExcelProperty(value = "有无防坠网" )
    @ApiModelProperty("有无防坠网")
    private String prevent;

    @Excel(name = "防坠网是否完好", width = 20,fixedIndex = 9)
    @ExcelProperty(value = "防坠网是否完好" )
    @ApiModelProperty("防坠网是否完好")
    private String preventGood;

    @Excel(name = "井圈材质", width = 20,fixedIndex = 10)
    @ExcelProperty(value = "井圈材质" )
    @ApiModelProperty("井圈材质")
    private String wallingCribTexture;

    @Excel(name = "井圈是否破损", width = 20,fixedIndex = 11)
    @ExcelProperty(value = "井圈是否破损" )
    @ApiModelProperty("井圈是否破损")
    private String wallingDamaged;

    @Excel(name = "井圈井盖是否配套", width = 20,fixedIndex = 12)
    @ExcelProperty(value = "井圈井盖是否配套" )
    @ApiModelProperty("井圈井盖是否配套")
    private String wallingWell;

    @Excel(name = "井圈与井筒是否错位", width = 20,fixedIndex = 13)
    @ExcelProperty(value = "井圈与井筒是否错位" )
    @ApiModelProperty("井圈与井筒是否错位")
    private String wallingShaft;

    @Excel(name = "有无爬梯/爬梯有无缺损", width = 20,fixedIndex = 14)
    @ExcelProperty(value = "有无爬梯/爬梯有无缺损" )
    @ApiModelProperty("有无爬梯/爬梯有无缺损")
    private String ladder;

    @Excel(name = "井室（筒、身）类型", width = 20,fixedIndex = 15)
    @ExcelProperty(value = "井室（筒、身）类型" )
    @ApiModelProperty("井室（筒、身）类型")
    private String orderlyType;

    @Excel(name = "井室（筒、身）是否有明显倾斜", width = 20,fixedIndex = 16)
    @ExcelProperty(value = "井室（筒、身）是否有明显倾斜" )
    @ApiModelProperty("井室（筒、身）是否有明显倾斜")
    private String orderlySlant;

    @Excel(name = "内壁是否抹面（粉刷）", width = 20,fixedIndex = 17)
    @ExcelProperty(value = "内壁是否抹面（粉刷）" )
    @ApiModelProperty("内壁是否抹面（粉刷）")
    private String wallPlaster;

    @Excel(name = "内壁是否有明显裂缝", width = 20,fixedIndex = 18)
    @ExcelProperty(value = "内壁是否有明显裂缝" )
    @ApiModelProperty("内壁是否有明显裂缝")
    private String wallCrack;

    /**
     * crackWidth at index 19 and crack at index 20 are separate columns. If a sheet leaves one of
     * them out, every later column moves one place from the position EasyPoi expects.
     */
    @Excel(name = "裂缝宽度", width = 20,fixedIndex = 19)
    @ExcelProperty(value = "裂缝宽度" )
    @ApiModelProperty("裂缝宽度")
    private String crackWidth;

    @Excel(name = "无裂缝", width = 20,fixedIndex = 20)
    @ExcelProperty(value = "无裂缝" )
    @ApiModelProperty("无裂缝")
    private String crack;

    @Excel(name = "内壁是否有明显渗漏", width = 20,fixedIndex = 21)
    @ExcelProperty(value = "内壁是否有明显渗漏" )
    @ApiModelProperty("内壁是否有明显渗漏")
    private String wallLeakage;

    @Excel(name = "是否流槽", width = 20,fixedIndex = 22)
    @ExcelProperty(value = "是否流槽" )
    @ApiModelProperty("是否流槽")
    private String runner;

    @Excel(name = "流槽是否破损", width = 20,fixedIndex = 23)
    @ExcelProperty(value = "流槽是否破损" )
    @ApiModelProperty("流槽是否破损")
    private String runnerWorn;

    @Excel(name = "是否落底", width = 20,fixedIndex = 24)
    @ExcelProperty(value = "是否落底" )
    @ApiModelProperty("是否落底")
    private String isDrop;

    @Excel(name = "有无底板", width = 20,fixedIndex = 25)
    @ExcelProperty(value = "有无底板" )
    @ApiModelProperty("有无底板")
    private String baseboard;

    @Excel(name = "井室与底板有无明显渗漏", width = 20,fixedIndex = 26)
    @ExcelProperty(value = "井室与底板有无明显渗漏" )
    @ApiModelProperty("井室与底板有无明显渗漏")
    private String floorLeakage;

    @Excel(name = "井室有无管线穿过", width = 20,fixedIndex = 27)
    @ExcelProperty(value = "井室有无管线穿过" )
    @ApiModelProperty("井室有无管线穿过")
    private String pipeline;

    @Excel(name = "存在问题", width = 20,fixedIndex = 28)
    @ExcelProperty(value = "存在问题" )
    @ApiModelProperty("存在问题")
    private String existProblem;

    @Excel(name = "备注", width = 20,fixedIndex = 29)
    @ExcelProperty(value = "备注" )
    @ApiModelProperty("备注")
    private String remark;

    /**
     * The indexes run from 0 through 30, one per field, with no gaps. A new column added after
     * this one would take fixedIndex 31 and needs matching entries in all three annotations.
     */
    @Excel(name = "图片文件名称", width = 20,fixedIndex = 30)
    @ExcelProperty(value = "图片文件名称" )
    @ApiModelProperty("图片文件名称")
    private String filePaths;

}
