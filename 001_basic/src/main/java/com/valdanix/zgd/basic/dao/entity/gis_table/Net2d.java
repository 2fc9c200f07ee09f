/*
 * Maps net2d, a two-dimensional pipe network layer, through only its SmID key and line code, so
 * entity selects through this class fetch just those two columns.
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
 * 二维管线网络
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("net2d")
@ApiModel(value = "Net2d对象", description = "二维管线网络")
public class Net2d implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The column is named explicitly because MyBatis-Plus's camel-to-underscore mapping would turn
     * smID into sm_i_d, which does not match SmID.
     */
    @ApiModelProperty("smID")
    @TableId(value = "SmID", type = IdType.AUTO)
    private Integer smID;

    @ApiModelProperty("管线编号")
    @TableField("code")
    private String code;

}
