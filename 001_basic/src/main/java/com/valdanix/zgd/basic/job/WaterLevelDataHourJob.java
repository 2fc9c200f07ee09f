/*
 * Builds hourly mean water levels for each station from raw readings and upserts them into an
 * hourly table. avgJob runs at minute 5 of every hour and walks back over the 24 full hours before
 * the run, so each hour is recomputed on up to 24 runs and readings that arrive late are folded
 * in. For each hour and station it queries raw rows by epoch-millisecond time and averages the
 * non-null levels. It then updates the station's live row for that hour or inserts one; a station
 * with no usable readings gets nothing written.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataHour;
import com.valdanix.zgd.basic.service.HsWaterLevelRealDataService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.WaterLevelRealDataHourService;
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
public class WaterLevelDataHourJob {

    private static final Logger log = LoggerFactory.getLogger(WaterLevelDataHourJob.class);

    @Resource
    private HsWaterLevelRealDataService waterLevelRealDataService;
    @Resource
    private HsWaterLevelStationService waterLevelStationService;
    @Resource
    private WaterLevelRealDataHourService waterLevelRealDataHourService;


    @Async
    @Scheduled(cron = "0 5 * * * ?")
    public void avgJob() {
        // The run time is read once, so all 24 windows line up on the same hour boundaries even if
        // the run crosses into a new hour.
        LocalDateTime now = LocalDateTime.now();
        log.info("---------------开始液位计时均数据统计-----------------");

        // i counts hours back from the run: at 10:05, i = -1 covers 09:00:00.000 to 09:59:59.999
        // and i = -24 covers 10:00 to 10:59:59.999 of the previous day, so the current unfinished
        // hour is never processed.
        for (int i = -1; i >= -24; i--) {
            //获取统计时间范围
            Long ss = now.plusHours(i).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // BETWEEN includes both ends. Local times are read in the server time zone when converted
            // to epoch millis.
            Long ee = now.plusHours(i).withMinute(59).withSecond(59).withNano(999_999_999).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

            //查询所有站点
            List<HsWaterLevelStation> stations = waterLevelStationService.list();
            for (HsWaterLevelStation s : stations) {
                List<HsWaterLevelRealData> realDatas = waterLevelRealDataService.list(new LambdaQueryWrapper<HsWaterLevelRealData>()
                        .eq(HsWaterLevelRealData::getStationId,s.getId())
                        .between(HsWaterLevelRealData::getDataTimeLong, ss, ee));

                Double levelAvg = null;
                //统计液位均值
                List<Double> levels = realDatas.stream().filter(e -> e.getWaterLevel()!=null).map(e-> Double.valueOf(e.getWaterLevel())).collect(Collectors.toList());
                // Only an hour with at least one non-null reading reaches the save; otherwise any
                // row already stored for that hour is left untouched.
                if (CollUtil.isNotEmpty(levels)) {
                    // averagingDouble gives the plain arithmetic mean, so readings 1.2, 1.4 and
                    // 1.9 give 1.5.
                    levelAvg = levels.stream().collect(Collectors.averagingDouble(Double::doubleValue));
                    //根据站点+时间范围-->查询液位计时均数据，无则新增 有则修改
                    WaterLevelRealDataHour hourData = new WaterLevelRealDataHour();
                    // The lookup key is the hour's start in epoch millis, the same value written
                    // to dataTimeLong below, and rows flagged deleted are not matched.
                    WaterLevelRealDataHour hourDataExist = waterLevelRealDataHourService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterLevelRealDataHour>()
                            .eq(WaterLevelRealDataHour::getStationId, s.getId())
                            .eq(WaterLevelRealDataHour::getDataTimeLong, now.plusHours(i).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                            .eq(WaterLevelRealDataHour::getDeleted, 0));
                    // Reusing the loaded entity keeps its primary key, so saveOrUpdate updates
                    // that row, while a fresh entity has no key and is inserted.
                    if (hourDataExist != null) {
                        hourData = hourDataExist;
                    }
                    hourData.setDataTime(now.plusHours(i).withMinute(0).withSecond(0).withNano(0));
                    hourData.setDataTimeLong(now.plusHours(i).withMinute(0).withSecond(0).withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    if (levelAvg != null) {
                        hourData.setWaterLevel(DoubleUtils.fixStringNumber(levelAvg, 5));
                    } else {
                        hourData.setWaterLevel(null);
                    }
                    hourData.setStationId(s.getId());
                    //保存
                    waterLevelRealDataHourService.saveOrUpdate(hourData);
                }
            }
        }
        log.info("---------------结束液位计时均数据统计-----------------");
    }
}
