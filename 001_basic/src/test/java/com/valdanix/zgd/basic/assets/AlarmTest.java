/*
 * Covers two alarm flows. The first sets a manhole threshold for a point that has a level station
 * and finds it in the filtered threshold list. The second pages an open alarm cycle with its
 * running duration, then relieves it.
 */
package com.valdanix.zgd.basic.assets;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.mapper.HsFactorAlarmCycleRecordMapper;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class AlarmTest extends AssetsApiTest {

    @Autowired
    private HsFactorAlarmCycleRecordMapper cycleRecordMapper;

    @Test
    void manholeThresholdIsSetAndListedForManholesWithALevelDevice() throws Exception {
        String code = unique("AT");
        postOk("/hsPoint/addOrUpdate", Map.of("code", code, "x", "120.1", "y", "30.2"));
        // The level station belongs to the new point, which gives the manhole a level device; its
        // name is what the deviceName filter later matches.
        postOk("/hsWaterLevelStation/addOrUpdate", Map.of("code", code + "S", "name", "N" + code, "belongPointCode", code));

        JsonNode set = call(post("/alarm/manHoleThresholdSet").session(admin())
                .param("code", code).param("level", "2.5").param("fullAlert", "3.5").param("status", "0"));
        assertThat(set.get("code").asInt()).isEqualTo(200);

        // Filtering by code, device name and status 0 must find only this manhole, with both
        // values returned as text.
        JsonNode page = getOk("/alarm/manHoleThreshold", "current", "1", "size", "5", "code", code, "deviceName", "N" + code, "status", "0");
        assertThat(page.get("total").asInt()).isEqualTo(1);
        assertThat(page.at("/records/0/levelThresholdValue").asText()).isEqualTo("2.5");
        assertThat(page.at("/records/0/fullAlertValue").asText()).isEqualTo("3.5");
        // Status 1 must exclude the manhole just set to 0.
        assertThat(getOk("/alarm/manHoleThreshold", "code", code, "status", "1").get("total").asInt()).isZero();
    }

    @Test
    void openAlarmCycleIsPagedWithItsRunningDurationAndRelieved() throws Exception {
        String station = unique("AS");
        // Ninety minutes ago, trimmed to whole seconds so that the stored time and startLong
        // describe the same instant.
        LocalDateTime start = LocalDateTime.now().withNano(0).minusMinutes(90);
        long startLong = start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        HsFactorAlarmCycleRecord record = HsFactorAlarmCycleRecord.builder().stationCode(station).stationName("N" + station)
                .entityCode(station + "P").entityType(1).stationType(1).factorName("液位").factorValue("3.9")
                .startTime(start).startTimeLong(startLong).deleted(0).build();
        // Inserted straight through the mapper; the code reads record.getId() afterwards, relying
        // on the insert to fill it.
        cycleRecordMapper.insert(record);

        JsonNode page = getOk("/hsFactorAlarmCycleRecord/getAllCycleRecordPage", "current", "1", "size", "5",
                "stationName", "N" + station, "factor", "液位", "entityCode", station, "type", "1",
                "startTime", String.valueOf(startLong), "endTime", String.valueOf(System.currentTimeMillis()));
        assertThat(page.get("total").asInt()).isEqualTo(1);
        // 90 * 60_000 = 5,400,000 ms, the least duration an alarm open for ninety minutes can
        // show.
        assertThat(page.at("/records/0/continueTimeLong").asLong()).isGreaterThanOrEqualTo(90 * 60_000L);

        getOk("/hsFactorAlarmCycleRecord/relieveAlarm", "id", String.valueOf(record.getId()));
        HsFactorAlarmCycleRecord relieved = cycleRecordMapper.selectById(record.getId());
        assertThat(relieved.getEndTimeLong()).isNotNull();
        assertThat(relieved.getContinueTimeLong()).isGreaterThanOrEqualTo(90 * 60_000L);
        // No alarm data rows were made for this record, so its page is empty.
        assertThat(getOk("/hsFactorAlarmCycleRecord/alarmDataPage", "current", "1", "size", "5", "id", String.valueOf(record.getId())).get("total").asInt()).isZero();
    }
}
