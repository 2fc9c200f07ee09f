/*
 * Shapes one water-level device as a spreadsheet row for EasyPOI export, where only fields marked
 * @Excel become columns and each column's header is its name value. The raw lastLevelTime and the
 * numeric type have no column, and nothing in this class derives lastLevelTimeStr or typeName from
 * them, so those readable forms must be set separately.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * Columns are ordered by orderNum: name, manhole, type name, update time, reading, absolute level,
 * then Huanghai level.
 */
@Data
public class WaterLevelRealDataExportDTO {
    /**
     * 名称
     */
    @ApiModelProperty("名称")
    @Excel(name = "液位设备名称", orderNum = "0")
    private String name;

    /**
     * 最后时间
     */
    @ApiModelProperty("最后时间")
    private LocalDateTime lastLevelTime;
    /**
     * 最后时间转化
     */
    @ApiModelProperty("最后时间转化")
    @Excel(name = "数据更新时间", orderNum = "3")
    private String lastLevelTimeStr;
    /**
     * 最后液位值
     */
    @ApiModelProperty("最后液位值")
    @Excel(name = "监测数据(m)", orderNum = "4")
    private String lastWaterLevel;
    /**
     * 所属窨井编号
     */
    @ApiModelProperty("所属窨井编号")
    @Excel(name = "所属窨井", orderNum = "1")

    private String belongPointCode;

    /**
     * 绝对液位值
     */
    @ApiModelProperty("绝对液位值")
    @Excel(name = "绝对液位(m)", orderNum = "5")
    private String absLevel;
    /**
     * 黄海标高值
     */
    @ApiModelProperty("黄海标高值")
    @Excel(name = "黄海标高液位(m)", orderNum = "6")
    private String huangLevel;
    /**
     * 类型 1超声波 2压力式
     */
    @ApiModelProperty("类型 1超声波 2压力式")
    private Integer type;

    /**
     * 类型名称
     */
    @ApiModelProperty("类型名称")
    @Excel(name = "设备类型", orderNum = "2")
    private String typeName;

}
