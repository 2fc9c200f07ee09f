/*
 * Tests the hourly and daily aggregation jobs for water quality, flow and level stations. Each
 * test makes its own station, saves raw rows at HOUR, later within that hour and sometimes at
 * 00:00 today, which must stay out, then runs the hour job and the day job through their unproxied
 * targets. Results are read back by station id and, for hour rows, by the hour start in epoch
 * milliseconds. The day job is run twice in each test to show that the day row is written once.
 */
package com.valdanix.zgd.basic.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataDay;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataHour;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataDay;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataHour;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataDay;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataHour;
import com.valdanix.zgd.basic.mq.DeviceTestSupport;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterLevelRealDataService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.WaterFlowRealDataDayService;
import com.valdanix.zgd.basic.service.WaterFlowRealDataHourService;
import com.valdanix.zgd.basic.service.WaterLevelRealDataDayService;
import com.valdanix.zgd.basic.service.WaterLevelRealDataHourService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataDayService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataHourService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;

/**
 * The hourly and daily statistics jobs (run through their targets, i.e. synchronously) on
 * real-data rows of stations made here, as the device messages store them (DeviceMessageTest covers
 * that step; other running instances of the service may store a message too, so the rows are made
 * here). Readings are timed yesterday 23:00 and 23:30: an hour every run of the hourly jobs covers
 * (one of the last 24 whole hours) and inside yesterday, the day the daily jobs cover. 23:00:00 is
 * the very start of the hour.
 */
class WaterDataJobTest extends DeviceTestSupport {

    /**
     * Yesterday 23:00, the start of the hour whose average each test looks up.
     */
    private static final LocalDateTime HOUR = LocalDate.now().minusDays(1).atTime(23, 0);
    /**
     * Yesterday 00:00, the time the day rows are expected to carry.
     */
    private static final LocalDateTime DAY = LocalDate.now().minusDays(1).atStartOfDay();

    @Autowired
    private WaterQualityDataHourJob qualityHourJob;
    @Autowired
    private WaterQualityDataDayJob qualityDayJob;
    @Autowired
    private WaterFlowDataHourJob flowHourJob;
    @Autowired
    private WaterFlowDataDayJob flowDayJob;
    @Autowired
    private WaterLevelDataHourJob levelHourJob;
    @Autowired
    private WaterLevelDataDayJob levelDayJob;
    @Autowired
    private WaterQualityRealDataService qualityRealDataService;
    @Autowired
    private WaterQualityRealDataHourService qualityHourService;
    @Autowired
    private WaterQualityRealDataDayService qualityDayService;
    @Autowired
    private HsWaterFlowRealDataService flowRealDataService;
    @Autowired
    private WaterFlowRealDataHourService flowHourService;
    @Autowired
    private WaterFlowRealDataDayService flowDayService;
    @Autowired
    private HsWaterLevelStationService levelStationService;
    @Autowired
    private HsWaterLevelRealDataService levelRealDataService;
    @Autowired
    private WaterLevelRealDataHourService levelHourService;
    @Autowired
    private WaterLevelRealDataDayService levelDayService;

    /**
     * Sets both dataTime and dataTimeLong from the same time, since the hour rows are looked up by
     * the epoch-millisecond field.
     */
    private void qualityRow(int stationId, LocalDateTime time, String level, String conductivity) {
        WaterQualityRealData row = new WaterQualityRealData();
        row.setStationId(stationId);
        row.setDataTime(time);
        row.setDataTimeLong(millis(time));
        row.setLevel(level);
        row.setConductivity(conductivity);
        qualityRealDataService.save(row);
    }

    private void flowRow(int stationId, LocalDateTime time, String flow, String speed, String level) {
        HsWaterFlowRealData row = new HsWaterFlowRealData();
        row.setStationId(stationId);
        row.setDataTime(time);
        row.setDataTimeLong(millis(time));
        row.setFlow(flow);
        row.setSpeed(speed);
        row.setWaterLevel(level);
        flowRealDataService.save(row);
    }

    /**
     * The same conversion is used to store rows and to look up the hour and day rows, so the
     * values match.
     */
    private static long millis(LocalDateTime t) {
        return TimeUtils.getTimestampOfDateTime(t);
    }

    /**
     * Values are stored as strings, so they are parsed before numeric checks; a null or
     * non-numeric value makes the test fail with an exception.
     */
    private static double num(String s) {
        return Double.parseDouble(s);
    }

    @Test
    void waterQualityMessagesBecomeHourAndDayAverages() throws Exception {
        String code = deviceCode('Q');
        int stationId = createQualityStation(code);
        qualityRow(stationId, HOUR, "1.0", "500");
        qualityRow(stationId, HOUR.plusMinutes(30), "2.0", "700");
        // The 00:00 row with values 9 must be left out: the expected averages are (1.0 + 2.0) / 2
        // = 1.5 and (500 + 700) / 2 = 600, while including it would give a level of 4.
        qualityRow(stationId, HOUR.plusHours(1), "9", "9");

        AopTestUtils.<WaterQualityDataHourJob>getUltimateTargetObject(qualityHourJob).avgJob();
        WaterQualityRealDataHour hour = qualityHourService.getOne(new LambdaQueryWrapper<WaterQualityRealDataHour>()
                .eq(WaterQualityRealDataHour::getStationId, stationId).eq(WaterQualityRealDataHour::getDataTimeLong, millis(HOUR)));
        // The hour row is stamped with the start of the hour, not with either reading's time.
        assertThat(hour.getDataTime()).isEqualTo(HOUR);
        assertThat(num(hour.getLevel())).isEqualTo(1.5);
        assertThat(num(hour.getConductivity())).isEqualTo(600.0);

        // Run twice: the day row is kept once and stamped with the day's start.
        WaterQualityDataDayJob dayJob = AopTestUtils.getUltimateTargetObject(qualityDayJob);
        dayJob.avgJob();
        dayJob.avgJob();
        List<WaterQualityRealDataDay> days = qualityDayService.list(new LambdaQueryWrapper<WaterQualityRealDataDay>()
                .eq(WaterQualityRealDataDay::getStationId, stationId));
        assertThat(days).singleElement().satisfies(d -> {
            assertThat(d.getDataTime()).isEqualTo(DAY);
            // The day row carries the same averages as the single hour of data.
            assertThat(num(d.getLevel())).isEqualTo(1.5);
            assertThat(num(d.getConductivity())).isEqualTo(600.0);
        });
    }

    @Test
    void flowMessagesBecomeHourAveragesAndDaySums() throws Exception {
        String code = deviceCode('F');
        int stationId = createFlowStation(code);
        flowRow(stationId, HOUR, "10", "1", "0.5");
        // 23:59:59 still belongs to the 23:00 hour: flow (10 + 20) / 2 = 15, speed (1 + 3) / 2 =
        // 2, level (0.5 + 1.5) / 2 = 1.
        flowRow(stationId, HOUR.plusMinutes(59).plusSeconds(59), "20", "3", "1.5");

        AopTestUtils.<WaterFlowDataHourJob>getUltimateTargetObject(flowHourJob).avgJob();
        WaterFlowRealDataHour hour = flowHourService.getOne(new LambdaQueryWrapper<WaterFlowRealDataHour>()
                .eq(WaterFlowRealDataHour::getStationId, stationId).eq(WaterFlowRealDataHour::getDataTimeLong, millis(HOUR)));
        assertThat(num(hour.getFlow())).isEqualTo(15.0);
        assertThat(num(hour.getSpeed())).isEqualTo(2.0);
        assertThat(num(hour.getWaterLevel())).isEqualTo(1.0);

        // The day row sums the flow of the station's hour rows of yesterday and averages speed
        // and level; one more hour row adds to it.
        WaterFlowRealDataHour morning = new WaterFlowRealDataHour();
        morning.setStationId(stationId);
        morning.setFlow("5");
        morning.setSpeed("4");
        morning.setWaterLevel("3");
        // Stamped at 00:00 yesterday, the first instant of the day the daily job covers.
        morning.setDataTime(DAY);
        morning.setDataTimeLong(millis(DAY));
        flowHourService.save(morning);
        WaterFlowDataDayJob dayJob = AopTestUtils.getUltimateTargetObject(flowDayJob);
        dayJob.avgJob();
        dayJob.avgJob();
        assertThat(flowDayService.list(new LambdaQueryWrapper<WaterFlowRealDataDay>().eq(WaterFlowRealDataDay::getStationId, stationId)))
                .singleElement().satisfies(d -> {
                    assertThat(d.getDataTimeLong()).isEqualTo(millis(DAY));
                    // Flow sums 15 + 5 = 20; speed (2 + 4) / 2 = 3 and level (1 + 3) / 2 = 2 are
                    // averages of the two hour rows.
                    assertThat(num(d.getFlow())).isEqualTo(20.0);
                    assertThat(num(d.getSpeed())).isEqualTo(3.0);
                    assertThat(num(d.getWaterLevel())).isEqualTo(2.0);
                });
    }

    @Test
    void waterLevelReadingsBecomeHourAndDayAverages() {
        HsWaterLevelStation station = new HsWaterLevelStation();
        station.setCode("L" + System.nanoTime());
        station.setName("液位站" + System.nanoTime());
        station.setX("120.1");
        station.setY("30.2");
        levelStationService.save(station);
        // Readings of 1.2 and 1.6 in the hour average to 1.4; the 9 at 00:00 today lies in neither
        // period.
        for (Object[] r : new Object[][]{{HOUR, "1.2"}, {HOUR.plusMinutes(59).plusSeconds(59), "1.6"}, {HOUR.plusHours(1), "9"}}) {
            HsWaterLevelRealData data = new HsWaterLevelRealData();
            data.setStationId(station.getId());
            data.setDataTime((LocalDateTime) r[0]);
            data.setDataTimeLong(millis((LocalDateTime) r[0]));
            data.setWaterLevel((String) r[1]);
            levelRealDataService.save(data);
        }

        // 00:00 today belongs to neither yesterday's 23:00 hour nor yesterday.
        AopTestUtils.<WaterLevelDataHourJob>getUltimateTargetObject(levelHourJob).avgJob();
        WaterLevelRealDataHour hour = levelHourService.getOne(new LambdaQueryWrapper<WaterLevelRealDataHour>()
                .eq(WaterLevelRealDataHour::getStationId, station.getId()).eq(WaterLevelRealDataHour::getDataTimeLong, millis(HOUR)));
        // Compared within a tolerance because 1.2 + 1.6 in binary floating point is not exactly
        // 2.8.
        assertThat(num(hour.getWaterLevel())).isCloseTo(1.4, within(1e-9));

        WaterLevelDataDayJob dayJob = AopTestUtils.getUltimateTargetObject(levelDayJob);
        dayJob.avgJob();
        dayJob.avgJob();
        // A single row after two runs, dated the start of yesterday and holding the same 1.4
        // average.
        assertThat(levelDayService.list(new LambdaQueryWrapper<WaterLevelRealDataDay>().eq(WaterLevelRealDataDay::getStationId, station.getId())))
                .singleElement().satisfies(d -> {
                    assertThat(d.getDataTime()).isEqualTo(DAY);
                    assertThat(num(d.getWaterLevel())).isCloseTo(1.4, within(1e-9));
                });
    }
}
