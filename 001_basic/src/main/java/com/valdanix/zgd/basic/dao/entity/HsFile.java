/*
 * Maps one file row: a stored file's name, address, type, view count, optional coordinates and
 * inspection record link, plus the id and fid it has in a separate file service. The creation time
 * is filled on insert. There is no logical-delete column, so deletes through MyBatis-Plus remove
 * the row.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
 * 文件
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("file")
@ApiModel(value = "HsFile对象", description = "文件")
public class HsFile implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("文件名称")
    @TableField("file_name")
    private String fileName;

    @ApiModelProperty("文件地址")
    @TableField("address")
    private String address;

    @ApiModelProperty("文件类型")
    @TableField("file_type")
    private Integer fileType;

    /**
     * A new object holds null here, not 0, so incrementing it in Java without a null check throws.
     */
    @ApiModelProperty("查看次数")
    @TableField("look_count")
    private Integer lookCount;

    @ApiModelProperty("经度")
    @TableField("longitude")
    private String longitude;

    @ApiModelProperty("纬度")
    @TableField("latitude")
    private String latitude;

    @ApiModelProperty("巡检记录ID")
    @TableField("record_id")
    private Integer recordId;

    @ApiModelProperty("描述")
    @TableField("remark")
    private String remark;

    @ApiModelProperty("版本号")
    @TableField("version_number")
    private String versionNumber;

    /**
     * Paired with fileDfsId below: the string handle and the numeric record id of the same file in
     * the file service.
     */
    @ApiModelProperty("文件服务fid")
    @TableField("file_dfs_fid")
    private String fileDfsFid;

    @ApiModelProperty("文件服务记录ID")
    @TableField("file_dfs_id")
    private Integer fileDfsId;

    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

}
