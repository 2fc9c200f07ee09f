/*
 * Carries one monitored manhole point's water-quality alarm thresholds to API clients, along with
 * the road and device it belongs to.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field, so adding a
 * field also changes equality and logging.
 */
@Data
public class WaterQualityThresholdDTO {
  @ApiModelProperty("窨井ID")
  private Integer pointId;
  @ApiModelProperty("窨井编码")
  private String pointCode;
  @ApiModelProperty("道路ID")
  private Integer roadId;
  @ApiModelProperty("道路名称")
  private String roadName;
  @ApiModelProperty("设备ID")
  private Integer deviceId;
  @ApiModelProperty("设备名称")
  private String deviceName;
  /**
   * Each limit is held as a string, so callers must parse it before doing any numeric comparison
   * against readings.
   */
  @ApiModelProperty("氨氮预警下限")
  private String nhLowerLimit;
  @ApiModelProperty("氨氮预警上限")
  private String nhUpperLimit;
  @ApiModelProperty("总磷预警下限")
  private String pLowerLimit;
  @ApiModelProperty("总磷预警上限")
  private String pUpperLimit;
  @ApiModelProperty("cod预警下限")
  private String codLowerLimit;
  @ApiModelProperty("cod预警上限")
  private String codUpperLimit;
  @ApiModelProperty("ph预警下限")
  private String phLowerLimit;
  @ApiModelProperty("ph预警上限")
  private String phUpperLimit;
  @ApiModelProperty("状态 0启用 1停用")
  private Integer isOpenAlarm;
  /**
   * The turbidity and conductivity pairs follow the same string lower/upper convention as the
   * metrics above.
   */
  @ApiModelProperty("浊度下限")
  private String turbidityLowerLimit;
  @ApiModelProperty("浊度上限")
  private String turbidityUpperLimit;
  @ApiModelProperty("电导率下限")
  private String conductivityLowerLimit;
  @ApiModelProperty("电导率上限")
  private String conductivityUpperLimit;
}
