/*
 * Builds one time series for a station and a monitoring factor from the real-time tables of water
 * level, flow or water quality stations. The Factor enum maps a request code to a display name and
 * a station type. curve validates its input and picks the station and data services by that type.
 * It then queries the rows in the window in ascending time order and chooses a getter for the
 * factor's column. Each row goes through add, which fills four index-aligned lists on the curve;
 * statistic then derives count, max, min and average from the collected string values.
 */
package com.valdanix.zgd.basic.service.helper;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.api.dto.enums.StationEnum;
import com.valdanix.zgd.basic.api.dto.response.ContrastiveCurveDTO;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.HsWaterLevelRealDataService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Resource;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.stereotype.Component;

/**
 * 监测因子曲线：按站点和因子读取液位、流量、水质实时数据，供对比分析和数据分析使用
 */
@Component
public class FactorCurveHelper {

    /**
     * 监测因子，code 即请求里的 factorCode；station 为因子所属的站点类型
     */
    @Getter
    @AllArgsConstructor
    public enum Factor {
        /**
         * Codes 1 to 9 are unique and are what of matches against. The name 液位 repeats for three
         * station types, so the name alone does not identify a factor.
         */
        LEVEL_WATER_LEVEL(1, "液位", StationEnum.WATER_LEVEL),
        LEVEL_FULLNESS(2, "充满度", StationEnum.WATER_LEVEL),
        FLOW_FLOW(3, "流量", StationEnum.FLOW),
        FLOW_SPEED(4, "流速", StationEnum.FLOW),
        FLOW_WATER_LEVEL(5, "液位", StationEnum.FLOW),
        QUALITY_COD(6, "COD", StationEnum.WATER_QUALITY),
        QUALITY_TURBIDITY(7, "浊度", StationEnum.WATER_QUALITY),
        QUALITY_LEVEL(8, "液位", StationEnum.WATER_QUALITY),
        QUALITY_CONDUCTIVITY(9, "电导率", StationEnum.WATER_QUALITY);

        private final Integer code;
        private final String name;
        private final StationEnum station;

        /**
         * Linear search over the constants. An unknown code or a null code returns null, because
         * equals on a non-null Integer is false for null, so callers must check the result.
         */
        public static Factor of(Integer code) {
            for (Factor factor : values()) {
                if (factor.getCode().equals(code)) {
                    return factor;
                }
            }
            return null;
        }
    }

    @Resource
    private HsWaterLevelStationService hsWaterLevelStationService;
    @Resource
    private HsWaterFlowStationService hsWaterFlowStationService;
    @Resource
    private WaterQualityStationService waterQualityStationService;
    @Resource
    private HsWaterLevelRealDataService hsWaterLevelRealDataService;
    @Resource
    private HsWaterFlowRealDataService hsWaterFlowRealDataService;
    @Resource
    private WaterQualityRealDataService waterQualityRealDataService;

    /**
     * 一个站点一个因子在 [start, end] 内的曲线(两端包含，按时间升序)，带最大、最小、平均值
     *
     * @param start 毫秒时间戳
     * @param end   毫秒时间戳
     * @throws UnifiedException 因子编码不存在、站点不存在或时间段无效时
     */
    public ContrastiveCurveDTO.Curve curve(Integer stationId, Integer factorCode, Long start, Long end) {
        // The checks run in this order, so a bad factor code is reported before a missing station
        // or a bad window. A start equal to the end is accepted and gives a window of one instant.
        Factor factor = Factor.of(factorCode);
        if (null == factor) {
            throw new UnifiedException("因子编码不存在:" + factorCode);
        }
        if (null == stationId) {
            throw new UnifiedException("站点ID不能为空");
        }
        if (null == start || null == end || start > end) {
            throw new UnifiedException("时间段无效");
        }
        // The millisecond bounds become LocalDateTime values for the between condition, which
        // includes both ends.
        LocalDateTime ss = TimeUtils.getTimestampOfDateTime(start);
        LocalDateTime ee = TimeUtils.getTimestampOfDateTime(end);

        ContrastiveCurveDTO.Curve curve = new ContrastiveCurveDTO.Curve();
        curve.setStationId(stationId);
        curve.setFactorCode(factor.getCode());
        curve.setFactorName(factor.getName());
        // The start time must be set before any row is added, because add computes each offset
        // from it.
        curve.setStartTime(start);
        curve.setEndTime(end);

        // Every factor's station is one of three types, and the default branch serves the water
        // quality factors.
        switch (factor.getStation()) {
            case WATER_LEVEL: {
                HsWaterLevelStation station = hsWaterLevelStationService.getById(stationId);
                if (null == station) {
                    throw new UnifiedException("液位站不存在");
                }
                curve.setStationName(station.getName());
                List<HsWaterLevelRealData> datas = hsWaterLevelRealDataService.list(new LambdaQueryWrapper<HsWaterLevelRealData>()
                        .eq(HsWaterLevelRealData::getStationId, stationId)
                        .between(HsWaterLevelRealData::getDataTime, ss, ee)
                        .orderByAsc(HsWaterLevelRealData::getDataTime));
                // Only LEVEL_FULLNESS reads the fullness column; LEVEL_WATER_LEVEL falls through
                // to the water level column.
                Function<HsWaterLevelRealData, String> value = factor == Factor.LEVEL_FULLNESS
                        ? HsWaterLevelRealData::getFullness : HsWaterLevelRealData::getWaterLevel;
                datas.forEach(d -> this.add(curve, d.getDataTime(), value.apply(d)));
                break;
            }
            case FLOW: {
                HsWaterFlowStation station = hsWaterFlowStationService.getById(stationId);
                if (null == station) {
                    throw new UnifiedException("流量站不存在");
                }
                curve.setStationName(station.getName());
                List<HsWaterFlowRealData> datas = hsWaterFlowRealDataService.list(new LambdaQueryWrapper<HsWaterFlowRealData>()
                        .eq(HsWaterFlowRealData::getStationId, stationId)
                        .between(HsWaterFlowRealData::getDataTime, ss, ee)
                        .orderByAsc(HsWaterFlowRealData::getDataTime));
                // FLOW_WATER_LEVEL is the remaining flow factor and takes the final else branch.
                Function<HsWaterFlowRealData, String> value;
                if (factor == Factor.FLOW_FLOW) {
                    value = HsWaterFlowRealData::getFlow;
                } else if (factor == Factor.FLOW_SPEED) {
                    value = HsWaterFlowRealData::getSpeed;
                } else {
                    value = HsWaterFlowRealData::getWaterLevel;
                }
                datas.forEach(d -> this.add(curve, d.getDataTime(), value.apply(d)));
                break;
            }
            default: {
                WaterQualityStation station = waterQualityStationService.getById(stationId);
                if (null == station) {
                    throw new UnifiedException("水质站不存在");
                }
                curve.setStationName(station.getName());
                List<WaterQualityRealData> datas = waterQualityRealDataService.list(new LambdaQueryWrapper<WaterQualityRealData>()
                        .eq(WaterQualityRealData::getStationId, stationId)
                        .between(WaterQualityRealData::getDataTime, ss, ee)
                        .orderByAsc(WaterQualityRealData::getDataTime));
                // QUALITY_CONDUCTIVITY is the only quality factor left for the final else branch.
                Function<WaterQualityRealData, String> value;
                if (factor == Factor.QUALITY_COD) {
                    value = WaterQualityRealData::getCod;
                } else if (factor == Factor.QUALITY_TURBIDITY) {
                    value = WaterQualityRealData::getTurbidity;
                } else if (factor == Factor.QUALITY_LEVEL) {
                    value = WaterQualityRealData::getLevel;
                } else {
                    value = WaterQualityRealData::getConductivity;
                }
                datas.forEach(d -> this.add(curve, d.getDataTime(), value.apply(d)));
                break;
            }
        }
        // This runs after the switch, because the station name is known only once the station row
        // is loaded; the result reads as station name, a hyphen, then factor name.
        curve.setName(curve.getStationName() + "-" + factor.getName());
        // The statistics read the finished value list, so this call must come after all rows are
        // added.
        this.statistic(curve);
        return curve;
    }

    /**
     * Rows without a data time are skipped; values are kept as stored, nulls included.
     */
    private void add(ContrastiveCurveDTO.Curve curve, LocalDateTime time, String value) {
        // Returning before any list is touched keeps the four lists the same length, so an index
        // means the same row in each.
        if (null == time) {
            return;
        }
        Long longTime = TimeUtils.getTimestampOfDateTime(time);
        curve.getLocalTimes().add(time);
        curve.getLongTimes().add(longTime);
        // The offset counts milliseconds from the requested start, not from the first row. With
        // start 1,000,000 and a row at 1,060,000, the offset is 60,000.
        curve.getOffsets().add(longTime - curve.getStartTime());
        curve.getValues().add(value);
    }

    /**
     * 最大、最小、平均值(保留两位小数)，只统计能解析为数字的值；没有有效值时三者为空
     */
    private void statistic(ContrastiveCurveDTO.Curve curve) {
        // Starting max at -Double.MAX_VALUE lets all-negative values register as the maximum.
        // Double.MIN_VALUE would not work, because it is the smallest positive double.
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        double sum = 0;
        int count = 0;
        for (String value : curve.getValues()) {
            if (StrUtil.isBlank(value)) {
                continue;
            }
            double v;
            try {
                // Spaces are trimmed before parsing, and a value such as abc throws and is
                // skipped. For the values 3.5, blank, abc and 1.5, the count is 2, the max 3.5,
                // the min 1.5 and the average 2.5.
                v = Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            max = Math.max(max, v);
            min = Math.min(min, v);
            sum += v;
            count++;
        }
        // The count is set even when it is zero, while max, min and avg stay unset unless at least
        // one value parsed.
        curve.setCount(count);
        if (count > 0) {
            curve.setMax(DoubleUtils.fixStringNumber(max, 2));
            curve.setMin(DoubleUtils.fixStringNumber(min, 2));
            curve.setAvg(DoubleUtils.fixStringNumber(sum / count, 2));
        }
    }
}
