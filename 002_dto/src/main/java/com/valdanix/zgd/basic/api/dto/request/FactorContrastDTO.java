package com.valdanix.zgd.basic.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 因子对比分析
 * <p>
 * Each item is one curve: a station and one of its factors. All curves share the time range, so
 * the same factor on several stations, or several factors on one station, can be compared.
 */
@Data
@ApiModel(value = "FactorContrastDTO", description = "因子对比分析")
public class FactorContrastDTO {

    @ApiModelProperty(value = "对比项(站点+因子)", required = true)
    private List<FactorItem> items;

    @ApiModelProperty(value = "开始时间(毫秒时间戳)，为空取结束时间前24小时")
    private Long startTime;

    @ApiModelProperty(value = "结束时间(毫秒时间戳)，为空取当前时间")
    private Long endTime;

    /**
     * 对比项
     */
    @Data
    public static class FactorItem {

        @ApiModelProperty(value = "站点ID", required = true)
        private Integer stationId;

        @ApiModelProperty(value = "因子编码：1液位站液位 2液位站充满度 3流量 4流速 5流量站液位 6COD 7浊度 8水质站液位 9电导率", required = true)
        private Integer factorCode;
    }
}
