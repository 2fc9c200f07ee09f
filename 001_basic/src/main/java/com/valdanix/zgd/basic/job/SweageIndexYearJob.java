/*
 * Builds one yearly summary row per sewage treatment plant. For each plant it averages the
 * influent COD and ammonia-nitrogen readings over a date window, and it derives an average daily
 * inflow from the pump flow counters. The scheduled method fixes the window first, then lists
 * every plant and, plant by plant, runs two queries over that same window before saving the
 * result. Both data tables are read only where deleted equals 0.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.LqSewageTreatmentPlant;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantData;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantPumpData;
import com.valdanix.zgd.basic.dao.entity.ZgdSweageIndexYear;
import com.valdanix.zgd.basic.service.LqSewageTreatmentPlantService;
import com.valdanix.zgd.basic.service.ZgdSewageTreatmentPlantDataService;
import com.valdanix.zgd.basic.service.ZgdSewageTreatmentPlantPumpDataService;
import com.valdanix.zgd.basic.service.ZgdSweageIndexYearService;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * 污水厂监测指标年平均值
 */
@Component
@Slf4j
public class SweageIndexYearJob {
    @Resource
    private LqSewageTreatmentPlantService sewageTreatmentPlantService;
    @Resource
    private ZgdSewageTreatmentPlantDataService sewageTreatmentPlantDataService;
    @Resource
    private ZgdSweageIndexYearService sweageIndexYearService;
    /**
     * Pump rows carry per-pump running flow totals. Only the first and last rows in the window are
     * used, and their difference is the water taken in over the window.
     */
    @Resource
    private ZgdSewageTreatmentPlantPumpDataService sewageTreatmentPlantPumpDataService;


    /**
     * The cron fires at 02:00 on 1 January, so a scheduled run takes the first branch below and
     * covers the whole previous calendar year. A run on any other day covers 1 January of the
     * current year up to the end of yesterday.
     */
    @Async
    @Scheduled(cron = "0 0 2 1 1 ?")
    public void CODYearJob() {
        log.info("-------------------开始污水厂监测指标年平均统计-------------------------");
        LocalDateTime ss = null;
        LocalDateTime ee = null;
        if (LocalDateTime.now().getMonthValue() == 1 && LocalDateTime.now().getDayOfMonth() == 1) {
            ss = LocalDateTime.now().plusYears(-1).withMonth(1).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
            ee = LocalDateTime.now().plusYears(-1).withMonth(12).withDayOfMonth(31).withHour(23).withMinute(59).withSecond(59);
        } else {
            ss = LocalDateTime.now().withMonth(1).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
            // Example: a run on 10 March covers 1 January 00:00 through 9 March 23:59:59 of the
            // same year.
            ee = LocalDateTime.now().plusDays(-1).withHour(23).withMinute(59).withSecond(59);
        }

        List<LqSewageTreatmentPlant> stations = sewageTreatmentPlantService.list();
        // With no plants the run logs a warning and writes nothing.
        if (CollUtil.isEmpty(stations)) {
            log.warn("当前无污水厂");
            return;
        }

        for (LqSewageTreatmentPlant d : stations) {
            ZgdSweageIndexYear data = new ZgdSweageIndexYear();
            data.setStationId(d.getId());
            data.setStationName(d.getName());
            // On the scheduled run this stamps the row with midnight of 31 December of the
            // summarized year, which is yesterday's date, not the window start.
            data.setDataTime(LocalDateTime.now().plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0));
            data.setDataTimeLong(TimeUtils.getTimestampOfDateTime(LocalDateTime.now().plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0)));
            // Plant data is matched on sewageTreatmentPlantId, while the pump query below uses
            // stationId. Both take the plant's id and the same inclusive between window.
            List<ZgdSewageTreatmentPlantData> sewageTreatmentPlantDatas = sewageTreatmentPlantDataService.list(new LambdaQueryWrapper<ZgdSewageTreatmentPlantData>()
                    .eq(ZgdSewageTreatmentPlantData::getSewageTreatmentPlantId, d.getId())
                    .between(ZgdSewageTreatmentPlantData::getDataTime, ss, ee)
                    .eq(ZgdSewageTreatmentPlantData::getDeleted, 0));

            Double cod = null, nh = null;
            // Rows whose inCod is null or blank are skipped and the rest are parsed as numbers.
            // Example: 20, blank and 30 average to 25.
            List<Double> cods = sewageTreatmentPlantDatas.stream().filter(e -> StringUtils.hasText(e.getInCod())).map(e -> Double.valueOf(e.getInCod())).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(cods)) {
                cod = cods.stream().collect(Collectors.averagingDouble(Double::doubleValue));
            }

            // With no usable readings cod stays null, so the column is set to null rather than 0.
            data.setCod(cod == null ? null : DoubleUtils.fixStringNumber(cod, 5));

            // Ammonia nitrogen follows the same skip-blank-then-average rule as COD.
            List<Double> nhs = sewageTreatmentPlantDatas.stream().filter(e -> StringUtils.hasText(e.getInNh3N())).map(e -> Double.valueOf(e.getInNh3N())).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(nhs)) {
                nh = nhs.stream().collect(Collectors.averagingDouble(Double::doubleValue));
            }
            data.setNh(nh == null ? null : DoubleUtils.fixStringNumber(nh, 5));
            int daysNum = 0;
            List<ZgdSewageTreatmentPlantPumpData> sewageTreatmentPlantPumpDatas = sewageTreatmentPlantPumpDataService.list(new LambdaQueryWrapper<ZgdSewageTreatmentPlantPumpData>()
                    .eq(ZgdSewageTreatmentPlantPumpData::getStationId, d.getId())
                    .between(ZgdSewageTreatmentPlantPumpData::getDataTime, ss, ee)
                    .eq(ZgdSewageTreatmentPlantPumpData::getDeleted, 0)
                    .orderByAsc(ZgdSewageTreatmentPlantPumpData::getDataTime));
            Double inTotalWater = null;
            if (CollUtil.isNotEmpty(sewageTreatmentPlantPumpDatas)) {
                // Ordered by time, so the first and last rows are the start and end readings of the
                // window.
                ZgdSewageTreatmentPlantPumpData beginData = sewageTreatmentPlantPumpDatas.get(0);
                ZgdSewageTreatmentPlantPumpData endData = sewageTreatmentPlantPumpDatas.get(sewageTreatmentPlantPumpDatas.size() - 1);
                // This is the sum of the four pump counters at the last reading minus their sum at
                // the first, with a blank counter counting as 0 on either side. Example: end
                // totals of 20000 and 16500 against start totals of 0 and 0 give 36500.
                inTotalWater = pumpTotal(endData.getOnePumpFlowTotal()) + pumpTotal(endData.getTwoPumpFlowTotal()) + pumpTotal(endData.getThreePumpFlowTotal()) + pumpTotal(endData.getFourPumpFlowTotal())
                        - pumpTotal(beginData.getOnePumpFlowTotal()) - pumpTotal(beginData.getTwoPumpFlowTotal()) - pumpTotal(beginData.getThreePumpFlowTotal()) - pumpTotal(beginData.getFourPumpFlowTotal());
                // This is the inclusive count of calendar days from the first reading to the last.
                // Readings on 1 January and 31 December of a 365-day year give 364 + 1 = 365.
                // Because rows are ordered ascending the difference is at least 0, so the divisor
                // is at least 1.
                daysNum = (int) (endData.getDataTime().toLocalDate().toEpochDay() - beginData.getDataTime().toLocalDate().toEpochDay() + 1);
                // The average daily inflow is, for example, 36500 / 365 = 100. With no pump rows,
                // inFlowTotal is left unset on the new object.
                data.setInFlowTotal(DoubleUtils.fixStringNumber(inTotalWater / daysNum, 5));
            }
            sweageIndexYearService.saveOrUpdate(data);
        }
        log.info("-------------结束污水厂监测指标年平均统计-------------------");
    }

    /**
     * Reads one pump counter and treats null or blank text as 0, so a pump with no value adds
     * nothing to the total.
     */
    private static double pumpTotal(String value) {
        return StringUtils.hasText(value) ? Double.valueOf(value) : 0d;
    }
}
