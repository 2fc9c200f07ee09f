/*
 * Overflow weir record linked to a network point by integer id: name, code, type, owning and
 * surveying units, address, survey date, remark and x, y, z as text. Rows are logically deleted.
 * MyBatis-Plus maps by annotation, so field order does not affect columns.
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
import java.time.LocalDateTime;

/**
 * 溢流堰
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_overflow_weir")
@ApiModel(value = "LqOverflowWeir对象", description = "溢流堰")
public class LqOverflowWeir implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Integer key of the network point the weir sits on.
     */
    @ApiModelProperty("关联管点id")
    @TableField("point_id")
    private Integer pointId;

    /**
     * Declared third, so the all-args constructor takes this flag as its third argument, right
     * after id and pointId.
     */
    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("类型")
    @TableField("type")
    private String type;

    @ApiModelProperty("权属单位")
    @TableField("ownership_unit")
    private String ownershipUnit;

    @ApiModelProperty("探测单位")
    @TableField("detection_unit")
    private String detectionUnit;

    @ApiModelProperty("地址")
    @TableField("address")
    private String address;

    /**
     * Survey date held as a LocalDateTime.
     */
    @ApiModelProperty("探测日期")
    @TableField("detect_date")
    private LocalDateTime detectDate;

    @ApiModelProperty("备注")
    @TableField("remark")
    private String remark;

    /**
     * Elevation and coordinates are all strings here and must be parsed for any calculation.
     */
    @ApiModelProperty("高程")
    @TableField("z")
    private String z;

    @ApiModelProperty("X坐标")
    @TableField("x")
    private String x;

    @ApiModelProperty("Y坐标")
    @TableField("y")
    private String y;

}
