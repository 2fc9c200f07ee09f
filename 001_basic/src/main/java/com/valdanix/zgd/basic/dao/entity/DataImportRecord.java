/*
 * Maps one row of data_import_record, a summary of one data import. It holds the file name, year,
 * reporting unit, remark, data time, source, version and the row counts the import produced. Year
 * and data time are kept as free text.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 导入数据历史记录
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("data_import_record")
@ApiModel(value = "DataImportRecord对象", description = "导入数据历史记录")
public class DataImportRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, written by the database and copied back into id after an insert.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("文件名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("年份")
    @TableField("year")
    private String year;

    @ApiModelProperty("填报单位")
    @TableField("unit")
    private String unit;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    /**
     * The three counts are stored independently; nothing here checks that the imported and
     * abnormal counts add up to the total.
     */
    @ApiModelProperty("数据总数")
    @TableField("total_count")
    private Integer totalCount;

    @ApiModelProperty("导入成功数")
    @TableField("imported_count")
    private Integer importedCount;

    @ApiModelProperty("异常数")
    @TableField("abnormal_count")
    private Integer abnormalCount;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private String dataTime;

    @ApiModelProperty("数据来源")
    @TableField("source_of_data")
    private String sourceOfData;

    @ApiModelProperty("版本")
    @TableField("version")
    private String version;

    /**
     * Unlike EngineeringInfo.createTime, this field has no fill setting, so the insert-fill
     * handler leaves it to the caller.
     */
    @ApiModelProperty("创建时间")
    @TableField("create_time")
    private LocalDateTime createTime;

}
