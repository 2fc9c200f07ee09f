/*
 * Maps event_attachment: one file tied to an event through event_id, with its name and URL. There
 * is no is_deleted column, so deletes through the mapper remove rows outright, and this class has
 * no link to the file ids kept as text on the event itself.
 */
package com.valdanix.zgd.basic.dao.entity.event;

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
 * 事件附件表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("event_attachment")
@ApiModel(value = "HsEventAttachment对象", description = "事件附件")
public class HsEventAttachment implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("事件id")
    @TableField("event_id")
    private Integer eventId;

    @ApiModelProperty("文件名称")
    @TableField("file_name")
    private String fileName;

    @ApiModelProperty("文件地址")
    @TableField("file_url")
    private String fileUrl;

    /**
     * Only the creation time is tracked and auto-filled on insert; the table has no update_time
     * column for later changes.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

}
