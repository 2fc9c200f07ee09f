/*
 * Carries the full detail of one line segment between a start point and an end point, for API
 * responses and for Excel export. Lombok's @Data generates getters, setters, equals, hashCode and
 * toString for every field. Fields marked @Excel become export columns headed by their name
 * attribute. Fields marked @ExcelIgnore stay out of the sheet but are still returned by the API.
 * Depths, elevations, diameter and length are held as String, so no numeric format or unit is
 * enforced here.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelIgnore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * The generated equals and hashCode compare every field, including the filePaths list, so two
 * instances are equal only when all values match.
 */
@Data
public class HsLineDetailDTO {
    /**
     * 主键id
     */
    @ExcelIgnore
    private Integer id;
    /**
     * easypoi takes the header text from name and the column width from width; every column that
     * sets a width in this class uses 20.
     */
    @Excel(name = "编号", width = 20)
    @ApiModelProperty("编号")
    private String code;
    /**
     * 起点
     */
    @Excel(name = "起点", width = 20)
    @ApiModelProperty("起点")
    private String  startPoint;

    /**
     * 终点
     */
    @Excel(name = "终点", width = 20)
    @ApiModelProperty("终点")
    private String endPoint;

    /**
     * 管线性质
     */
    @Excel(name = "管线性质", width = 20)
    @ApiModelProperty("管线性质")
    private String  netType;

    /**
     * 起点埋深
     */
    @Excel(name = "起点埋深", width = 20)
    @ApiModelProperty("起点埋深")
    private String  startDeep;

    /**
     * 终点埋深
     */
    @Excel(name = "终点埋深", width = 20)
    @ApiModelProperty("终点埋深")
    private String  endDeep;

    /**
     * 起点高程
     */
    @Excel(name = "起点高程", width = 20)
    @ApiModelProperty("起点高程")
    private String startZ;

    /**
     * 终点高程
     */
    @Excel(name = "终点高程", width = 20)
    @ApiModelProperty("终点高程")
    private String endZ;

    /**
     * 材质
     */
    @Excel(name = "材质", width = 20)
    @ApiModelProperty("材质")
    private String lineTexture;

    /**
     * 埋设方式
     */
    @Excel(name = "埋设方式", width = 20)
    @ApiModelProperty("埋设方式")
    private String layWay;

    /**
     * 管径
     */
    @Excel(name = "管径", width = 20)
    @ApiModelProperty("管径")
    private String ds;

    /**
     * 线型
     */
    @Excel(name = "线型", width = 20)
    @ApiModelProperty("线型")
    private String lineType;

    /**
     * 流向0正向1反向2双向
     */
    @ExcelIgnore
    @ApiModelProperty("流向0正向1反向2双向")
    private Integer directionId;

    /**
     * 流向
     */
    @Excel(name = "流向", width = 20)
    @ApiModelProperty("流向0正向1反向2双向")
    private String directionName;

    /**
     * 道路名
     */
    @Excel(name = "道路名", width = 20)
    @ApiModelProperty("道路名")
    private String roadName;

    /**
     * 线长度
     */
    @Excel(name = "线长度", width = 20)
    @ApiModelProperty("线长度")
    private String lineLength;
    /*道路id*/
    @ExcelIgnore
    @ApiModelProperty("道路id")
    private Integer roadId;

    /**
     * 探测日期
     */
    @Excel(name = "探测日期", width = 20)
    @ApiModelProperty("探测日期")
    private LocalDateTime detectDate;

    /**
     * 竣工日期
     */
    @Excel(name = "竣工日期", width = 20)
    @ApiModelProperty("竣工日期")
    private LocalDateTime completedDate;

    /**
     * 备注
     */
    @Excel(name = "备注", width = 20)
    @ApiModelProperty("备注")
    private String remark;

    /**
     * gisid
     */
    @ExcelIgnore
    @ApiModelProperty("gis id ")
    private Integer gisId;
    @ExcelIgnore
    @ApiModelProperty("健康度")
    private String health;
    @ExcelIgnore
    @ApiModelProperty("充溢度")
    private String lastFull;
    @ExcelIgnore
    @ApiModelProperty("流量")
    private String flow;
    @ExcelIgnore
    @ApiModelProperty("坡度")
    private String slope;
    @ExcelIgnore
    @ApiModelProperty("起点经纬度")
    private String startxy;
    @ExcelIgnore
    @ApiModelProperty("终点经纬度")
    private String endxy;
    /*文件id集合，逗号隔开*/
    @ExcelIgnore
    @ApiModelProperty("文件ID集合，逗号隔开")
    private String fileIds;
    /*文件路径集合*/
    private List<String> filePaths;
    @ApiModelProperty("埋设年限")
    private LocalDateTime buriedYear;
    /**
     * The last three columns set no width, so they fall back to easypoi's default width rather
     * than 20.
     */
    @Excel(name = "版本号")
    @ApiModelProperty("版本号")
    private String version;
    @Excel(name = "数据来源")
    @ApiModelProperty("数据来源")
    private String sourceOfData;
    /**
     * dataTime is a String, unlike detectDate and completedDate, so its text is stored and
     * exported exactly as given, with no date parsing or formatting.
     */
    @Excel(name = "数据时间")
    @ApiModelProperty("数据时间")
    private String dataTime;

}
