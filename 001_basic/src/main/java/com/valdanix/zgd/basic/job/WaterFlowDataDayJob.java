/*
 * Rolls yesterday's hourly flow-station rows up into one daily row per station. Flow is summed,
 * while speed and water level are averaged, and the result is written over any existing row for
 * that station and day. Its input is the hourly table filled by the hourly job, whose 00:05 run
 * has already refreshed yesterday's 23:00 hour before this job runs at 00:20.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataDay;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataHour;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.WaterFlowRealDataDayService;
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
public class WaterFlowDataDayJob {

    @Resource
    private HsWaterFlowRealDataService waterFlowRealDataService;
    @Resource
    private HsWaterFlowStationService waterFlowStationService;
    @Resource
    private WaterFlowRealDataHourService waterFlowRealDataHourService;
    @Resource
    private WaterFlowRealDataDayService waterFlowRealDataDayService;

    /**
     * 流量站日总和数据统计
     */
    @Async
    @Scheduled(cron = "0 20 0 * * ?")
    public void avgJob() {
        // now is read once, so the window, the lookup key and the stamp all refer to the same
        // yesterday even if the run crosses midnight.
        LocalDateTime now = LocalDateTime.now();
        log.info("---------------开始流量站日总和数据统计-----------------");
        // The window is yesterday from 00:00:00 to 23:59:59 in the server time zone. It is in
        // epoch milliseconds so it can be matched against dataTimeLong.
        Long ss = now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // withNano(999_999_999) becomes .999 after toEpochMilli, so the inclusive between reaches
        // the last millisecond of 23:59:59.
        Long ee = now.plusDays(-1).withHour(23).withMinute(59).withSecond(59).withNano(999_999_999).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // An empty station list leaves the loop with nothing to do, and only the two log lines are
        // written.
        List<HsWaterFlowStation> stations = waterFlowStationService.list();
        for (HsWaterFlowStation s : stations) {
            // Hourly rows are selected only by stationId and the inclusive dataTimeLong window.
            List<WaterFlowRealDataHour> realDatas = waterFlowRealDataHourService.list(new LambdaQueryWrapper<WaterFlowRealDataHour>()
                    .eq(WaterFlowRealDataHour::getStationId, s.getId())
                    .between(WaterFlowRealDataHour::getDataTimeLong, ss, ee));

            Double flowSum = null;
            // Rows with a null flow are left out of the sum, so a day with 20 non-null hours sums
            // only those 20.
            List<Double> flows = realDatas.stream().filter(e -> e.getFlow() != null).map(e -> Double.valueOf(e.getFlow())).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(flows)) {
                // This is a sum, not an average: 24 hourly flow averages of 10 give 240. Speed and
                // water level are averaged instead.
                flowSum = flows.stream().collect(Collectors.summingDouble(Double::doubleValue));
            }
            Double speedAvg = null;
            // Null speeds are left out of both the sum and the count. Example: hourly speeds of
            // 1.0, 2.0 and 3.0 average to 2.0.
            List<Double> speeds = realDatas.stream().filter(e -> e.getSpeed() != null).map(e -> Double.valueOf(e.getSpeed())).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(speeds)) {
                speedAvg = speeds.stream().collect(Collectors.averagingDouble(Double::doubleValue));
            }
            Double waterLevelAvg = null;
            List<Double> waterLevels = realDatas.stream().filter(e -> e.getWaterLevel() != null).map(e -> Double.valueOf(e.getWaterLevel())).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(waterLevels)) {
                waterLevelAvg = waterLevels.stream().collect(Collectors.averagingDouble(Double::doubleValue));
            }
            WaterFlowRealDataDay dayData = new WaterFlowRealDataDay();
            // A rerun for the same day updates the station's row instead of adding another.
            WaterFlowRealDataDay dayDataExist = waterFlowRealDataDayService.getOne(new LambdaQueryWrapper<WaterFlowRealDataDay>()
                    .eq(WaterFlowRealDataDay::getStationId, s.getId())
                    .eq(WaterFlowRealDataDay::getDataTimeLong, now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()), false);
            // When several rows share the station and day, getOne with false returns one of them
            // instead of throwing, and only that row is updated.
            if (dayDataExist != null) {
                dayData = dayDataExist;
            }
            dayData.setDataTime(now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0));
            // The row is stamped with yesterday's midnight, using the same time zone as the
            // query window.
            dayData.setDataTimeLong(now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            // A null aggregate leaves the field untouched. On a rerun with no readings the earlier
            // stored value is kept, and on a new row the field stays unset.
            if (flowSum != null) {
                dayData.setFlow(DoubleUtils.fixStringNumber(flowSum, 5));
            }
            if (speedAvg != null) {
                dayData.setSpeed(DoubleUtils.fixStringNumber(speedAvg, 5));
            }
            if (waterLevelAvg != null) {
                dayData.setWaterLevel(DoubleUtils.fixStringNumber(waterLevelAvg, 5));
            }
            // stationId is set after the merge so that a new object carries it. A loaded row
            // already holds the same value.
            dayData.setStationId(s.getId());
            // saveOrUpdate inserts the new object, or updates the loaded row by its id.
            waterFlowRealDataDayService.saveOrUpdate(dayData);
        }
        log.info("---------------结束流量站日总和数据统计-----------------");
    }
}
