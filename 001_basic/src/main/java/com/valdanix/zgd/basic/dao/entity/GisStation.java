/*
 * Maps one row of gis_station, a facility with a code, type, address, the code of the node it
 * belongs to and an online flag.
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

/**
 * gis设施表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("gis_station")
@ApiModel(value = "GisStation对象", description = "gis设施表")
public class GisStation implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("设施编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("设施类型")
    @TableField("type")
    private String type;

    @ApiModelProperty("地址")
    @TableField("address")
    private String address;

    /**
     * Links to its node by code text, not by numeric id, so a match depends on the text being
     * identical.
     */
    @ApiModelProperty("所属节点编号")
    @TableField("belong_point_code")
    private String belongPointCode;

    /**
     * A Boolean wrapper, so it can be null as well as true or false. Lombok names its accessors
     * getIsOnline and setIsOnline.
     */
    @ApiModelProperty("是否在线")
    @TableField("is_online")
    private Boolean isOnline;

}
