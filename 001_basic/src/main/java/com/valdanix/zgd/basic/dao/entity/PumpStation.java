/*
 * Maps the pump_station table with an auto-increment id, a name and a code. It has no
 * logical-delete flag, so deletes through MyBatis-Plus remove rows outright.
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
 * 泵站
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("pump_station")
@ApiModel(value = "PumpStation对象", description = "泵站")
public class PumpStation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database on insert under IdType.AUTO.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

    /**
     * Plain text with no uniqueness declared in this mapping.
     */
    @ApiModelProperty("编号")
    @TableField("code")
    private String code;

}
