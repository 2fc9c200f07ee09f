/*
 * Response for both contrast analyses, with one Curve per requested item or time range, in request
 * order. curves and every list in Curve start as empty ArrayLists, so a curve without data
 * serializes as empty arrays, though the Lombok setters can still replace them with null.
 */
package com.valdanix.zgd.basic.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * 对比分析曲线
 */
@Data
@ApiModel(value = "ContrastiveCurveDTO", description = "对比分析曲线")
public class ContrastiveCurveDTO {

    @ApiModelProperty(value = "曲线，顺序同请求")
    private List<Curve> curves = new ArrayList<>();

    /**
     * 一条曲线：index i of localTimes, longTimes, offsets and values refer to the same data row.
     */
    @Data
    public static class Curve {

        @ApiModelProperty(value = "曲线名称(站点名称-因子名称)")
        private String name;

        @ApiModelProperty(value = "站点ID")
        private Integer stationId;

        @ApiModelProperty(value = "站点名称")
        private String stationName;

        @ApiModelProperty(value = "因子编码")
        private Integer factorCode;

        @ApiModelProperty(value = "因子名称")
        private String factorName;

        @ApiModelProperty(value = "开始时间(毫秒时间戳)")
        private Long startTime;

        @ApiModelProperty(value = "结束时间(毫秒时间戳)")
        private Long endTime;

        @ApiModelProperty(value = "数据时间")
        private List<LocalDateTime> localTimes = new ArrayList<>();

        /**
         * longTimes holds the same instants as localTimes, in epoch milliseconds.
         */
        @ApiModelProperty(value = "数据时间(毫秒时间戳)")
        private List<Long> longTimes = new ArrayList<>();

        /**
         * Offset is data time minus startTime. A point at startTime + 3,600,000 has offset
         * 3,600,000 in every range, so curves from different days line up on one axis.
         */
        @ApiModelProperty(value = "距开始时间的毫秒数，用于时间段叠加对比")
        private List<Long> offsets = new ArrayList<>();

        @ApiModelProperty(value = "值")
        private List<String> values = new ArrayList<>();

        @ApiModelProperty(value = "最大值")
        private String max;

        @ApiModelProperty(value = "最小值")
        private String min;

        @ApiModelProperty(value = "平均值")
        private String avg;

        @ApiModelProperty(value = "有效数据条数")
        private Integer count;
    }
}
