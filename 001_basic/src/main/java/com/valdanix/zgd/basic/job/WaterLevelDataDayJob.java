/*
 * Computes each water-level station's average level for yesterday from raw readings and stores it
 * in a daily row keyed by station and by yesterday's midnight in epoch milliseconds. A station
 * gets a row only when it had at least one non-null reading. Otherwise it is skipped, and any
 * daily row it already has is left as it was. Reruns for the same day update the stored row rather
 * than adding one.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataDay;
import com.valdanix.zgd.basic.service.HsWaterLevelRealDataService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.WaterLevelRealDataDayService;
import com.valdanix.zgd.common.utils.DoubleUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.scheduling.annotation.Scheduled;

@Component
@Slf4j
public class WaterLevelDataDayJob {

    @Resource
    private HsWaterLevelRealDataService waterLevelRealDataService;
    @Resource
    private HsWaterLevelStationService waterLevelStationService;
    @Resource
    private WaterLevelRealDataDayService waterLevelRealDataDayService;

    /**
     * 液位站数据统计
     */
    @Async
    @GetMapping("list1")
    @Scheduled(cron = "0 20 0 * * ?")
    public void avgJob() {
        // now is read once, so the window and the row key both refer to the same yesterday.
        LocalDateTime now = LocalDateTime.now();
        log.info("---------------开始液位计日均数据统计-----------------");
        // The window is yesterday from 00:00:00 to 23:59:59 in the server time zone, in epoch
        // milliseconds.
        Long ss = now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // withNano(999_999_999) truncates to .999 in milliseconds, so the inclusive between covers
        // the final second of the day.
        Long ee = now.plusDays(-1).withHour(23).withMinute(59).withSecond(59).withNano(999_999_999).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // With no stations the loop does nothing, and only the start and end log lines appear.
        List<HsWaterLevelStation> stations = waterLevelStationService.list();
        for (HsWaterLevelStation s : stations) {
            // Readings are selected only by stationId and the inclusive millisecond window.
            List<HsWaterLevelRealData> realDatas = waterLevelRealDataService.list(new LambdaQueryWrapper<HsWaterLevelRealData>()
                    .eq(HsWaterLevelRealData::getStationId, s.getId())
                    .between(HsWaterLevelRealData::getDataTimeLong, ss, ee));

            Double levelAvg = null;
            // Null levels are dropped before averaging. Example: 1.2, null and 1.6 give 1.4.
            List<Double> levels = realDatas.stream().filter(e -> e.getWaterLevel() != null).map(e -> Double.valueOf(e.getWaterLevel())).collect(Collectors.toList());
            // All lookup and writing sits inside this check, so a station with no readings never
            // reaches saveOrUpdate.
            if (CollUtil.isNotEmpty(levels)) {
                levelAvg = levels.stream().collect(Collectors.averagingDouble(Double::doubleValue));

                WaterLevelRealDataDay dayData = new WaterLevelRealDataDay();
                // A rerun for the same day updates the station's row instead of adding another.
                WaterLevelRealDataDay dayDataExist = waterLevelRealDataDayService.getOne(new LambdaQueryWrapper<WaterLevelRealDataDay>()
                        .eq(WaterLevelRealDataDay::getStationId, s.getId())
                        .eq(WaterLevelRealDataDay::getDataTimeLong, now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()), false);
                // When several rows share the station and day, getOne with false returns one of
                // them instead of throwing.
                if (dayDataExist != null) {
                    dayData = dayDataExist;
                }
                dayData.setDataTime(now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0));
                // The row is stamped with yesterday's midnight, using the same time zone as the
                // window.
                dayData.setDataTimeLong(now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                if (levelAvg != null) {
                    dayData.setWaterLevel(DoubleUtils.fixStringNumber(levelAvg, 5));
                } else {
                    dayData.setWaterLevel(null);
                }
                // stationId is set last so that a new object carries it. A loaded row already
                // holds the same value.
                dayData.setStationId(s.getId());
                // saveOrUpdate inserts the new object, or updates the loaded row by its id.
                waterLevelRealDataDayService.saveOrUpdate(dayData);
            }
        }
        log.info("---------------结束液位计日均数据统计-----------------");
    }
}
