/*
 * Maps the lq_tip table of annotations, each with a name, a visibility state and the creator's id.
 * Deletes only set the is_deleted flag.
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
 * 标注
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("lq_tip")
@ApiModel(value = "LqTip对象", description = "标注")
public class LqTip implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("标注名称")
    @TableField("tip_name")
    private String tipName;

    /**
     * Free text: the column is described as PUBLIC or PRIVATE, but nothing here limits it to those
     * two values, so checks must compare the exact strings.
     */
    @ApiModelProperty("状态(PUBLIC公开 PRIVATE私有)")
    @TableField("state")
    private String state;

    /**
     * An Integer reference to the creating user.
     */
    @ApiModelProperty("创建人")
    @TableField("create_by")
    private Integer createBy;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
