/*
 * Maps a row of zgd_weighbridge_real_data: one weighing ticket with its number, truck plate,
 * sender, goods, receiver, gross, tare and net weight, and the weighing time. The class has no
 * @TableLogic field, so deletes through the mapper remove rows physically.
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
 * 地磅过磅数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("zgd_weighbridge_real_data")
@ApiModel(value = "ZgdWeighbridgeRealData对象", description = "地磅过磅数据")
public class ZgdWeighbridgeRealData implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    @ApiModelProperty("过磅单号")
    @TableField("code")
    private String code;

    @ApiModelProperty("车牌号")
    @TableField("car_code")
    private String carCode;

    @ApiModelProperty("发货单位")
    @TableField("forward_unit")
    private String forwardUnit;

    @ApiModelProperty("货物名称")
    @TableField("good_name")
    private String goodName;

    @ApiModelProperty("收货单位")
    @TableField("receive_unit")
    private String receiveUnit;

    @ApiModelProperty("毛重")
    @TableField("gross_weight")
    private Double grossWeight;

    @ApiModelProperty("皮重")
    @TableField("tare")
    private Double tare;

    /**
     * The net weight is stored, not computed here from grossWeight and tare: with gross 30.5 and
     * tare 12.0 the class accepts any net value, so keeping the three consistent falls to the
     * writer.
     */
    @ApiModelProperty("净重")
    @TableField("net_weight")
    private Double netWeight;

    /**
     * The weighing time is text here, kept next to a Long timestamp. Sorting or range filtering on
     * data_time_long is numeric, while on this column it depends on the text format.
     */
    @ApiModelProperty("过磅时间")
    @TableField("data_time")
    private String dataTime;

    @ApiModelProperty("过磅时间戳")
    @TableField("data_time_long")
    private Long dataTimeLong;

}
