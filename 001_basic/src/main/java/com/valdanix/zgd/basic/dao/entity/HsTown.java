/*
 * Maps a row of the town table: a name, the district it belongs to, a responsible person, two GIS
 * references and a list of attachments. Lombok supplies accessors and a builder. The creation time
 * is the only field that MyBatis-Plus may fill by itself.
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
 * 镇街
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("town")
@ApiModel(value = "HsTown对象", description = "镇街")
public class HsTown implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("镇街名称")
    @TableField("town_name")
    private String townName;

    /**
     * The same district_id column name as on the road entity, holding an integer district key.
     */
    @ApiModelProperty("所属小区ID")
    @TableField("district_id")
    private Integer districtId;

    @ApiModelProperty("责任人")
    @TableField("duty_people")
    private String dutyPeople;

    /**
     * Point and polygon GIS references are separate integer columns, so a town can carry either
     * one, both or neither.
     */
    @ApiModelProperty("gis点ID")
    @TableField("gis_point_id")
    private Integer gisPointId;

    @ApiModelProperty("gis面ID")
    @TableField("gis_region_id")
    private Integer gisRegionId;

    /**
     * Several attachment ids packed into one string, so callers must split on commas to get each
     * id and join them again before saving.
     */
    @ApiModelProperty("附件ID，逗号分隔")
    @TableField("file_ids")
    private String fileIds;

    /**
     * FieldFill.INSERT only takes effect when a MyBatis-Plus MetaObjectHandler is registered; it
     * fills the value on insert and leaves updates alone.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

}
