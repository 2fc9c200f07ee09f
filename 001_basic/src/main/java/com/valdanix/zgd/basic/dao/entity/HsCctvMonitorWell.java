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
 * CCTV检查井
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("cctv_monitor_well")
@ApiModel(value = "HsCctvMonitorWell对象", description = "CCTV检查井")
public class HsCctvMonitorWell implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

}
