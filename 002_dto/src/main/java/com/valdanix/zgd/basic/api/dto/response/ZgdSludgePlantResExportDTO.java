package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 污泥厂导出列表
 */
@Data
public class ZgdSludgePlantResExportDTO {
    @ApiModelProperty("污泥厂编号")
    @Excel(name = "污泥厂编号",orderNum = "0")
    private String code;

    @ApiModelProperty("污泥厂名称")
    @Excel(name = "污泥厂名称",orderNum = "1")
    private String name;

    @ApiModelProperty("处理设施类型")
    @Excel(name = "处理设施类型",orderNum = "2")
    private String type;

    @ApiModelProperty("污泥设计处理规模(m3/日)")
    @Excel(name = "污泥设计处理规模(m3/日)",orderNum = "3")
    private String sludgeScale;

    @ApiModelProperty("污泥处置方式")
    @Excel(name = "污泥处置方式",orderNum = "4")
    private String sludgeDealMethod;

    @ApiModelProperty("污泥处理工艺")
    @Excel(name = "污泥处理工艺",orderNum = "5")
    private String sludgeDealWorkmanship;

    @ApiModelProperty("地址")
    @Excel(name = "地址",orderNum = "6")
    private String address;

    @ApiModelProperty("建成日期")
    private LocalDateTime buildDate;

    @ApiModelProperty("建成日期转换")
    @Excel(name = "建成日期",orderNum = "7")
    private String buildDateStr;
}
