/*
 * Maps a row of zgd_sewage_treatment_plant_pump_data, which holds the cumulative flow of four
 * pumps at one plant at a data time. Each pump has a fixed column, so a fifth pump needs a new
 * field and column. The totals are Strings and must be parsed before any arithmetic. Rows are
 * soft-deleted through is_deleted.
 */
package com.valdanix.zgd.basic.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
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
 * 污水厂泵组数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("zgd_sewage_treatment_plant_pump_data")
@ApiModel(value = "ZgdSewageTreatmentPlantPumpData对象", description = "污水厂泵组数据")
public class ZgdSewageTreatmentPlantPumpData implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * This joins to the plant through station_id, not through the sewage_treatment_plant_id column
     * that the plant's running data uses, so a query across both tables must pair these two
     * different column names.
     */
    @ApiModelProperty("污水厂id")
    @TableField("station_id")
    private Integer stationId;

    @ApiModelProperty("1#泵累计流量")
    @TableField("one_pump_flow_total")
    private String onePumpFlowTotal;

    @ApiModelProperty("2#泵累计流量")
    @TableField("two_pump_flow_total")
    private String twoPumpFlowTotal;

    @ApiModelProperty("3#泵累计流量")
    @TableField("three_pump_flow_total")
    private String threePumpFlowTotal;

    @ApiModelProperty("4#泵累计流量")
    @TableField("four_pump_flow_total")
    private String fourPumpFlowTotal;

    @ApiModelProperty("数据时间")
    @TableField("data_time")
    private LocalDateTime dataTime;

    @ApiModelProperty("是否删除")
    @TableLogic
    @TableField("is_deleted")
    private Integer deleted;

}
