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
 * 内窥检测
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_flaw_assess")
@ApiModel(value = "HsCctvFlawAssess对象", description = "内窥检测")
public class HsCctvFlawAssess implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

}
