/*
 * Computes the daily mean level and conductivity of each water-quality station for the previous
 * calendar day and upserts one row per station into a daily table. avgJob runs at 00:20 each day
 * and lists all stations. For each station it queries the raw rows inside the day's
 * epoch-millisecond window and averages the non-null values of each measure separately. It then
 * saves the result onto the station's existing row for that day or a new one. A row is written for
 * every station even when it had no readings, with both averages left null.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataDay;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataDayService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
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
public class WaterQualityDataDayJob {

    private static final Logger log = LoggerFactory.getLogger(WaterQualityDataDayJob.class);

    @Resource
    private WaterQualityRealDataService waterQualityRealDataService;
    @Resource
    private WaterQualityStationService waterQualityStationService;
    @Resource
    private WaterQualityRealDataDayService waterQualityRealDataDayService;


    @Async
    @Scheduled(cron = "0 20 0 * * ?")
    public void avgJob() {
        // now is read once, so the window bounds, the lookup key and the stored day all derive
        // from the same date.
        LocalDateTime now = LocalDateTime.now();
        log.info("---------------开始水质站日均数据统计-----------------");

        //获取统计时间范围
        Long ss = now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The window is the whole previous calendar day in the server time zone, with both ends included. A run
        // on the 5th covers the 4th from 00:00:00 to 23:59:59.
        Long ee = now.plusDays(-1).withHour(23).withMinute(59).withSecond(59).withNano(999_999_999).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

        //查询所有站点
        List<WaterQualityStation> stations = waterQualityStationService.list();
        // Each station costs one query for its raw data and another for its existing day row.
        for (WaterQualityStation s : stations) {
            //查询水质实时数据
            List<WaterQualityRealData> realDatas = waterQualityRealDataService.list(new LambdaQueryWrapper<WaterQualityRealData>()
                    .eq(WaterQualityRealData::getStationId,s.getId())
                    .between(WaterQualityRealData::getDataTimeLong, ss, ee));
            Double levelAvg = null;
            //统计水位均值
            List<Double> levels = realDatas.stream().filter(e -> e.getLevel()!=null).map(e-> Double.valueOf(e.getLevel())).collect(Collectors.toList());
            // With no non-null level the mean stays null instead of the 0 that averagingDouble
            // yields for an empty stream.
            if (CollUtil.isNotEmpty(levels)) {
                levelAvg = levels.stream().collect(Collectors.averagingDouble(Double::doubleValue));
            }
            //统计电导率均值
            Double conductivityAvg = null;
            List<Double> conductivitys = realDatas.stream().filter(e -> e.getConductivity()!=null).map(e-> Double.valueOf(e.getConductivity())).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(conductivitys)) {
                conductivityAvg = conductivitys.stream().collect(Collectors.averagingDouble(Double::doubleValue));
            }

            // The station's row for that day, if a run already wrote one, is updated rather than
            // duplicated.
            WaterQualityRealDataDay hourData = new WaterQualityRealDataDay();
            // Matching uses only the station and the day's start in millis; with false as the
            // second argument, getOne returns the first of several matches instead of throwing.
            WaterQualityRealDataDay dayDataExist = waterQualityRealDataDayService.getOne(new LambdaQueryWrapper<WaterQualityRealDataDay>()
                    .eq(WaterQualityRealDataDay::getStationId, s.getId())
                    .eq(WaterQualityRealDataDay::getDataTimeLong, now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()), false);
            // A loaded row keeps its primary key, so saveOrUpdate updates it in place rather than
            // inserting.
            if (dayDataExist != null) {
                hourData = dayDataExist;
            }


            // Both time fields are set to 00:00 of the previous day, the same value the lookup
            // uses, so a rerun on the same date finds this row again.
            hourData.setDataTime(now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0));
            hourData.setDataTimeLong(now.plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());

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
            // The station id is set on every save, so a new row is tied to its station the same
            // way as a loaded one.
            hourData.setStationId(s.getId());
            //保存
            waterQualityRealDataDayService.saveOrUpdate(hourData);
        }
        log.info("---------------结束水质站日均数据统计-----------------");
    }
}
