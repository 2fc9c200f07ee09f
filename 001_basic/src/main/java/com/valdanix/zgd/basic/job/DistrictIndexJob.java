/*
 * Computes monthly and year-to-date water indicators per district and writes one row per district
 * into the month and year index tables. For each district, water-quality and water-level stations
 * are picked by testing their X/Y coordinates against the district's boundary points, while flow
 * stations are picked by their belong-district column. Readings inside the time window are then
 * averaged (COD, fullness) or summed (flow), and the row is saved. IndexJob calls the month job
 * and then the year job; the two share no state and each loads its own lists.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.LqDistrictPoint;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexMounth;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexYear;
import com.valdanix.zgd.basic.dao.mapper.HsWaterFlowRealDataMapper;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.HsWaterLevelRealDataService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.LqDistrictPointService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.service.ZgdDistrictIndexMounthService;
import com.valdanix.zgd.basic.service.ZgdDistrictIndexYearService;
import com.valdanix.zgd.basic.util.GeneralUtil;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.scheduling.annotation.Scheduled;

@Component
public class DistrictIndexJob {
    private static final Logger log = LoggerFactory.getLogger(DistrictIndexJob.class);
    @Autowired
    private HsDistrictService districtService;
    @Autowired
    private LqDistrictPointService districtPointService;
    @Autowired
    private WaterQualityStationService waterQualityStationService;
    @Autowired
    private WaterQualityRealDataService waterQualityRealDataService;
    @Autowired
    private ZgdDistrictIndexMounthService districtIndexMounthService;
    @Autowired
    private ZgdDistrictIndexYearService districtIndexYearService;
    @Autowired
    private HsWaterLevelStationService waterLevelStationService;
    @Autowired
    private HsWaterLevelRealDataService waterLevelRealDataService;
    @Autowired
    private HsWaterFlowStationService waterFlowStationService;
    @Autowired
    private HsWaterFlowRealDataService waterFlowRealDataService;
    /**
     * daySumWater on this mapper supplies the flow totals in both jobs.
     */
    @Resource
    private HsWaterFlowRealDataMapper waterFlowRealDataMapper;
    /**
     * The cron "0 30 0 1 * ?" fires at 00:30:00 on day 1 of every month; within one invocation the
     * month job finishes before the year job starts.
     */
    @Async
    @Scheduled(cron = "0 30 0 1 * ?")
    public void IndexJob() {
        CODMouthJob();
        CODYearJob();
    }
    /**
     * Builds the window [ss, ee] and loads districts and all station lists once. Then, for each
     * district, it selects stations, aggregates their readings and saves a ZgdDistrictIndexMounth.
     */
    public void CODMouthJob(){
        log.info("-------------------开始区域COD月平均统计-------------------------");

        LocalDateTime ss = null;
        LocalDateTime ee = null;

        // 每月1号统计上月整月，其余日期统计本月1号至昨天
        if (LocalDateTime.now().getDayOfMonth() == 1) {
            ss = LocalDateTime.now().plusMonths(-1).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
            // withDayOfMonth(1).plusDays(-1) lands on the previous month's last day whatever its
            // length (28 to 31). So a scheduled run on day 1 of month M covers day 1 of M-1 at
            // 00:00:00 through the last day of M-1 at 23:59:59.
            ee = LocalDateTime.now().withDayOfMonth(1).plusDays(-1).withHour(23).withMinute(59).withSecond(59);
        } else {
            ss =  LocalDateTime.now().plusMonths(0).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
            ee =  LocalDateTime.now().plusDays(-1).withHour(23).withMinute(59).withSecond(59);
        }

        // Districts come back ordered by their order field, which fixes the order in which rows
        // are written.
        List<HsDistrict> districts = districtService.list(new LambdaQueryWrapper<HsDistrict>().orderByAsc(HsDistrict::getOrderField));
        // Each of these four empty checks ends the whole run, so no district gets a month row even
        // when other kinds of stations have data.
        if (CollUtil.isEmpty(districts)) {
            log.warn("当前无片区划分，结束统计");
            return;
        }

        List<WaterQualityStation> stations = waterQualityStationService.list();
        if (CollUtil.isEmpty(stations)) {
            log.warn("当前无水质站，结束统计");
            return;
        }
        List<HsWaterLevelStation> levelStations = waterLevelStationService.list();
        if (CollUtil.isEmpty(levelStations)) {
            log.warn("当前无液位站,结束统计");
            return;
        }
        // This full flow-station list serves only as the emptiness check; per-district flow
        // stations are queried again below by district id.
        List<HsWaterFlowStation> flowStations = waterFlowStationService.list();
        if (CollUtil.isEmpty(flowStations)) {
            log.warn("当前无流量站,结束统计");
            return;
        }
        for (HsDistrict d : districts) {
            ZgdDistrictIndexMounth data = new ZgdDistrictIndexMounth();
            data.setDistrictId(d.getId());
            data.setDistrictName(d.getDistrictName());
            // dataTime is yesterday at midnight, which on a scheduled run is the last day of the
            // month just counted. dataTimeLong is the same instant converted by TimeUtils.
            data.setDataTime(LocalDateTime.now().plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0));
            data.setDataTimeLong(TimeUtils.getTimestampOfDateTime(LocalDateTime.now().plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0)));

            // Only boundary points with deleted = 0 form the district outline.
            List<LqDistrictPoint> districtPoints = districtPointService.list(new LambdaQueryWrapper<LqDistrictPoint>().eq(LqDistrictPoint::getDistrict, d.getId()).eq(LqDistrictPoint::getDeleted, 0));
            if (CollUtil.isEmpty(districtPoints)) {
                log.warn("存在没有边界点的片区,跳过,片区iD为:" + d.getId());
                // A district without boundary points gets no row; the others are still counted.
                continue;
            }
            // Both lists are mapped from the same districtPoints list, so index i in each holds
            // the same vertex's longitude and latitude.
            List<Double> pointLonList = districtPoints.stream().map(e -> e.getLongitude()).collect(Collectors.toList());
            List<Double> pointLatList = districtPoints.stream().map(e -> e.getLatitude()).collect(Collectors.toList());
            List<Integer> ids = Lists.newArrayList();
            for (WaterQualityStation s : stations) {
                // A station is tested only when both X and Y are non-blank. X is passed as the
                // longitude and Y as the latitude, matching the two vertex lists.
                if (StrUtil.isNotBlank(s.getX()) && StrUtil.isNotBlank(s.getY()) && GeneralUtil.isInPolygon(Double.valueOf(s.getX()), Double.valueOf(s.getY()), pointLonList, pointLatList)) {
                    ids.add(s.getId());
                }
            }

            List<Integer> levelIds = Lists.newArrayList();
            for (HsWaterLevelStation s : levelStations) {
                if (StrUtil.isNotBlank(s.getX()) && StrUtil.isNotBlank(s.getY()) && GeneralUtil.isInPolygon(Double.valueOf(s.getX()), Double.valueOf(s.getY()), pointLonList, pointLatList)) {
                    levelIds.add(s.getId());
                }
            }

            List<Integer> flowIds = Lists.newArrayList();
            // Flow stations are matched by belong-district and deleted = 0, not by the polygon
            // test used for the other two kinds.
            List<HsWaterFlowStation> waterFlowStations = waterFlowStationService.list(new LambdaQueryWrapper<HsWaterFlowStation>()
                    .eq(HsWaterFlowStation::getBelongDistrict, d.getId()).eq(HsWaterFlowStation::getDeleted, 0));
            flowIds = waterFlowStations.stream().map(e -> e.getId()).collect(Collectors.toList());


            if (CollUtil.isNotEmpty(ids)) {
                // One query fetches every reading of the matched stations whose data time lies
                // between ss and ee inclusive.
                List<WaterQualityRealData> realDatas = waterQualityRealDataService.getBaseMapper().selectList(new LambdaQueryWrapper<WaterQualityRealData>()
                        .in(WaterQualityRealData::getStationId, ids)
                        .between(WaterQualityRealData::getDataTime, ss, ee));
                if (CollUtil.isNotEmpty(realDatas)) {
                    // Null COD rows are dropped before averaging. For example, values 10, 20 and
                    // null give 15.0, stored as the string "15.0". If every row is null, the
                    // stream is empty and averagingDouble yields 0.0.
                    Double codValue = realDatas.stream().filter(e -> e.getCod() != null).collect(Collectors.averagingDouble(e -> Double.valueOf(e.getCod())));
                    data.setCod(String.valueOf(codValue));
                }

            }
            if (CollUtil.isNotEmpty(levelIds)) {
                List<HsWaterLevelRealData> levelRealDatas = waterLevelRealDataService.getBaseMapper().selectList(new LambdaQueryWrapper<HsWaterLevelRealData>()
                        .in(HsWaterLevelRealData::getStationId, levelIds).between(HsWaterLevelRealData::getDataTime, ss, ee));
                if (CollUtil.isNotEmpty(levelRealDatas)) {
                    // Fullness is averaged the same way. Like COD, it stays unset when no stations
                    // matched or no readings came back.
                    Double fullnessValue = levelRealDatas.stream().filter(e -> e.getFullness() != null).collect(Collectors.averagingDouble(e -> Double.valueOf(e.getFullness())));
                    data.setFullness(String.valueOf(fullnessValue));
                }
            }
            if (CollUtil.isNotEmpty(flowIds)) {
                // Every value returned by daySumWater for the window is added up, skipping nulls:
                // 120.5, null and 79.5 give 200.0.
                List<Double> daySumWaterLists = waterFlowRealDataMapper.daySumWater(ss,ee,flowIds);
                if (CollUtil.isNotEmpty(daySumWaterLists)) {
                    Double dayTotalSum = daySumWaterLists.stream().filter(e -> e != null).collect(Collectors.summingDouble(e -> Double.valueOf(e)));
                    data.setWaterTotal(String.valueOf(dayTotalSum));
                }

            }
            // Every district with boundary points reaches this save, even when cod, fullness and
            // waterTotal were all left unset.
            districtIndexMounthService.saveOrUpdate(data);
        }
        log.info("-------------结束区域COD月平均统计-------------------");
    }
    /**
     * Same pipeline as the month job, but with a year-to-date window and ZgdDistrictIndexYear
     * rows.
     */
    public void CODYearJob(){
        log.info("-------------------开始区域COD年平均统计-------------------------");

        LocalDateTime ss = null;
        LocalDateTime ee = null;
        // 1月1号统计上一整年，其余日期统计本年1月1号至昨天
        if(LocalDateTime.now().getMonthValue() == 1 && LocalDateTime.now().getDayOfMonth() == 1){
            ss =  LocalDateTime.now().plusYears(-1).withMonth(1).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
            // On January 1 the window is the whole previous year, from its January 1 00:00:00 to
            // its December 31 23:59:59. Because the schedule fires only on day 1, any other
            // scheduled run covers January 1 of this year to the last day of the month just ended.
            // For example, a run on day 1 of month 4 covers months 1 to 3.
            ee =  LocalDateTime.now().plusYears(-1).withMonth(12).withDayOfMonth(31).withHour(23).withMinute(59).withSecond(59);
        }else{
            ss =  LocalDateTime.now().withMonth(1).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
            ee =  LocalDateTime.now().plusDays(-1).withHour(23).withMinute(59).withSecond(59);
        }

        List<HsDistrict> districts = districtService.list(new LambdaQueryWrapper<HsDistrict>().orderByAsc(HsDistrict::getOrderField));
        // Here the district and water-quality station checks only log. An empty district list
        // leaves the loop below with nothing to do, and no water-quality stations leave every ids
        // list empty. The level and flow station checks still end the run.
        if (CollUtil.isEmpty(districts)) {
            log.warn("当前无片区划分，结束统计");
        }

        List<WaterQualityStation> stations = waterQualityStationService.list();
        if (CollUtil.isEmpty(stations)) {
            log.warn("当前无水质站，结束统计");
        }
        List<HsWaterLevelStation> levelStations = waterLevelStationService.list();
        if (CollUtil.isEmpty(levelStations)) {
            log.warn("当前无液位站,结束统计");
            return;
        }
        List<HsWaterFlowStation> flowStations = waterFlowStationService.list();
        if (CollUtil.isEmpty(flowStations)) {
            log.warn("当前无流量站,结束统计");
            return;
        }
        for (HsDistrict d : districts) {
            ZgdDistrictIndexYear data = new ZgdDistrictIndexYear();
            data.setDistrictId(d.getId());
            data.setDistrictName(d.getDistrictName());
            // dataTime is again yesterday at midnight, so the month and year rows from one
            // scheduled run carry the same data time.
            data.setDataTime(LocalDateTime.now().plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0));
            data.setDataTimeLong(TimeUtils.getTimestampOfDateTime(LocalDateTime.now().plusDays(-1).withHour(0).withMinute(0).withSecond(0).withNano(0)));

            List<LqDistrictPoint> districtPoints = districtPointService.list(new LambdaQueryWrapper<LqDistrictPoint>().eq(LqDistrictPoint::getDistrict, d.getId()).eq(LqDistrictPoint::getDeleted, 0));
            if (CollUtil.isEmpty(districtPoints)) {
                log.warn("存在没有边界点的片区,跳过,片区iD为:" + d.getId());
                // A district without boundary points gets no row; the others are still counted.
                continue;
            }
            List<Double> pointLonList = districtPoints.stream().map(e -> e.getLongitude()).collect(Collectors.toList());
            List<Double> pointLatList = districtPoints.stream().map(e -> e.getLatitude()).collect(Collectors.toList());
            List<Integer> ids = Lists.newArrayList();
            for (WaterQualityStation s : stations) {
                if (StrUtil.isNotBlank(s.getX()) && StrUtil.isNotBlank(s.getY()) && GeneralUtil.isInPolygon(Double.valueOf(s.getX()), Double.valueOf(s.getY()), pointLonList, pointLatList)) {
                    ids.add(s.getId());
                }
            }
            List<Integer> levelIds = Lists.newArrayList();
            for (HsWaterLevelStation s : levelStations) {
                if (StrUtil.isNotBlank(s.getX()) && StrUtil.isNotBlank(s.getY()) && GeneralUtil.isInPolygon(Double.valueOf(s.getX()), Double.valueOf(s.getY()), pointLonList, pointLatList)) {
                    levelIds.add(s.getId());
                }
            }
            List<Integer> flowIds = Lists.newArrayList();
            List<HsWaterFlowStation> waterFlowStations = waterFlowStationService.list(new LambdaQueryWrapper<HsWaterFlowStation>()
                    .eq(HsWaterFlowStation::getBelongDistrict, d.getId()).eq(HsWaterFlowStation::getDeleted, 0));
            flowIds = waterFlowStations.stream().map(e -> e.getId()).collect(Collectors.toList());

            if (CollUtil.isNotEmpty(ids)) {
                List<WaterQualityRealData> realDatas = waterQualityRealDataService.getBaseMapper().selectList(new LambdaQueryWrapper<WaterQualityRealData>()
                        .in(WaterQualityRealData::getStationId, ids)
                        .between(WaterQualityRealData::getDataTime, ss, ee));
                if (CollUtil.isNotEmpty(realDatas)) {
                    // COD and fullness are averaged over every reading since the window start, so
                    // a single average covers up to a whole year of rows.
                    Double codValue = realDatas.stream().filter(e -> e.getCod() != null).collect(Collectors.averagingDouble(e -> Double.valueOf(e.getCod())));
                    data.setCod(String.valueOf(codValue));
                }

            }
            if (CollUtil.isNotEmpty(levelIds)) {
                List<HsWaterLevelRealData> levelRealDatas = waterLevelRealDataService.getBaseMapper().selectList(new LambdaQueryWrapper<HsWaterLevelRealData>().in(HsWaterLevelRealData::getStationId, levelIds).between(HsWaterLevelRealData::getDataTime, ss, ee));
                if (CollUtil.isNotEmpty(levelRealDatas)) {
                    Double fullnessValue = levelRealDatas.stream().filter(e -> e.getFullness() != null).collect(Collectors.averagingDouble(e -> Double.valueOf(e.getFullness())));
                    data.setFullness(String.valueOf(fullnessValue));
                }
            }
            if (CollUtil.isNotEmpty(flowIds)) {
                // The flow total is a sum over the whole year-to-date window, so it grows from run
                // to run within a year.
                List<Double> daySumWaterLists = waterFlowRealDataMapper.daySumWater(ss,ee,flowIds);
                if (CollUtil.isNotEmpty(daySumWaterLists)) {
                    Double dayTotalSum = daySumWaterLists.stream().filter(e -> e != null).collect(Collectors.summingDouble(e -> Double.valueOf(e)));
                    data.setWaterTotal(String.valueOf(dayTotalSum));
                }

            }
            // One ZgdDistrictIndexYear row is saved per district with boundary points, whether or
            // not any indicator was filled in.
            districtIndexYearService.saveOrUpdate(data);
        }
        log.info("-------------结束区域COD年平均统计-------------------");
    }
}
