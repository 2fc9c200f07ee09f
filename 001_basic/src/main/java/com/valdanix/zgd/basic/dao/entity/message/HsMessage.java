/*
 * Maps a row of the message table: one system message delivered to one receiver, with its type,
 * the template code, the finished content text and a read flag. Sending the same message to three
 * users therefore writes three rows with the same content and different receiverId values.
 */
package com.valdanix.zgd.basic.dao.entity.message;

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
 * 系统消息表，每个接收人一行
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("message")
@ApiModel(value = "HsMessage对象", description = "系统消息")
public class HsMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("消息类型")
    @TableField("type")
    private Integer type;

    /**
     * Code of the message template the content was built from.
     */
    @ApiModelProperty("消息编码")
    @TableField("code")
    private String code;

    @ApiModelProperty("消息内容")
    @TableField("content")
    private String content;

    @ApiModelProperty("接收人id")
    @TableField("receiver_id")
    private Integer receiverId;

    /**
     * Tracked per receiver, since each receiver has its own row; marking one copy as read leaves
     * the other receivers' copies untouched.
     */
    @ApiModelProperty("是否已读 0否 1是")
    @TableField("is_read")
    private Integer isRead;

    @ApiModelProperty("创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

}
