/*
 * Rebuilds hourly averages for every flow station over the last 24 clock hours on each run. It
 * reads raw readings by epoch-millisecond time and upserts one hourly row per station and hour.
 * Since every run redoes all 24 hours, each hour's row is refreshed on many runs and picks up
 * readings that arrived late. The daily flow job sums these rows.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataHour;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.WaterFlowRealDataHourService;
import com.valdanix.zgd.common.utils.DoubleUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.scheduling.annotation.Scheduled;

@Component
@Slf4j
public class WaterFlowDataHourJob {

    @Resource
    private HsWaterFlowRealDataService waterFlowRealDataService;
    @Resource
    private HsWaterFlowStationService waterFlowStationService;
    @Resource
    private WaterFlowRealDataHourService waterFlowRealDataHourService;

    /**
     * 流量站时均数据统计
     */
    @Async
    @Scheduled(cron = "0 5 * * * ?")
    public void avgJob() {
        // now is captured once, so all 24 windows line up on the same clock hours.
        LocalDateTime now = LocalDateTime.now();
        log.info("---------------开始流量站时均数据统计-----------------");
        // i steps from -1 to -24 as whole-hour offsets back from now, so the current unfinished
        // hour is never included. Example: a run at 10:05 first covers 09:00 to 09:59 and last
        // covers 10:00 to 10:59 of the previous day.
        for (int i = -1; i >= -24; i--) {
            // The window is one clock hour, hh:00:00 to hh:59:59, in the server time zone.
            Long ss = now.plusHours(i).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // The nanosecond part truncates to .999 in milliseconds, so the inclusive between
            // covers the whole hour.
            Long ee = now.plusHours(i).withMinute(59).withSecond(59).withNano(999_999_999).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // The station list is fetched again for each of the 24 hours, so a station added
            // during the run is included from the next hour processed.
            List<HsWaterFlowStation> stations = waterFlowStationService.list();
            for (HsWaterFlowStation s : stations) {
                List<HsWaterFlowRealData> realDatas = waterFlowRealDataService.list(new LambdaQueryWrapper<HsWaterFlowRealData>()
                        .eq(HsWaterFlowRealData::getStationId, s.getId())
                        .between(HsWaterFlowRealData::getDataTimeLong, ss, ee));

                Double flowAvg = null;
                // Flow, speed and water level are each averaged over their own non-null values, so
                // the three can rest on different counts. Example: flows of 9, 11 and null average
                // to 10.
                List<Double> flows = realDatas.stream().filter(e -> e.getFlow() != null).map(e -> Double.valueOf(e.getFlow())).collect(Collectors.toList());
                if (CollUtil.isNotEmpty(flows)) {
                    flowAvg = flows.stream().collect(Collectors.averagingDouble(Double::doubleValue));
                }
                Double speedAvg = null;
                List<Double> speeds = realDatas.stream().filter(e -> e.getSpeed() != null).map(e -> Double.valueOf(e.getSpeed())).collect(Collectors.toList());
                if (CollUtil.isNotEmpty(speeds)) {
                    speedAvg = speeds.stream().collect(Collectors.averagingDouble(Double::doubleValue));
                }
                Double waterLevelAvg = null;
                List<Double> waterLevels = realDatas.stream().filter(e -> e.getWaterLevel() != null).map(e -> Double.valueOf(e.getWaterLevel())).collect(Collectors.toList());
                if (CollUtil.isNotEmpty(waterLevels)) {
                    waterLevelAvg = waterLevels.stream().collect(Collectors.averagingDouble(Double::doubleValue));
                }

                WaterFlowRealDataHour hourData = new WaterFlowRealDataHour();
                // The existing row is looked up by station, by the hour start in epoch
                // milliseconds and by deleted equal to 0. The same millisecond value is written to
                // dataTimeLong below, which keeps this key the same across runs.
                WaterFlowRealDataHour hourDataExist = waterFlowRealDataHourService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterFlowRealDataHour>()
                        .eq(WaterFlowRealDataHour::getStationId, s.getId())
                        .eq(WaterFlowRealDataHour::getDataTimeLong, now.plusHours(i).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                        .eq(WaterFlowRealDataHour::getDeleted, 0));
                if (hourDataExist != null) {
                    hourData = hourDataExist;
                }
                hourData.setDataTime(now.plusHours(i).withMinute(0).withSecond(0).withNano(0));
                hourData.setDataTimeLong(now.plusHours(i).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                // A null average keeps whatever the loaded row held, so an hour whose raw readings
                // are gone retains its earlier value.
                if (flowAvg != null) {
                    hourData.setFlow(DoubleUtils.fixStringNumber(flowAvg, 5));
                }
                if (speedAvg != null) {
                    hourData.setSpeed(DoubleUtils.fixStringNumber(speedAvg, 5));
                }
                hourData.setStationId(s.getId());
                if (waterLevelAvg != null) {
                    hourData.setWaterLevel(DoubleUtils.fixStringNumber(waterLevelAvg, 5));
                }
                // saveOrUpdate inserts when hourData is the new object and updates when it is the
                // loaded row.
                waterFlowRealDataHourService.saveOrUpdate(hourData);
            }
        }
        log.info("---------------结束流量站时均数据统计-----------------");
    }
}
