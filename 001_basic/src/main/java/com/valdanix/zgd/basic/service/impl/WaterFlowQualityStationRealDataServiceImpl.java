/*
 * Builds chart data for a water flow-and-quality monitoring station from its stored real-time
 * rows. getHisFlowCurve reads one station's rows in a time window and looks up alarm thresholds
 * through the station's linked line (flow) and linked point (COD and turbidity). It then spreads
 * every row and every threshold into parallel string lists that share one index per timestamp.
 * getHisFlowSpeed leaves aggregation to the mapper's selectHisFlowSpeed query and only derives a
 * total flow per returned row. Both methods wrap their DTO in Result.success and keep no state
 * between calls.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.FlowQualityCureDTO;
import com.valdanix.zgd.basic.api.dto.response.FlowSpeedDTO;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.WaterFlowQualityStation;
import com.valdanix.zgd.basic.dao.entity.WaterFlowQualityStationRealData;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterFlowQualityStationMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterFlowQualityStationRealDataMapper;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.WaterFlowQualityStationRealDataService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 水质流量监测站实时数据表 服务实现类
 * </p>
 */
@Service
public class WaterFlowQualityStationRealDataServiceImpl extends ServiceImpl<WaterFlowQualityStationRealDataMapper, WaterFlowQualityStationRealData> implements WaterFlowQualityStationRealDataService {

    /**
     * Loads the station row, whose linked line and point codes drive both threshold lookups.
     */
    @Resource
    private WaterFlowQualityStationMapper waterFlowQualityStationMapper;

    /**
     * Its base mapper resolves the station's line code to a line carrying the flow threshold.
     */
    @Resource
    private HsLineService lineService;

    /**
     * Resolves the station's point code to a point carrying the COD and turbidity limits.
     */
    @Resource
    private HsPointMapper pointMapper;

    /**
     * 历史流量曲线
     */
    @Override
    public Result getHisFlowCurve(Integer stationId, Long startTime, Long endTime) {
        FlowQualityCureDTO res = new FlowQualityCureDTO();

        // A missing bound defaults to the current time. With both omitted the window collapses to
        // the current instant, and with only startTime omitted the window starts now.
        LocalDateTime startDate = LocalDateTime.now();
        if (startTime != null) {
            startDate = TimeUtils.getTimestampOfDateTime(startTime);
        }
        LocalDateTime endDate = LocalDateTime.now();
        if (endTime != null) {
            endDate = TimeUtils.getTimestampOfDateTime(endTime);
        }
        // Rows are sorted by data time ascending so the parallel lists built below run in time
        // order. SQL BETWEEN includes both bounds.
        List<WaterFlowQualityStationRealData> datas = this.list(new LambdaQueryWrapper<WaterFlowQualityStationRealData>()
                .eq(WaterFlowQualityStationRealData::getStationId, stationId)
                .between(WaterFlowQualityStationRealData::getDataTime, startDate, endDate)
                .orderByAsc(WaterFlowQualityStationRealData::getDataTime));

        // 需要从水质流量监测站信息中获取
        // 流量警戒值
        String flowAlarmValue = "";
        // COD下限
        String codAlarmLimit = "";
        // COD上限
        String codAlarmUpper = "";
        // 浊度下限
        String turbidityAlarmLimit = "";
        // 浊度上限
        String turbidityAlarmUpper = "";

        // If stationId refers to no station, both threshold lookups are skipped and the thresholds
        // stay empty.
        WaterFlowQualityStation station = waterFlowQualityStationMapper.selectById(stationId);
        // Only a null line code skips this lookup, so an empty code is still queried, unlike the
        // point check below, which needs text. Deleted lines are excluded, and selectOne expects
        // at most one live line per code.
        if (station != null && station.getBelongLineCode() != null) {
            // 流量可以从管线获取
            HsLine line = this.lineService.getBaseMapper().selectOne(new LambdaQueryWrapper<HsLine>()
                    .eq(HsLine::getCode, station.getBelongLineCode())
                    .eq(HsLine::getDeleted, 0));
            // If no live line matches, the flow threshold stays empty and becomes "-" in every
            // row.
            if (line != null) {
                flowAlarmValue = line.getFlowThresholdValue();
            }
        }

        if (station != null && StringUtils.hasText(station.getBelongPointCode())) {
            // COD，浊度需要从站点获取
            HsPoint point = this.pointMapper.selectOne(new LambdaQueryWrapper<HsPoint>()
                    .eq(HsPoint::getCode, station.getBelongPointCode())
                    .eq(HsPoint::getDeleted, 0));
            // The four limits are copied as they are; a null or blank limit later turns into "-".
            if (point != null) {
                codAlarmLimit = point.getCodLowerLimit();
                codAlarmUpper = point.getCodUpperLimit();
                turbidityAlarmLimit = point.getTurbidityLowerLimit();
                turbidityAlarmUpper = point.getTurbidityUpperLimit();
            }
        }

        // Every list gets exactly one entry per row, so index i in each of these eleven lists
        // describes the same timestamp. An empty query result leaves them all empty.
        List<LocalDateTime> times = new ArrayList<>();
        List<String> flows = new ArrayList<>();
        List<String> speeds = new ArrayList<>();
        List<String> levels = new ArrayList<>();
        List<String> cods = new ArrayList<>();
        List<String> turbiditys = new ArrayList<>();
        List<String> flowAlarmValues = new ArrayList<>();
        List<String> codAlarmLimits = new ArrayList<>();
        List<String> codAlarmUppers = new ArrayList<>();
        List<String> turbidityAlarmLimits = new ArrayList<>();
        List<String> turbidityAlarmUppers = new ArrayList<>();

        for (WaterFlowQualityStationRealData realData : datas) {
            times.add(realData.getDataTime());

            // Flow is parsed, made non-negative with Math.abs and formatted by
            // DoubleUtils.fixStringNumber with 5 as its second argument, so "-2.5" is formatted
            // from 2.5. A non-blank value that is not a number makes parseDouble throw
            // NumberFormatException and ends the whole request.
            if (StrUtil.isNotBlank(realData.getFlow())) {
                flows.add(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(realData.getFlow())), 5));
            } else {
                // Blank or null readings become "-" so this list stays the same length as times.
                flows.add("-");
            }

            // Speed gets the same absolute-value treatment, with 3 as the fixStringNumber
            // argument.
            if (StrUtil.isNotBlank(realData.getSpeed())) {
                speeds.add(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(realData.getSpeed())), 3));
            } else {
                speeds.add("-");
            }

            // Water level, COD and turbidity are passed through unparsed; only blank or null
            // values are replaced.
            if (StrUtil.isNotBlank(realData.getWaterLevel())) {
                levels.add(realData.getWaterLevel());
            } else {
                levels.add("-");
            }

            if (StrUtil.isNotBlank(realData.getCod())) {
                cods.add(realData.getCod());
            } else {
                cods.add("-");
            }

            if (StrUtil.isNotBlank(realData.getTurbidity())) {
                turbiditys.add(realData.getTurbidity());
            } else {
                turbiditys.add("-");
            }

            // Each threshold is fixed for the whole request but is repeated once per row, so every
            // threshold list has the same length as times.
            if (StrUtil.isNotBlank(codAlarmLimit)) {
                codAlarmLimits.add(codAlarmLimit);
            } else {
                codAlarmLimits.add("-");
            }

            if (StrUtil.isNotBlank(codAlarmUpper)) {
                codAlarmUppers.add(codAlarmUpper);
            } else {
                codAlarmUppers.add("-");
            }

            if (StrUtil.isNotBlank(turbidityAlarmLimit)) {
                turbidityAlarmLimits.add(turbidityAlarmLimit);
            } else {
                turbidityAlarmLimits.add("-");
            }

            if (StrUtil.isNotBlank(turbidityAlarmUpper)) {
                turbidityAlarmUppers.add(turbidityAlarmUpper);
            } else {
                turbidityAlarmUppers.add("-");
            }

            // A null flow threshold copied from the line also fails isNotBlank and ends as "-".
            if (StrUtil.isNotBlank(flowAlarmValue)) {
                flowAlarmValues.add(flowAlarmValue);
            } else {
                flowAlarmValues.add("-");
            }
        }

        res.setLocalTimes(times);
        res.setFlows(flows);
        res.setSpeeds(speeds);
        res.setWaterLevels(levels);
        res.setCods(cods);
        res.setTurbiditys(turbiditys);
        res.setFlowAlarmValue(flowAlarmValues);
        res.setCodAlarmLimit(codAlarmLimits);
        res.setCodAlarmUpper(codAlarmUppers);
        res.setTurbidityAlarmLimit(turbidityAlarmLimits);
        res.setTurbidityAlarmUpper(turbidityAlarmUppers);

        return Result.success(res);
    }

    /**
     * 历史流速曲线，总流量按日均流量乘以一天的秒数计算
     */
    @Override
    public Result getHisFlowSpeed(Integer stationId, Long startTime, Long endTime) {
        // Aggregation happens in the mapper query. startTime and endTime are passed through
        // unchanged, including null, with none of the defaulting done in getHisFlowCurve. An empty
        // result is returned as an empty list.
        List<FlowSpeedDTO> data = this.getBaseMapper().selectHisFlowSpeed(stationId, startTime, endTime);
        for (FlowSpeedDTO flowSpeed : data) {
            // Total flow is average flow times 86400, the seconds in a day, so avgFlow "0.5" gives
            // "43200.0". A null avgFlow makes Double.valueOf throw NullPointerException, and a
            // non-numeric one makes it throw NumberFormatException.
            flowSpeed.setTotalFlow(String.valueOf(Double.valueOf(flowSpeed.getAvgFlow()) * 86400));
        }
        return Result.success(data);
    }
}
