/*
 * Holds one row of a CCTV pipe-flaw spreadsheet: a pipe segment's attributes plus one flaw's
 * distance, code, score, level and remarks. Both EasyPoi (@Excel) and EasyExcel (@ExcelProperty)
 * can map it, and Lombok supplies the accessors, equals/hashCode and toString.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelIgnore;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@ColumnWidth(15)
public class CctvFlawThinImportDTO {

    /**
     * EasyPoi places columns by fixedIndex 0 to 16, but EasyExcel matches them by header text, so
     * a header or position must change in both annotations.
     */
    @Excel(name = "管段编号", width = 20,fixedIndex = 0)
    @ExcelProperty("管段编号")
    @ApiModelProperty("管段编号")
    private String cctvLineCode;

    /**
     * Diameters, depths, lengths, score and level are kept as String, so cell text arrives
     * unparsed and nothing here converts or checks it.
     */
    @Excel(name = "管段直径(mm)", width = 20,fixedIndex = 1)
    @ExcelProperty("管段直径(mm)")
    @ApiModelProperty("管段直径(mm)")
    private String ds;

    @Excel(name = "管段材质", width = 20,fixedIndex = 2)
    @ExcelProperty("管段材质")
    @ApiModelProperty("管段材质")
    private String texture;

    @Excel(name = "管段类型", width = 20,fixedIndex = 3)
    @ExcelProperty("管段类型")
    @ApiModelProperty("管段类型")
    private String netType;

    @Excel(name = "起点埋深(m)", width = 20,fixedIndex = 4)
    @ExcelProperty("起点埋深(m)")
    @ApiModelProperty("起点埋深(m)")
    private String startDeep;

    @Excel(name = "终点埋深(m)", width = 20,fixedIndex = 5)
    @ExcelProperty("终点埋深(m)")
    @ApiModelProperty("终点埋深(m)")
    private String endDeep;

    @Excel(name = "管段长度(m)", width = 20,fixedIndex = 6)
    @ExcelProperty("管段长度(m)")
    @ApiModelProperty("管段长度(m)")
    private String lineLength;

    @Excel(name = "检测长度(m)", width = 20,fixedIndex = 7)
    @ExcelProperty("检测长度(m)")
    @ApiModelProperty("检测长度")
    private String lineMonitorLength;

    @Excel(name = "录像文件名称", width = 20,fixedIndex = 8)
    @ExcelProperty("录像文件名称")
    @ApiModelProperty("录像文件名称")
    private String videoPath;

    @Excel(name = "距离(m)", width = 20,fixedIndex = 9)
    @ExcelProperty("距离(m)")
    @ApiModelProperty("距离(m)")
    private String thinDistance;

    @Excel(name = "缺陷名称代码", width = 20,fixedIndex = 10)
    @ExcelProperty("缺陷名称代码")
    @ApiModelProperty("缺陷名称代码")
    private String thinCode;

    @Excel(name = "分值", width = 20,fixedIndex = 11)
    @ExcelProperty("分值")
    @ApiModelProperty("分值")
    private String thinScore;

    @Excel(name = "等级", width = 20,fixedIndex = 12)
    @ExcelProperty("等级")
    @ApiModelProperty("等级")
    private String thinLevel;

    @Excel(name = "缺陷描述", width = 20,fixedIndex = 13)
    @ExcelProperty("缺陷描述")
    @ApiModelProperty("缺陷描述")
    private String describe;

    @Excel(name = "损坏状况", width = 20,fixedIndex = 14)
    @ExcelProperty("损坏状况")
    @ApiModelProperty("损坏状况")
    private String damage;

    @Excel(name = "修复/养护建议", width = 20,fixedIndex = 15)
    @ExcelProperty("修复/养护建议")
    @ApiModelProperty("修复/养护建议")
    private String repairAdjust;

    @Excel(name = "图片名称", width = 20,fixedIndex = 16)
    @ExcelProperty("图片名称")
    @ApiModelProperty("图片名称")
    private String picPath;

    /**
     * Both libraries skip x and y when reading or writing, yet Lombok still counts them in equals,
     * hashCode and toString.
     */
    @ExcelIgnore
    @com.alibaba.excel.annotation.ExcelIgnore
    private String x;

    @ExcelIgnore
    @com.alibaba.excel.annotation.ExcelIgnore
    private String y;

}
