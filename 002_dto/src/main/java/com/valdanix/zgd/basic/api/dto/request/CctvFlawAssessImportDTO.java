/*
 * Carries one row of a pipe-segment defect assessment sheet between Excel and the API. Each field
 * is tagged for two spreadsheet libraries and for Swagger docs. EasyPOI places columns by
 * fixedIndex 0 to 18, and EasyExcel matches them by header text. Columns 0 to 6 describe the
 * segment itself, 7 to 12 the structural defect group, and 13 to 18 the functional defect group.
 * Every cell is held as a String, so diameters, lengths and scores arrive as raw text.
 */
package com.valdanix.zgd.basic.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ColumnWidth(15)
public class CctvFlawAssessImportDTO {
    // 管段编号
    @Excel(name = "管段编号", width = 20, fixedIndex = 0)
    @ExcelProperty(value = "管段编号")
    @ApiModelProperty(value = "管段编号")
    private String cctvLineCode;

    // 管道材质
    @Excel(name = "管段材质", width = 20, fixedIndex = 1)
    @ExcelProperty(value = "管段材质")
    @ApiModelProperty(value = "管段材质")
    private String texture;

    // 管段流向
    @Excel(name = "管段流向", width = 20, fixedIndex = 2)
    @ExcelProperty(value = "管段流向")
    @ApiModelProperty(value = "管段流向")
    private String direction;

    // 管道直径(mm)
    @Excel(name = "管段直径(mm)", width = 20, fixedIndex = 3)
    @ExcelProperty(value = "管段直径(mm)")
    @ApiModelProperty(value = "管段直径")
    private String ds;

    // 管长
    @Excel(name = "管段长度(m)", width = 20, fixedIndex = 4)
    @ExcelProperty(value = "管段长度(m)")
    @ApiModelProperty(value = "管段长度")
    private String lineLength;

    // (起点)埋深
    @Excel(name = "起点埋深", width = 20, fixedIndex = 5)
    @ExcelProperty(value = "起点埋深")
    @ApiModelProperty(value = "起点埋深")
    private String startDeep;
    // (终点)埋深
    @Excel(name = "终点埋深", width = 20, fixedIndex = 6)
    @ExcelProperty(value = "终点埋深")
    @ApiModelProperty(value = "终点埋深")
    private String endDeep;


    // 平均值
    @Excel(name = "平均值S", width = 20, fixedIndex = 7, groupName = "结构性缺陷综合评价")
    @ExcelProperty(value = {"结构性缺陷综合评价","平均值S"})
    @ApiModelProperty(value = "结构性平均值")
    private String constructionAvg;

    /**
     * The structural maximum sits at index 8, between the average at 7 and the level at 9. Its
     * header pairs the structural group title with "最大值Smax".
     */
    @Excel(name = "最大值Smax", width = 20, fixedIndex = 8, groupName = "结构性缺陷综合评价")
    @ExcelProperty(value = {"结构性缺陷综合评价","最大值Smax"})
    @ApiModelProperty(value = "结构性最大值")
    private String constructionMax;

    // 缺陷等级
    @Excel(name = "缺陷等级", width = 20, fixedIndex = 9, groupName = "结构性缺陷综合评价")
    @ExcelProperty(value = {"结构性缺陷综合评价","缺陷等级"})
    @ApiModelProperty(value = "结构性缺陷等级")
    private String constructionLevel;

    // 缺陷密度
    @Excel(name = "缺陷密度", width = 20, fixedIndex = 10, groupName = "结构性缺陷综合评价")
    @ExcelProperty(value = {"结构性缺陷综合评价","缺陷密度"})
    @ApiModelProperty(value = "结构性缺陷密度")
    private String constructionDensity;

    // 修复指数
    @Excel(name = "修复指数RI", width = 20, fixedIndex = 11, groupName = "结构性缺陷综合评价")
    @ExcelProperty(value = {"结构性缺陷综合评价","修复指数RI"})
    @ApiModelProperty(value = "结构性修复指数")
    private String constructionRepair;

    // 综合评估
    @Excel(name = "综合状况评估", width = 20, fixedIndex = 12, groupName = "结构性缺陷综合评价")
    @ExcelProperty(value = {"结构性缺陷综合评价","综合状况评估"})
    @ApiModelProperty(value = "结构性综合评价")
    private String constructionAssess;

    // 平均值
    @Excel(name = "平均值S", width = 20, fixedIndex = 13, groupName = "功能性缺陷综合评价")
    @ExcelProperty(value = {"功能性缺陷综合评价","平均值S"})
    @ApiModelProperty(value = "功能性平均值")
    private String functionAvg;

    /**
     * The functional group mirrors the structural one six columns later. For example, the maximum
     * moves from 8 to 8 + 6 = 14, so adding or removing a column in either group shifts every
     * later fixedIndex.
     */
    @Excel(name = "最大值Smax", width = 20, fixedIndex = 14, groupName = "功能性缺陷综合评价")
    @ExcelProperty(value = {"功能性缺陷综合评价","最大值Smax"})
    @ApiModelProperty(value = "功能性最大值")
    private String functionMax;

    // 缺陷等级
    @Excel(name = "缺陷等级", width = 20, fixedIndex = 15, groupName = "功能性缺陷综合评价")
    @ExcelProperty(value = {"功能性缺陷综合评价","缺陷等级"})
    @ApiModelProperty(value = "功能性缺陷等级")
    private String functionLevel;

    // 缺陷密度
    @Excel(name = "缺陷密度", width = 20, fixedIndex = 16, groupName = "功能性缺陷综合评价")
    @ExcelProperty(value = {"功能性缺陷综合评价","缺陷密度"})
    @ApiModelProperty(value = "功能性密度")
    private String functionDensity;



    // 养护指数
    @Excel(name = "养护指数MI", width = 20, fixedIndex = 17, groupName = "功能性缺陷综合评价")
    @ExcelProperty(value = {"功能性缺陷综合评价","养护指数MI"})
    @ApiModelProperty(value = "功能性修复指数")
    private String functionRepair;

    // 综合评估
    @Excel(name = "综合状况评估", width = 20, fixedIndex = 18, groupName = "功能性缺陷综合评价")
    @ExcelProperty(value = {"功能性缺陷综合评价","综合状况评估"})
    @ApiModelProperty(value = "功能性综合评价")
    private String functionAssess;
}
