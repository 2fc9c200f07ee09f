/*
 * Builds hourly mean level and conductivity for each water-quality station and upserts them into
 * an hourly table. avgJob runs at minute 5 of every hour and recomputes each of the 24 full hours
 * before the run. Each hour is therefore rewritten on up to 24 runs and picks up readings that
 * arrive late. For each hour and station it queries raw rows by epoch-millisecond time, averages
 * each measure over its non-null values, and updates the live row for that station and hour or
 * inserts one. Unlike the water-level job, a row is saved even when both averages are null.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataHour;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.service.WaterQualityRealDataHourService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.common.utils.DoubleUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.scheduling.annotation.Scheduled;

@Component
public class WaterQualityDataHourJob {

    private static final Logger log = LoggerFactory.getLogger(WaterQualityDataHourJob.class);

    @Resource
    private WaterQualityRealDataService waterQualityRealDataService;
    @Resource
    private WaterQualityStationService waterQualityStationService;
    @Resource
    private WaterQualityRealDataHourService waterQualityRealDataHourService;


    @Async
    @Scheduled(cron = "0 5 * * * ?")
    public void avgJob() {
        // now is captured once, so every window in this run is offset from the same instant.
        LocalDateTime now = LocalDateTime.now();
        log.info("---------------开始水质站时均数据统计-----------------");

        // Run at 10:05, i = -1 covers 09:00:00.000 to 09:59:59.999 and i = -24 covers 10:00 to
        // 10:59:59.999 of the previous day; the hour in progress is skipped.
        for (int i = -1; i >= -24; i--) {
            //获取统计时间范围
            Long ss = now.plusHours(i).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // BETWEEN includes both ends. Local times are read in the server time zone when converted
            // to epoch millis.
            Long ee = now.plusHours(i).withMinute(59).withSecond(59).withNano(999_999_999).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

            //查询所有站点
            List<WaterQualityStation> stations = waterQualityStationService.list();
            for (WaterQualityStation s : stations) {
                //查询水质实时数据
                List<WaterQualityRealData> realDatas = waterQualityRealDataService.list(new LambdaQueryWrapper<WaterQualityRealData>()
                        .eq(WaterQualityRealData::getStationId,s.getId())
                        .between(WaterQualityRealData::getDataTimeLong, ss, ee));
                // A mean stays null when its measure has no non-null readings, rather than the 0
                // averagingDouble yields for an empty stream.
                Double levelAvg = null;
                //统计水位均值
                List<Double> levels = realDatas.stream().filter(e -> e.getLevel()!=null).map(e-> Double.valueOf(e.getLevel())).collect(Collectors.toList());
                if (CollUtil.isNotEmpty(levels)) {
                    levelAvg = levels.stream().collect(Collectors.averagingDouble(Double::doubleValue));
                }
                //统计电导率均值
                Double conductivityAvg = null;
                // Conductivity is filtered on its own, so a reading missing level but carrying
                // conductivity still counts here; for example, values 300 and 320 average to 310.
                List<Double> conductivitys = realDatas.stream().filter(e -> e.getConductivity()!=null).map(e-> Double.valueOf(e.getConductivity())).collect(Collectors.toList());
                if (CollUtil.isNotEmpty(conductivitys)) {
                    conductivityAvg = conductivitys.stream().collect(Collectors.averagingDouble(Double::doubleValue));
                }

                //根据站点+时间范围-->查询水质站时均数据，无则新增 有则修改
                WaterQualityRealDataHour hourData = new WaterQualityRealDataHour();

                // The key is the hour's start in epoch millis, equal to the dataTimeLong written
                // below, and rows flagged deleted are not matched.
                WaterQualityRealDataHour hourDataExist = waterQualityRealDataHourService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterQualityRealDataHour>()
                        .eq(WaterQualityRealDataHour::getStationId, s.getId())
                        .eq(WaterQualityRealDataHour::getDataTimeLong, now.plusHours(i).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                        .eq(WaterQualityRealDataHour::getDeleted, 0));
                // The loaded entity keeps its primary key, so saveOrUpdate updates it; a fresh
                // entity has none and is inserted.
                if (hourDataExist != null) {
                    hourData = hourDataExist;
                }
                // Both time fields hold the start of the hour, which keeps the next run's lookup
                // for this hour matching this row.
                hourData.setDataTime(now.plusHours(i).withMinute(0).withSecond(0).withNano(0));
                hourData.setDataTimeLong(now.plusHours(i).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());

                if (conductivityAvg != null) {
                    hourData.setConductivity(DoubleUtils.fixStringNumber(conductivityAvg, 5));
                } else {
                    hourData.setConductivity(null);
                }
                if (levelAvg != null) {
                    hourData.setLevel(DoubleUtils.fixStringNumber(levelAvg, 5));
                } else {
                    hourData.setLevel(null);
                }
                hourData.setStationId(s.getId());
                //保存
                waterQualityRealDataHourService.saveOrUpdate(hourData);
            }
        }
        log.info("---------------结束水质站时均数据统计-----------------");
    }
}
