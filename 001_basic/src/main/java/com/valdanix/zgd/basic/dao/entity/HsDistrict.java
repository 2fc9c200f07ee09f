/*
 * Maps one district row, a residential compound facility with a name, a GIS id, a sort key and a
 * creation time, soft-deleted through is_deleted.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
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
 * 小区设施表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("district")
@ApiModel(value = "HsDistrict对象", description = "小区设施表")
public class HsDistrict implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("小区名称")
    @TableField("district_name")
    private String districtName;

    /**
     * Held as String here, while the line and point tables store gis_id as Integer, so matching
     * across those tables needs a conversion.
     */
    @ApiModelProperty("gis编号")
    @TableField("gis_id")
    private String gisId;

    @ApiModelProperty("排序字段")
    @TableField("order_field")
    private Integer orderField;

    /**
     * INSERT fill means MyBatis-Plus sets this through its meta-object handler during insert, so
     * callers leave it null; the fill does not apply on update.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
