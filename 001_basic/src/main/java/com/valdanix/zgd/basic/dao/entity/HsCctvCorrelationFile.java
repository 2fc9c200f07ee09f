/*
 * Maps one row of cctv_correlation_file. Each row links an inspection record (infoId) to a stored
 * file (fileId) and keeps the file's name and suffix with the link, in the same shape as
 * EngineeringCorrelationFile.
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
 * 管道影像
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_correlation_file")
@ApiModel(value = "HsCctvCorrelationFile对象", description = "管道影像")
public class HsCctvCorrelationFile implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("检测基本信息ID")
    @TableField("info_id")
    private Integer infoId;

    /**
     * Numeric file id; the name and suffix beside it are copies and are not kept in step here.
     */
    @ApiModelProperty("文件ID")
    @TableField("file_id")
    private Integer fileId;

    @ApiModelProperty("文件名称")
    @TableField("file_name")
    private String fileName;

    @ApiModelProperty("文件后缀")
    @TableField("file_suffix")
    private String fileSuffix;

}
