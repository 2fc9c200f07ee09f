/*
 * Maps one row of engineering_info_import_record, noting which file was imported into which
 * engineering record and by whom.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
 * 工程信息导入记录
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("engineering_info_import_record")
@ApiModel(value = "EngineeringInfoImportRecord对象", description = "工程信息导入记录")
public class EngineeringInfoImportRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("文件名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("导入人")
    @TableField("add_people")
    private String addPeople;

    /**
     * Id of the engineering record the file went into, stored as a plain number.
     */
    @ApiModelProperty("工程ID")
    @TableField("info_id")
    private Integer infoId;

    /**
     * Set to the current time on insert by the handler in MybatisPlusConfig unless the caller
     * already filled it; updates leave it unchanged.
     */
    @ApiModelProperty("导入时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

}
