/*
 * Maps one row of cctv_import_record, which records an imported file's name, who imported it, the
 * linked inspection record id and the time. Lombok supplies accessors, a builder and both
 * constructors; the builder needs the all-args constructor once a no-args one is declared.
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
import java.time.LocalDateTime;

/**
 * 影像系统导入数据历史记录
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_import_record")
@ApiModel(value = "CctvImportRecord对象", description = "影像系统导入数据历史记录")
public class CctvImportRecord implements Serializable {

    /**
     * Java serialization treats instances carrying the same value as compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database's auto-increment, and MyBatis-Plus copies the generated
     * value back into id after an insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("文件名称")
    @TableField("name")
    private String name;

    @ApiModelProperty("导入人")
    @TableField("add_people")
    private String addPeople;

    @ApiModelProperty("检测基本信息ID")
    @TableField("info_id")
    private Integer infoId;

    /**
     * Has no fill setting, so the insert-fill handler skips it and only what the caller sets is
     * inserted.
     */
    @ApiModelProperty("创建时间")
    @TableField("create_time")
    private LocalDateTime createTime;

}
