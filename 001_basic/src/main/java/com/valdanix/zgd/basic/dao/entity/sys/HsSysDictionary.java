/*
 * Maps a row of sys_dictionary, a tree of named entries linked through parentId and ordered among
 * siblings by orderIndex; HsSysDictionaryMapper adds a DTO query and the sibling re-sort on top of
 * generic CRUD.
 */
package com.valdanix.zgd.basic.dao.entity.sys;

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
 * 数据字典表
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_dictionary")
@ApiModel(value = "HsSysDictionary对象", description = "数据字典")
public class HsSysDictionary implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Null for a root entry.
     */
    @ApiModelProperty("上级id")
    @TableField("parent_id")
    private Integer parentId;

    @ApiModelProperty("名称")
    @TableField("name")
    private String name;

    /**
     * A new entry takes the code of its parent.
     */
    @ApiModelProperty("编码")
    @TableField("code")
    private String code;

    /**
     * Position among the entries that share a parentId; HsSysDictionaryMapper.reSort shifts these
     * values to make room when an entry is moved or added.
     */
    @ApiModelProperty("排序")
    @TableField("order_index")
    private Integer orderIndex;

}
