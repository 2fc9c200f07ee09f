/*
 * Publishes device text messages over MQTT through DeviceTestSupport, then polls the database for
 * what the running service wrote. It checks three things: a row per reading in the all-factory
 * tables, merged rows per station and time in the real-data tables, and the station's last values.
 * Each test makes its own station with a random device code, so queries by station id or code see
 * only that test's rows. The checks use containsOnly and allSatisfy, so repeated identical rows
 * still pass. Data times are truncated to seconds because the message carries time only to the
 * second.
 */
package com.valdanix.zgd.basic.mq;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataAllFactory;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataAllFactory;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.WaterFlowRealDataAllFactoryService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataAllFactoryService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

/**
 * A device message published on GW/&lt;code&gt;/data is stored by the running service: one raw row per
 * reading, merged into one real-data row per station and time, and the station's latest values.
 * Other instances of the service outside the share group (e.g. ones started from an older build)
 * may store the same message again, so the checks allow repeated rows with the same content.
 */
class DeviceMessageTest extends DeviceTestSupport {

    @Autowired
    private WaterQualityRealDataAllFactoryService qualityFactoryService;
    @Autowired
    private WaterQualityRealDataService qualityRealDataService;
    @Autowired
    private WaterQualityStationService qualityStationService;
    @Autowired
    private WaterFlowRealDataAllFactoryService flowFactoryService;
    @Autowired
    private HsWaterFlowRealDataService flowRealDataService;
    @Autowired
    private HsWaterFlowStationService flowStationService;

    /**
     * Returns every merged water-quality row of one station. There can be more than one when the
     * same message is stored twice.
     */
    private List<WaterQualityRealData> qualityRows(int stationId) {
        return qualityRealDataService.list(new LambdaQueryWrapper<WaterQualityRealData>().eq(WaterQualityRealData::getStationId, stationId));
    }

    @Test
    void waterQualityMessageIsStoredAsReadingsAndOneMergedRow() throws Exception {
        String code = deviceCode('Q');
        int stationId = createQualityStation(code);
        // Truncating to seconds lets the time formatted into the message parse back to an equal
        // LocalDateTime.
        LocalDateTime time = LocalDateTime.now().minusHours(2).truncatedTo(ChronoUnit.SECONDS);

        // Fields are separated by ';' after the leading time field, and each reading is
        // name=value[unit].
        publish(code, at(time) + ";浊度=12.5[NTU];COD=30[mg/L];液位高度=0.82[m];电导率=560[uS/cm]");

        // Polls until a merged row exists, for up to the 10 s that await allows.
        await("merged water-quality row", () -> !qualityRows(stationId).isEmpty());
        List<WaterQualityRealDataAllFactory> readings = qualityFactoryService.list(new LambdaQueryWrapper<WaterQualityRealDataAllFactory>()
                .eq(WaterQualityRealDataAllFactory::getStationCode, code));
        // The bracketed unit is split off into dataUnit and the value is kept as text, e.g.
        // 浊度=12.5[NTU] gives 12.5 and NTU. Each reading carries the station id resolved from the
        // code.
        assertThat(readings).extracting(WaterQualityRealDataAllFactory::getMonitorName, WaterQualityRealDataAllFactory::getMonitorData,
                        WaterQualityRealDataAllFactory::getDataUnit, WaterQualityRealDataAllFactory::getStationId)
                .containsOnly(tuple("浊度", "12.5", "NTU", stationId), tuple("COD", "30", "mg/L", stationId),
                        tuple("液位高度", "0.82", "m", stationId), tuple("电导率", "560", "uS/cm", stationId));
        assertThat(qualityRows(stationId)).allSatisfy(row -> {
            assertThat(row.getDataTime()).isEqualTo(time);
            // Readings map to columns by name: 浊度 to turbidity, COD to cod, 液位高度 to level and 电导率
            // to conductivity.
            assertThat(row).extracting(WaterQualityRealData::getTurbidity, WaterQualityRealData::getCod,
                    WaterQualityRealData::getLevel, WaterQualityRealData::getConductivity).containsExactly("12.5", "30", "0.82", "560");
        });

        // The station shows its own latest reading, even when newer readings of other stations exist.
        await("station summary", () -> "30".equals(qualityStationService.getById(stationId).getLastCod()));
        // Read again after the wait, so turbidity and time are checked from the same updated
        // station.
        WaterQualityStation station = qualityStationService.getById(stationId);
        assertThat(station.getLastTurbidity()).isEqualTo("12.5");
        assertThat(station.getLastDataTime()).isEqualTo(time);
    }

    @Test
    void secondMessageForTheSameTimeUpdatesTheMergedRow() throws Exception {
        String code = deviceCode('Q');
        int stationId = createQualityStation(code);
        LocalDateTime time = LocalDateTime.now().minusHours(3).truncatedTo(ChronoUnit.SECONDS);

        // No units here, which shows that readings are accepted without brackets.
        publish(code, at(time) + ";浊度=5;COD=40");
        await("first row", () -> !qualityRows(stationId).isEmpty());
        // Same time as the first message, with an overlapping COD and a new conductivity reading.
        publish(code, at(time) + ";COD=45;电导率=300");
        // Waits until every merged row shows the second COD, since repeated rows must all be
        // updated.
        await("updated row", () -> qualityRows(stationId).stream().allMatch(r -> "45".equals(r.getCod())));

        // Turbidity 5 from the first message stays, COD 45 replaces 40, and conductivity 300 is
        // added, all in the one row for that time.
        assertThat(qualityRows(stationId)).allSatisfy(r -> assertThat(r)
                .extracting(WaterQualityRealData::getTurbidity, WaterQualityRealData::getCod, WaterQualityRealData::getConductivity)
                .containsExactly("5", "45", "300"));
    }

    @Test
    void flowMessageIsStoredAsReadingsAndOneMergedRow() throws Exception {
        String code = deviceCode('F');
        int stationId = createFlowStation(code);
        LocalDateTime time = LocalDateTime.now().minusHours(2).truncatedTo(ChronoUnit.SECONDS);

        // Flow payloads here use newlines between fields instead of ';'.
        publish(code, at(time) + "\n流速=1.25[m/s]\n瞬时流量=36.5[m3/h]\n液位高度=0.4[m]");

        await("merged flow row", () -> flowRealDataService.count(new LambdaQueryWrapper<HsWaterFlowRealData>().eq(HsWaterFlowRealData::getStationId, stationId)) > 0);
        assertThat(flowFactoryService.list(new LambdaQueryWrapper<WaterFlowRealDataAllFactory>().eq(WaterFlowRealDataAllFactory::getStationCode, code)))
                .extracting(WaterFlowRealDataAllFactory::getMonitorName, WaterFlowRealDataAllFactory::getMonitorData, WaterFlowRealDataAllFactory::getStationId)
                .containsOnly(tuple("流速", "1.25", stationId), tuple("瞬时流量", "36.5", stationId), tuple("液位高度", "0.4", stationId));
        assertThat(flowRealDataService.list(new LambdaQueryWrapper<HsWaterFlowRealData>().eq(HsWaterFlowRealData::getStationId, stationId)))
                .allSatisfy(row -> {
                    assertThat(row.getDataTime()).isEqualTo(time);
                    // 流速 maps to speed, 瞬时流量 to flow and 液位高度 to waterLevel.
                    assertThat(row).extracting(HsWaterFlowRealData::getSpeed, HsWaterFlowRealData::getFlow, HsWaterFlowRealData::getWaterLevel)
                            .containsExactly("1.25", "36.5", "0.4");
                });
        // The station summary is polled on its own rather than assumed updated along with the
        // merged row.
        await("station summary", () -> "36.5".equals(flowStationService.getById(stationId).getLastFlow()));
        HsWaterFlowStation station = flowStationService.getById(stationId);
        assertThat(station.getLastSpeed()).isEqualTo("1.25");
        assertThat(station.getLastWaterLevel()).isEqualTo("0.4");
    }
}
