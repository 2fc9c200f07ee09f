/*
 * Calls the scheduled statistics jobs directly, on rows each test saves, and reads back the row
 * the job wrote for that test's district, plant or line. district() draws a small square around a
 * random centre (lon, lat), and the station, point and line helpers place their rows at that
 * centre, so jobs that match by position credit them to this district alone. Readings are stamped
 * at YESTERDAY_NOON so they fall in the period the jobs are expected to cover. Every code and name
 * gets a nanoTime suffix, so rows from other tests or runs do not collide.
 */
package com.valdanix.zgd.basic.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.BasicServiceTest;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.LqDistrictInfo;
import com.valdanix.zgd.basic.dao.entity.LqDistrictLineCount;
import com.valdanix.zgd.basic.dao.entity.LqDistrictPoint;
import com.valdanix.zgd.basic.dao.entity.LqSewageTreatmentPlant;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexMounth;
import com.valdanix.zgd.basic.dao.entity.ZgdDistrictIndexYear;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantData;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantPumpData;
import com.valdanix.zgd.basic.dao.entity.ZgdSweageIndexYear;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.HsWaterLevelRealDataService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.LqDistrictInfoService;
import com.valdanix.zgd.basic.service.LqDistrictLineCountService;
import com.valdanix.zgd.basic.service.LqDistrictPointService;
import com.valdanix.zgd.basic.service.LqSewageTreatmentPlantService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.service.ZgdDistrictIndexMounthService;
import com.valdanix.zgd.basic.service.ZgdDistrictIndexYearService;
import com.valdanix.zgd.basic.service.ZgdSewageTreatmentPlantDataService;
import com.valdanix.zgd.basic.service.ZgdSewageTreatmentPlantPumpDataService;
import com.valdanix.zgd.basic.service.ZgdSweageIndexYearService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The district, sewage-plant and pipe-age jobs, each run once on rows made here (in a district of
 * its own: a small square at a random place), checking the row it writes.
 */
class StatisticsJobTest extends BasicServiceTest {

    /**
     * Static, so it is computed once from the local date when the class loads.
     */
    private static final LocalDateTime YESTERDAY_NOON = LocalDate.now().minusDays(1).atTime(12, 0);

    @Autowired private DistrictIndexJob districtIndexJob;
    @Autowired private DistrictInfoJob districtInfoJob;
    @Autowired private DistrictLineCountJob districtLineCountJob;
    @Autowired private SweageIndexYearJob sweageIndexYearJob;
    @Autowired private LineAgeJob lineAgeJob;
    @Autowired private HsDistrictService districtService;
    @Autowired private LqDistrictPointService districtPointService;
    @Autowired private HsPointService pointService;
    @Autowired private HsLineService lineService;
    @Autowired private WaterQualityStationService qualityStationService;
    @Autowired private WaterQualityRealDataService qualityRealDataService;
    @Autowired private HsWaterLevelStationService levelStationService;
    @Autowired private HsWaterLevelRealDataService levelRealDataService;
    @Autowired private HsWaterFlowStationService flowStationService;
    @Autowired private HsWaterFlowRealDataService flowRealDataService;
    @Autowired private ZgdDistrictIndexMounthService indexMonthService;
    @Autowired private ZgdDistrictIndexYearService indexYearService;
    @Autowired private LqDistrictInfoService districtInfoService;
    @Autowired private LqDistrictLineCountService lineCountService;
    @Autowired private LqSewageTreatmentPlantService plantService;
    @Autowired private ZgdSewageTreatmentPlantDataService plantDataService;
    @Autowired private ZgdSewageTreatmentPlantPumpDataService pumpDataService;
    @Autowired private ZgdSweageIndexYearService sweageIndexYearService;

    /** Centre of this test's district. */
    private final double lon = 100 + ThreadLocalRandom.current().nextInt(1_000_000) / 100_000.0;
    /**
     * Each call draws a value on a 0.00001 grid: nextInt returning 123,456 gives lat 21.23456, and
     * lon lies in [100, 110) the same way.
     */
    private final double lat = 20 + ThreadLocalRandom.current().nextInt(1_000_000) / 100_000.0;

    private static String unique(String prefix) {
        // nanoTime makes the suffix differ between calls, which the getOne lookups rely on to find
        // one row.
        return prefix + System.nanoTime();
    }

    /** A district bounded by a square of side 0.002 around (lon, lat). */
    private HsDistrict district() {
        HsDistrict d = new HsDistrict();
        d.setDistrictName(unique("片区"));
        // Given a fixed order value, since the district row needs only a name for the jobs.
        d.setOrderField(9999);
        districtService.save(d);
        // Corner offsets of ±0.001 make a square of side 0.002 around the centre, listed
        // counterclockwise; for lon 100.5 the x range is 100.499 to 100.501.
        double[][] corners = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
        for (double[] c : corners) {
            LqDistrictPoint p = new LqDistrictPoint();
            p.setDistrict(d.getId());
            p.setLongitude(lon + c[0] * 0.001);
            p.setLatitude(lat + c[1] * 0.001);
            districtPointService.save(p);
        }
        return d;
    }

    /**
     * Places a point exactly at the district centre, with the appendant and net type that the info
     * job counts by.
     */
    private HsPoint point(String appendant, String netType) {
        HsPoint p = new HsPoint();
        p.setCode(unique("P"));
        p.setX(String.valueOf(lon));
        p.setY(String.valueOf(lat));
        p.setAppendant(appendant);
        p.setNetType(netType);
        pointService.save(p);
        return p;
    }

    /**
     * The start of the line sits at the centre; endPoint names a point code, and ds and length are
     * stored as strings.
     */
    private HsLine line(String endPoint, String netType, String ds, String length) {
        HsLine l = new HsLine();
        l.setCode(unique("L"));
        l.setEndPoint(endPoint);
        l.setStartPointX(String.valueOf(lon));
        l.setStartPointY(String.valueOf(lat));
        l.setNetType(netType);
        l.setDs(ds);
        l.setLineLength(length);
        lineService.save(l);
        return l;
    }

    @Test
    void districtIndexJobAveragesCodAndFullnessAndSumsWaterOfTheDistrict() {
        HsDistrict d = district();
        // The quality and level stations are placed by coordinates, while the flow station is tied
        // to the district through belongDistrict holding its id.
        WaterQualityStation quality = new WaterQualityStation();
        quality.setCode(unique("Q"));
        quality.setName(unique("水质站"));
        quality.setX(String.valueOf(lon));
        quality.setY(String.valueOf(lat));
        qualityStationService.save(quality);
        // Two COD readings of 10 and 30 give the expected average (10 + 30) / 2 = 20.
        for (String cod : new String[]{"10", "30"}) {
            WaterQualityRealData r = new WaterQualityRealData();
            r.setStationId(quality.getId());
            r.setCod(cod);
            r.setDataTime(YESTERDAY_NOON);
            r.setDataTimeLong(TimeUtils.getTimestampOfDateTime(YESTERDAY_NOON));
            qualityRealDataService.save(r);
        }
        HsWaterLevelStation level = new HsWaterLevelStation();
        level.setCode(unique("W"));
        level.setName(unique("液位站"));
        level.setX(String.valueOf(lon));
        level.setY(String.valueOf(lat));
        levelStationService.save(level);
        HsWaterLevelRealData lr = new HsWaterLevelRealData();
        lr.setStationId(level.getId());
        lr.setFullness("0.5");
        lr.setDataTime(YESTERDAY_NOON);
        lr.setDataTimeLong(TimeUtils.getTimestampOfDateTime(YESTERDAY_NOON));
        levelRealDataService.save(lr);
        HsWaterFlowStation flow = new HsWaterFlowStation();
        flow.setCode(unique("F"));
        flow.setName(unique("流量站"));
        flow.setBelongDistrict(String.valueOf(d.getId()));
        flowStationService.save(flow);
        HsWaterFlowRealData fr = new HsWaterFlowRealData();
        fr.setStationId(flow.getId());
        fr.setFlow("12");
        fr.setDataTime(YESTERDAY_NOON);
        fr.setDataTimeLong(TimeUtils.getTimestampOfDateTime(YESTERDAY_NOON));
        flowRealDataService.save(fr);

        // Both jobs run on the same readings: the month row is checked for COD, fullness and water
        // total, and the year row for COD.
        districtIndexJob.CODMouthJob();
        districtIndexJob.CODYearJob();

        ZgdDistrictIndexMounth month = indexMonthService.getOne(new LambdaQueryWrapper<ZgdDistrictIndexMounth>().eq(ZgdDistrictIndexMounth::getDistrictId, d.getId()));
        assertThat(Double.valueOf(month.getCod())).isEqualTo(20.0);
        assertThat(Double.valueOf(month.getFullness())).isEqualTo(0.5);
        // The single flow reading of 12 is the expected water total.
        assertThat(Double.valueOf(month.getWaterTotal())).isEqualTo(12.0);
        ZgdDistrictIndexYear year = indexYearService.getOne(new LambdaQueryWrapper<ZgdDistrictIndexYear>().eq(ZgdDistrictIndexYear::getDistrictId, d.getId()));
        assertThat(Double.valueOf(year.getCod())).isEqualTo(20.0);
    }

    @Test
    void districtInfoJobCountsWellsAndSewerLengthInTheDistrict() {
        HsDistrict d = district();
        // One sewer well and one rain grate sit inside the district; both lines end at the well.
        HsPoint well = point("污水井", "污水");
        point("雨水篦", "雨水");
        line(well.getCode(), "污水", "300", "2500");
        line(well.getCode(), "污水", "300", "1500");

        districtInfoJob.statistics();

        LqDistrictInfo info = districtInfoService.getOne(new LambdaQueryWrapper<LqDistrictInfo>().eq(LqDistrictInfo::getDistrictId, d.getId()));
        // Lengths 2500 and 1500 sum to 4000, and the expected 4.0 means the job divides the sum by
        // 1000; no rain line exists, so that length is 0.
        assertThat(info.getWsLineLength()).isEqualTo(4.0);
        assertThat(info.getYsLineLength()).isEqualTo(0.0);
        assertThat(info.getWsInspectionWellCount()).isEqualTo(1L);
        assertThat(info.getYsGrateCount()).isEqualTo(1L);
    }

    @Test
    void districtLineCountJobSumsLineLengthPerDiameterClass() {
        HsDistrict d = district();
        // ds 300 falls in the lessThreeHundred class (1500 / 1000 = 1.5), "600X800" in
        // lessEightHundred (500 / 1000 = 0.5); the line with null ds and length 700 shows up in
        // neither class checked.
        line(unique("E"), "污水", "300", "1500");
        line(unique("E"), "污水", "600X800", "500");
        line(unique("E"), "污水", null, "700");

        districtLineCountJob.districtLineCount();

        LqDistrictLineCount count = lineCountService.getOne(new LambdaQueryWrapper<LqDistrictLineCount>().eq(LqDistrictLineCount::getDistrictId, d.getId()));
        assertThat(count.getLessThreeHundredCount()).isEqualTo(1);
        assertThat(count.getLessThreeHundred()).isEqualTo(1.5);
        assertThat(count.getLessEightHundredCount()).isEqualTo(1);
        assertThat(count.getLessEightHundred()).isEqualTo(0.5);
    }

    @Test
    void sewageYearJobAveragesInflowQualityAndDailyInflow() {
        LqSewageTreatmentPlant plant = new LqSewageTreatmentPlant();
        plant.setCode(unique("S"));
        plant.setName(unique("污水厂"));
        plantService.save(plant);
        // Two inflow COD readings of 100 and 200 average to 150, and NH3-N is 4 in both.
        for (String cod : new String[]{"100", "200"}) {
            ZgdSewageTreatmentPlantData data = new ZgdSewageTreatmentPlantData();
            data.setSewageTreatmentPlantId(plant.getId());
            data.setInCod(cod);
            data.setInNh3N("4");
            data.setDataTime(YESTERDAY_NOON);
            plantDataService.save(data);
        }
        // Saved newest first: the job must take the earliest reading as the start.
        LocalDateTime first = YESTERDAY_NOON.minusDays(9);
        // Totals are cumulative readings of pump one, the other pumps being 0, so the inflow comes
        // only from 400 − 100.
        for (Object[] p : new Object[][]{{YESTERDAY_NOON, "400"}, {first, "100"}}) {
            ZgdSewageTreatmentPlantPumpData pump = new ZgdSewageTreatmentPlantPumpData();
            pump.setStationId(plant.getId());
            pump.setOnePumpFlowTotal((String) p[1]);
            pump.setTwoPumpFlowTotal("0");
            pump.setThreePumpFlowTotal("0");
            pump.setFourPumpFlowTotal("0");
            pump.setDataTime((LocalDateTime) p[0]);
            pumpDataService.save(pump);
        }
        // first is nine days before yesterday, so on the first days of January it falls in the
        // previous year; for yesterday January 4 it is December 26, and the flow check below is
        // skipped.
        boolean sameYear = first.getYear() == YESTERDAY_NOON.getYear();

        // Calls the job on its unproxied target, so it runs on the test thread without the Spring
        // proxy around it.
        AopTestUtils.<SweageIndexYearJob>getUltimateTargetObject(sweageIndexYearJob).CODYearJob();

        ZgdSweageIndexYear row = sweageIndexYearService.getOne(new LambdaQueryWrapper<ZgdSweageIndexYear>().eq(ZgdSweageIndexYear::getStationId, plant.getId()));
        assertThat(Double.valueOf(row.getCod())).isEqualTo(150.0);
        assertThat(Double.valueOf(row.getNh())).isEqualTo(4.0);
        if (sameYear) {
            // (400 - 100) over the 10 calendar days from the first to the last reading.
            assertThat(Double.valueOf(row.getInFlowTotal())).isEqualTo(30.0);
        }
    }

    @Test
    void lineAgeJobSetsWholeYearsSinceCompletion() {
        // 3 × 365 + 10 = 1105 days back spans at least three whole years and under four, even with
        // a leap day in between, so the expected age is 3.
        HsLine line = line(unique("E"), "雨水", "300", "10");
        line.setCompletedDate(LocalDateTime.now().minusDays(3 * 365 + 10));
        lineService.updateById(line);

        lineAgeJob.waterLevelOut();

        assertThat(lineService.getById(line.getId()).getLineAge()).isEqualTo(3);
    }
}
