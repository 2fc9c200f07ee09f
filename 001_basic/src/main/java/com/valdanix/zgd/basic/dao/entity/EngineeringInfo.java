/*
 * Maps one row of engineering_info, the header of an engineering project. It holds the project
 * code, name and nature, start and completion times, the building unit and location, the pipe it
 * covers and a description of the works.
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
 * 工程信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("engineering_info")
@ApiModel(value = "EngineeringInfo对象", description = "工程信息")
public class EngineeringInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key; other tables' info_id columns labelled as the engineering id hold this
     * value.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("工程编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("工程名称")
    @TableField("project_name")
    private String projectName;

    @ApiModelProperty("工程性质")
    @TableField("project_nature")
    private String projectNature;

    /**
     * Start and completion are full date-times, and the entity does not check that completion
     * comes after the start.
     */
    @ApiModelProperty("开工时间")
    @TableField("project_start_time")
    private LocalDateTime projectStartTime;

    @ApiModelProperty("竣工时间")
    @TableField("project_end_time")
    private LocalDateTime projectEndTime;

    @ApiModelProperty("建设单位")
    @TableField("project_unit")
    private String projectUnit;

    @ApiModelProperty("工程地点")
    @TableField("project_location")
    private String projectLocation;

    @ApiModelProperty("修建管段")
    @TableField("pipe_code")
    private String pipeCode;

    @ApiModelProperty("管道类型")
    @TableField("pipe_type")
    private String pipeType;

    @ApiModelProperty("管道直径(mm)")
    @TableField("pipe_ds")
    private String pipeDs;

    @ApiModelProperty("管道材质")
    @TableField("pipe_texture")
    private String pipeTexture;

    /**
     * The segment count is numeric while diameter and length stay text, so only pipeCount can be
     * compared or summed directly in SQL.
     */
    @ApiModelProperty("管道段数")
    @TableField("pipe_count")
    private Integer pipeCount;

    @ApiModelProperty("管道长度(m)")
    @TableField("pipe_length")
    private String pipeLength;

    @ApiModelProperty("建设内容")
    @TableField("result")
    private String result;

    /**
     * fill = INSERT lets the handler in MybatisPlusConfig set this to LocalDateTime.now() on
     * insert. strictInsertFill writes only while the field is still null, so a value the caller
     * sets is kept. Updates never touch it.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

}
