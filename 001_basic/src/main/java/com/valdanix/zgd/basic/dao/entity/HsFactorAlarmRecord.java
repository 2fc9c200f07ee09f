/*
 * Maps one factor_alarm_record row, a single factor reading captured during an alarm episode,
 * stored as value text plus a time stamp and tied to its episode by id.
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
 * 监测因子报警明细
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("factor_alarm_record")
@ApiModel(value = "HsFactorAlarmRecord对象", description = "监测因子报警明细")
public class HsFactorAlarmRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * A plain Integer column: no relation is declared, so loading the readings of one episode
     * needs a query filtered on alarm_cycle_id.
     */
    @ApiModelProperty("报警周期ID")
    @TableField("alarm_cycle_id")
    private Integer alarmCycleId;

    @ApiModelProperty("因子数值")
    @TableField("factor_data_value")
    private String factorDataValue;

    @ApiModelProperty("数据时间戳")
    @TableField("factor_data_time_long")
    private Long factorDataTimeLong;

}
