/*
 * Maps net2d_node, the nodes of the two-dimensional pipe network, through only the SmID key and
 * point code, so entity selects fetch just those two columns.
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
 * 二维管线网络节点
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("net2d_node")
@ApiModel(value = "Net2dNode对象", description = "二维管线网络节点")
public class Net2dNode implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The explicit column name matters: the default underscore mapping would turn smID into
     * sm_i_d, not the SmID column.
     */
    @ApiModelProperty("smID")
    @TableId(value = "SmID", type = IdType.AUTO)
    private Integer smID;

    @ApiModelProperty("管点编号")
    @TableField("code")
    private String code;

}
