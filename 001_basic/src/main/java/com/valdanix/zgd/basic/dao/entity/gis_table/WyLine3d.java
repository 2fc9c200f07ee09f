/*
 * Maps wy_line3d, the three-dimensional pipe layer, through only its SmID key, line code and
 * network type, so entity selects fetch just those three columns.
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
 * 三维管线
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("wy_line3d")
@ApiModel(value = "WyLine3d对象", description = "三维管线")
public class WyLine3d implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("smID")
    @TableId(value = "SmID", type = IdType.AUTO)
    private Integer smID;

    @ApiModelProperty("管线编号")
    @TableField("code")
    private String code;

    /**
     * The network type is text, as in the two-dimensional line and point classes, so a filter on
     * it has to match the stored spelling exactly.
     */
    @ApiModelProperty("管网类型")
    @TableField("net_type")
    private String netType;

}
