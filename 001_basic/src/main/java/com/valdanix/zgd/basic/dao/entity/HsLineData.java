/*
 * Maps the line_data table through its auto-increment key alone; no other column is mapped, so
 * reads through this class return only ids.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 管线数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("line_data")
@ApiModel(value = "HsLineData对象", description = "管线数据")
public class HsLineData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this value on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

}
