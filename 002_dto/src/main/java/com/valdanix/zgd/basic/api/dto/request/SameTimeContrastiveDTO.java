/*
 * Request for comparing periods of a single station factor. It is the counterpart of
 * FactorContrastDTO, which varies stations and factors over one shared range.
 */
package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 时间段对比分析
 * <p>
 * One station and one factor over several time ranges; each range gives one curve.
 */
@Data
@ApiModel(value = "SameTimeContrastiveDTO", description = "时间段对比分析")
public class SameTimeContrastiveDTO {

    @ApiModelProperty(value = "站点ID", required = true)
    private Integer stationId;

    /**
     * Codes 1 and 2 are level-station values, 5 is a flow-station level and 8 is a
     * water-quality-station level, so the code should match the kind of station chosen.
     */
    @ApiModelProperty(value = "因子编码：1液位站液位 2液位站充满度 3流量 4流速 5流量站液位 6COD 7浊度 8水质站液位 9电导率", required = true)
    private Integer factorCode;

    @ApiModelProperty(value = "时间段", required = true)
    private List<TimeRange> times;

    /**
     * 时间段，毫秒时间戳
     */
    @Data
    public static class TimeRange {

        @ApiModelProperty(value = "开始时间(毫秒时间戳)", required = true)
        private Long startTime;

        @ApiModelProperty(value = "结束时间(毫秒时间戳)", required = true)
        private Long endTime;
    }
}
