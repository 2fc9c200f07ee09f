/*
 * Describes one row of the engineering-project Excel export. EasyPOI turns only fields marked
 * @Excel into columns, ordered by orderNum from 0 to 5, each 20 wide. The LocalDateTime start and
 * end times have no @Excel mark, so their Str counterparts must be set from them before export for
 * the dates to appear.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 工程信息导出实体类
 */
@Data
public class EngineeringInfoExportDTO {


    @Excel(name = "工程编号", width= 20, orderNum = "0")
    @ApiModelProperty(value = "工程编号")
    private String code;

    @Excel(name = "工程名称", width= 20, orderNum = "1")
    @ApiModelProperty(value = "工程名称")
    private String projectName;

    /**
     * 工程性质
     */
    @Excel(name = "工程性质", width= 20, orderNum = "2")
    @ApiModelProperty(value = "工程性质")
    private String projectNature;

    /**
     * 开工时间
     */
    @ApiModelProperty(value = "开工时间")
    private LocalDateTime projectStartTime;

    /**
     * Column 3 reads this string, not the LocalDateTime above, so the caller that converts the
     * time also chooses the date format.
     */
    @ApiModelProperty(value = "开工时间转化")
    @Excel(name = "开工时间", width= 20, orderNum = "3")
    private String projectStartTimeStr;

    /**
     * 竣工时间
     */
    @ApiModelProperty(value = "竣工时间")
    private LocalDateTime projectEndTime;

    /**
     * Pairs with projectEndTime the same way the start time does, and fills column 4.
     */
    @ApiModelProperty(value = "竣工时间转化")
    @Excel(name = "竣工时间", width= 20, orderNum = "4")
    private String projectEndTimeStr;

    /**
     * 建设单位
     */
    @Excel(name = "建设单位", width= 20, orderNum = "5")
    @ApiModelProperty(value = "建设单位")
    private String projectUnit;


}
