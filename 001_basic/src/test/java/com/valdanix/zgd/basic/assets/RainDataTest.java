/*
 * Checks the rain station endpoints and the weather totals against rows written straight through
 * the mappers. The first test saves an offline station with three readings 30 minutes apart. It
 * then queries a window that holds only the last two readings, and checks the history page, curve
 * and Excel export against that pair. The second test reads the weather totals before and after
 * its inserts and compares the differences, so rain rows already stored do not affect it.
 */
package com.valdanix.zgd.basic.assets;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.dao.entity.HsRainRealData;
import com.valdanix.zgd.basic.dao.entity.HsRainStation;
import com.valdanix.zgd.basic.dao.entity.RealRainData;
import com.valdanix.zgd.basic.dao.mapper.HsRainRealDataMapper;
import com.valdanix.zgd.basic.dao.mapper.RealRainDataMapper;
import com.valdanix.zgd.basic.service.HsRainStationService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Rain stations with their stored readings, and the weather totals over the rain rows.
 */
class RainDataTest extends AssetsApiTest {

    @Autowired
    private HsRainStationService rainStationService;
    @Autowired
    private HsRainRealDataMapper rainRealDataMapper;
    @Autowired
    private RealRainDataMapper realRainDataMapper;

    @Test
    void stationReadingsArePagedDrawnAndExportedInTheirRange() throws Exception {
        HsRainStation station = HsRainStation.builder().code(unique("RS")).name(unique("雨量站")).isOnline(false).build();
        rainStationService.save(station);
        // Three hours back with nanos cut off, so all readings lie in the past and their stamps
        // are whole seconds.
        LocalDateTime t = LocalDateTime.now().withNano(0).minusHours(3);
        for (int i = 0; i < 3; i++) {
            LocalDateTime at = t.plusMinutes(30L * i);
            rainRealDataMapper.insert(HsRainRealData.builder().stationId(station.getId()).rainLevel("0." + (i + 1))
                    .dataTime(at).dataTimeLong(TimeUtils.getTimestampOfDateTime(at)).build());
        }
        String id = String.valueOf(station.getId());
        // Readings sit at t, t+30 and t+60 minutes; a window from t+10 to t+120 leaves out the 0.1
        // reading and keeps 0.2 and 0.3.
        String ss = String.valueOf(TimeUtils.getTimestampOfDateTime(t.plusMinutes(10)));
        String ee = String.valueOf(TimeUtils.getTimestampOfDateTime(t.plusHours(2)));

        JsonNode stations = getOk("/hsRainRealData/getRainPage", "current", "1", "size", "5", "name", station.getName(), "isOnline", "false");
        assertThat(stations.get("total").asInt()).isEqualTo(1);
        assertThat(stations.at("/records/0/code").asText()).isEqualTo(station.getCode());
        // The same name with isOnline true finds nothing, since the station was saved offline.
        assertThat(getOk("/hsRainRealData/getRainPage", "name", station.getName(), "isOnline", "true").get("total").asInt()).isZero();

        JsonNode page = getOk("/hsRainRealData/getHisRainPage", "current", "1", "size", "5", "stationId", id, "startTime", ss, "endTime", ee);
        // The page lists the newer reading first, while the curve below runs oldest first.
        assertThat(page.get("records")).extracting(r -> r.get("rainLevel").asText()).containsExactly("0.3", "0.2");
        JsonNode curve = getOk("/hsRainRealData/getHisRainCurve", "stationId", id, "startTime", ss, "endTime", ee);
        assertThat(curve.get("values")).extracting(JsonNode::asText).containsExactly("0.2", "0.3");

        byte[] xls = mvc.perform(get("/hsRainRealData/history/export").session(admin()).header("User-Agent", "test")
                .param("stationId", id).param("startTime", ss).param("endTime", ee)).andReturn().getResponse().getContentAsByteArray();
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(xls)).getSheetAt(0);
        // Row indexes 0 to 2 mean three rows: the two readings in range plus one more row.
        assertThat(sheet.getLastRowNum()).isEqualTo(2);
    }

    @Test
    void weatherSumsTheHourlyRainOfTodayThisMonthThisYearAndLastYear() throws Exception {
        JsonNode before = getOk("/realRainData/getWeatherInfo");
        // One second past midnight puts both rows inside today, this month and this year, whatever
        // time the test runs.
        LocalDateTime today = LocalDate.now().atStartOfDay().plusSeconds(1);
        for (String rain : new String[] {"1.5", "2.25"}) {
            realRainDataMapper.insert(RealRainData.builder().rain1h(rain).lTime(today).build());
        }
        // Day 2 of last year counts only toward lastYear and stays out of the three current
        // periods.
        realRainDataMapper.insert(RealRainData.builder().rain1h("0.5").lTime(today.minusYears(1).withDayOfYear(2)).build());

        JsonNode after = getOk("/realRainData/getWeatherInfo");
        for (String period : new String[] {"todayValue", "mounthValue", "thisYear"}) {
            // 1.5 + 2.25 = 3.75 is added to each current period; path instead of get makes a field
            // missing from the earlier answer read as 0.
            assertThat(after.get(period).asDouble() - before.path(period).asDouble()).as(period).isCloseTo(3.75, within(1e-9));
        }
        assertThat(after.get("lastYear").asDouble() - before.path("lastYear").asDouble()).isCloseTo(0.5, within(1e-9));
    }
}
