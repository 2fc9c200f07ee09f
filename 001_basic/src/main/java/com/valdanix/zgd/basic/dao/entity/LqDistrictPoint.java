/*
 * One boundary vertex of a district, holding numeric longitude and latitude and linked to the
 * district by id. The entity has no sequence field, so nothing in the row fixes where the point
 * falls along the boundary. Rows are logically deleted.
 */
package com.valdanix.zgd.basic.dao.entity;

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

/**
 * 片区边界点
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_district_point")
@ApiModel(value = "LqDistrictPoint对象", description = "片区边界点")
public class LqDistrictPoint implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * The column is named district but holds the integer district id.
     */
    @ApiModelProperty("所属片区id")
    @TableField("district")
    private Integer district;

    /**
     * Coordinates are Double here, unlike the text x and y on the station entities, so no parsing
     * is needed.
     */
    @ApiModelProperty("经度")
    @TableField("longitude")
    private Double longitude;

    @ApiModelProperty("纬度")
    @TableField("latitude")
    private Double latitude;

    /**
     * Logical delete flag. A point deleted through MyBatis-Plus stays in the table but leaves its
     * generated queries.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
