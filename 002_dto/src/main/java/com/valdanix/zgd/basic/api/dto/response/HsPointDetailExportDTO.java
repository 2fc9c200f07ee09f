/*
 * Carries one pipe point row for an EasyPOI Excel export, with Lombok @Data supplying the
 * accessors; each @Excel field becomes a column whose place comes from orderNum, not from the
 * order of declaration.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

@Data
public class HsPointDetailExportDTO {

    /**
     * With orderNum 2, this is the third column, after the point code (0) and the road name (1).
     */
    @Excel(name = "管线类型", width = 20, orderNum = "2")
    @ApiModelProperty("管线性质")
    private String netType;

    @Excel(name = "管点编号", width = 20, orderNum = "0")
    @ApiModelProperty("外业点号")
    private String code;

    @Excel(name = "地面高程(m)", width = 20, orderNum = "3")
    @ApiModelProperty("地面高程")
    private String z;

    @Excel(name = "特征点类型", width = 20, orderNum = "4")
    @ApiModelProperty("特征点")
    private String feature;

    @Excel(name = "附属物类型", width = 20, orderNum = "5")
    @ApiModelProperty("附属物类型")
    private String appendant;

    @Excel(name = "井盖尺寸(mm*mm)", width = 20, orderNum = "6")
    @ApiModelProperty("井盖规格")
    private String wellScale;

    @Excel(name = "井盖材质", width = 20, orderNum = "7")
    @ApiModelProperty("井盖材质")
    private String wellTexture;

    @Excel(name = "井底深度", width = 20, orderNum = "8")
    @ApiModelProperty("井底深")
    private String wellDeep;

    @Excel(name = "所在道路", width = 20, orderNum = "1")
    @ApiModelProperty("道路名")
    private String roadName;

    @ApiModelProperty("探测日期")
    private LocalDateTime detectDate;

    /**
     * With orderNum 9, this is the last of the ten exported columns.
     */
    @ApiModelProperty("探测日期转换")
    @Excel(name = "探测日期", width = 20, orderNum = "9")
    private String detectDateStr;

}
