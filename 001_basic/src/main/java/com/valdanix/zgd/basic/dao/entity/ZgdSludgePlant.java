/*
 * Maps a row of zgd_sludge_plant: a sludge plant's code, name and build date, soft-deleted through
 * is_deleted in the same way as the sewage plant tables.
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
 * 污泥厂
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("zgd_sludge_plant")
@ApiModel(value = "ZgdSludgePlant对象", description = "污泥厂")
public class ZgdSludgePlant implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * The code is a plain column, and this class enforces no uniqueness on it.
     */
    @ApiModelProperty("编号")
    @TableField("code")
    private String code;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

    /**
     * The build date is a LocalDateTime, so values carry a time of day; compare with toLocalDate()
     * when only the day matters.
     */
    @ApiModelProperty("建成日期")
    @TableField("build_date")
    private LocalDateTime buildDate;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
