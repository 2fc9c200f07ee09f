/*
 * Carries one water-level gauge's descriptive data together with its latest readings as a response
 * object; Lombok's @Data generates accessors, equals, hashCode and toString from these fields, so
 * adding or renaming a field changes that generated API.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class WaterLevelContainSZDTO {

    private Integer id;

    @ApiModelProperty("编号")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("负责人")
    private String dutyPeople;

    @ApiModelProperty("联系方式")
    private String phone;

    @ApiModelProperty("地址")
    private String location;

    /**
     * Coordinates and measured values are all kept as strings, so this class does no numeric
     * parsing or unit handling.
     */
    @ApiModelProperty("经度")
    private String x;

    @ApiModelProperty("纬度")
    private String y;

    private Integer gisId;

    /**
     * This and the other last-value fields hold only the most recent report, not a history.
     */
    @ApiModelProperty("最后时间")
    private LocalDateTime lastLevelTime;

    @ApiModelProperty("最后液位值")
    private String lastWaterLevel;

    @ApiModelProperty("是否在线 0在线 1离线")
    private Boolean isOnline;

    @ApiModelProperty("安装高度 ")
    private String installHeight;

    @ApiModelProperty("排序")
    private Integer orderField;

    /**
     * A plain integer code: only 1 and 2 are described, and nothing here rejects other values.
     */
    @ApiModelProperty("类型 1超声波 2压力式 ")
    private Integer type;

    @ApiModelProperty("所属窨井编号")
    private String belongPointCode;

    @ApiModelProperty("综合液位")
    private String intLiquidLevel;

    @ApiModelProperty("电池电压")
    private String batteryVoltage;

    @ApiModelProperty("角度")
    private String angle;

    @ApiModelProperty("投入式水深")
    private String inputWaterDepth;

    @ApiModelProperty("超声波水位")
    private String ultrasonicWaterLevel;

    @ApiModelProperty("信噪比")
    private String signalNoiseRatio;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("关联窨井编码")
    private String concatPointCode;

    @ApiModelProperty("最后电导率值")
    private String lastConductivity;

    @ApiModelProperty("最后充溢度")
    private String lastFullness;
}
