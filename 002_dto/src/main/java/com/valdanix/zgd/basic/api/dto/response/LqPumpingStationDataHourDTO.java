/*
 * Carries one hourly record for a pumping station: its rated hourly discharge at dataTime and a
 * cumulative figure, both held as text, with Lombok generating accessors, equals and hashCode.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.time.LocalDateTime;

/**
 * <p>
 * 响应实体类
 * </p>
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class LqPumpingStationDataHourDTO {

    private Integer id;

    @ApiModelProperty(value = "泵站id")
    private Integer pumpStationId;

    @ApiModelProperty(value = "额定小时排污量")
    private String ratedDischargeCapacity;

    @ApiModelProperty(value = "数据时间")
    private LocalDateTime dataTime;

    @ApiModelProperty(value = "额定累计排放量")
    private String sumRatedDischargeCapacity;
}
