package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataDay;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataDayService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.common.utils.DoubleUtils;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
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
    private HsWaterFlowStationService waterFlowStationService;
    @Resource
    private WaterQualityRealDataDayService waterQualityRealDataDayService;


    /**
     * Runs on Spring's async executor, so the caller returns at once and an exception thrown here
     * does not reach it.
     */
    @Async
    @Scheduled(cron = "0 20 0 * * ?")
    public void avgJob() {
        log.info("---------------开始水质站日均数据统计-----------------");

        //获取统计时间范围
        Long ss = LocalDateTime.now().plusDays(-1).withHour(0).withMinute(0).withSecond(0).toInstant(ZoneOffset.of("+8")).toEpochMilli();
        // The window is the whole previous calendar day in UTC+8, with both ends included. A run
        // on the 5th covers the 4th from 00:00:00 to 23:59:59.
        Long ee = LocalDateTime.now().plusDays(-1).withHour(23).withMinute(59).withSecond(59).toInstant(ZoneOffset.of("+8")).toEpochMilli();

        //查询所有站点
        List<HsWaterFlowStation> stations = waterFlowStationService.list();
        for (HsWaterFlowStation s : stations) {
            //查询水质实时数据
            List<WaterQualityRealData> realDatas = waterQualityRealDataService.list(new LambdaQueryWrapper<WaterQualityRealData>()
                    .eq(WaterQualityRealData::getStationId,s.getId())
                    .between(WaterQualityRealData::getDataTimeLong, ss, ee));
            Double levelAvg = null;
            //统计水位均值
            List<Double> levels = realDatas.stream().filter(e -> e.getLevel()!=null).map(e-> Double.valueOf(e.getLevel())).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(levels)) {
                levelAvg = levels.stream().collect(Collectors.averagingDouble(Double::doubleValue));
            }
            //统计电导率均值
            Double conductivityAvg = null;
            List<Double> conductivitys = realDatas.stream().filter(e -> e.getConductivity()!=null).map(e-> Double.valueOf(e.getConductivity())).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(conductivitys)) {
                conductivityAvg = conductivitys.stream().collect(Collectors.averagingDouble(Double::doubleValue));
            }

            // A new entity is built for every station, and no existing daily row is looked up
            // first.
            WaterQualityRealDataDay hourData = new WaterQualityRealDataDay();


            hourData.setDataTime(LocalDateTime.now().plusDays(-1).withMinute(0).withSecond(0).withNano(0));
            hourData.setDataTimeLong(LocalDateTime.now().plusDays(-1).withMinute(0).withSecond(0).withNano(0).toInstant(ZoneOffset.of("+8")).toEpochMilli());

            // A row is saved even for a station with no readings that day, and both values are
            // then null.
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
            waterQualityRealDataDayService.saveOrUpdate(hourData);
        }
        log.info("---------------结束水质站日均数据统计-----------------");
    }
}
