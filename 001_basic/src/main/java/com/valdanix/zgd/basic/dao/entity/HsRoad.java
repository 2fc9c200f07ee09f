/*
 * Maps one row of the road table to a Lombok bean that MyBatis-Plus reads and writes, with each
 * field tied to its column by its TableField value. The no-argument constructor lets the mapper
 * create instances, and the all-argument constructor backs the builder, so neither can be dropped
 * while Builder is used.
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
 * 道路
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("road")
@ApiModel(value = "HsRoad对象", description = "道路")
public class HsRoad implements Serializable {

    /**
     * Fixed at 1, so adding or removing fields leaves the serialized stream id unchanged, and
     * absent fields come back as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database auto-increment: it is null on a freshly built
     * object until an insert writes the generated value back.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("道路名称")
    @TableField("road_name")
    private String roadName;

    @ApiModelProperty("片区id")
    @TableField("district_id")
    private Integer districtId;

    /**
     * Length is held as text, so sums or comparisons need parsing first.
     */
    @ApiModelProperty("道路长度")
    @TableField("road_length")
    private String roadLength;

    @ApiModelProperty("gis标识")
    @TableField("gis_id")
    private Integer gisId;

    /**
     * 0 means disabled and 1 enabled; nothing in the class rejects other values.
     */
    @ApiModelProperty("状态 0停用 1启用")
    @TableField("status")
    private Integer status;

    /**
     * No insert fill is declared here, so the caller sets this value itself.
     */
    @ApiModelProperty("创建时间")
    @TableField("create_time")
    private LocalDateTime createTime;

}
