/*
 * Maps wy_point2d_new through only its SmID key and point code. It is a table apart from
 * wy_point2d, so its rows have their own SmID sequence, and nothing here stops one code from
 * appearing in both tables.
 */
package com.valdanix.zgd.basic.dao.entity.gis_table;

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

/**
 * 二维管点(新增)
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("wy_point2d_new")
@ApiModel(value = "WyPoint2dNew对象", description = "二维管点(新增)")
public class WyPoint2dNew implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the database assigns SmID on insert, and MyBatis-Plus copies it back into
     * this field.
     */
    @ApiModelProperty("smID")
    @TableId(value = "SmID", type = IdType.AUTO)
    private Integer smID;

    @ApiModelProperty("管点编号")
    @TableField("code")
    private String code;

}
