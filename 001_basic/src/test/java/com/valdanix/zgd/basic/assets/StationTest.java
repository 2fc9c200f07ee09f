/*
 * Drives the station endpoints and the curve, contrast and flow analyses that read station data.
 * Most steps go through HTTP, with some readings and map rows written directly through mappers and
 * services. Codes come from unique, so each test can find its own rows among stored data. The
 * parameterised test runs one add, page, detail, duplicate, rename and delete cycle against six
 * station endpoints, and checks that the map station row follows the code. The other tests place
 * small sets of readings at chosen times and check derived values such as averages, offsets, flow
 * above a dry-season baseline and list order.
 */
package com.valdanix.zgd.basic.assets;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.api.dto.enums.ConfigEnum;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsConfigure;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataHour;
import com.valdanix.zgd.basic.dao.entity.WaterPointLevelStationRealData;
import com.valdanix.zgd.basic.dao.entity.ZgdMonitor;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyLine2d;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterLevelRealDataMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterFlowRealDataHourMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterPointLevelStationRealDataMapper;
import com.valdanix.zgd.basic.dao.mapper.ZgdMonitorMapper;
import com.valdanix.zgd.basic.service.HsConfigureService;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.gis_table.WyLine2dService;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class StationTest extends AssetsApiTest {

    @Autowired
    private WaterPointLevelStationRealDataMapper pointLevelRealDataMapper;
    @Autowired
    private HsWaterFlowStationService flowStationService;
    @Autowired
    private HsWaterFlowRealDataService flowRealDataService;
    @Autowired
    private HsConfigureService configureService;
    @Autowired
    private ZgdMonitorMapper monitorMapper;
    @Autowired
    private GisStationMapper gisStationMapper;
    @Autowired
    private WyLine2dService wyLine2dService;

    /**
     * Converts a local time to epoch milliseconds in the JVM's default zone, the frame in which
     * the query bounds below are built.
     */
    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Autowired
    private HsWaterLevelRealDataMapper levelRealDataMapper;

    @Autowired
    private WaterFlowRealDataHourMapper flowHourMapper;

    /**
     * Adds a manhole point at fixed coordinates and returns its code, so callers can pass it
     * straight on as a station's belongPointCode.
     */
    private String addPoint(String code) throws Exception {
        postOk("/hsPoint/addOrUpdate", Map.of("code", code, "x", "120.1", "y", "30.2", "netType", "WS"));
        return code;
    }

    /**
     * Adds a station through the given endpoint base, tied to an existing point, and returns the
     * id from the response.
     */
    private int addStation(String base, String code, String point) throws Exception {
        return postOk("/" + base + "/addOrUpdate", Map.of("code", code, "name", "N" + code, "x", "120.1", "y", "30.2",
                "belongPointCode", point, "orderField", 1)).get("id").asInt();
    }

    @ParameterizedTest
    @ValueSource(strings = {"hsWaterLevelStation", "hsWaterFlowStation", "waterQualityStation",
            "waterSituQualityStation", "waterPointLevelStation", "waterFlowQualityStation"})
    void stationIsAddedPagedShownAndDeleted(String base) throws Exception {
        String code = unique("ST");
        String point = addPoint(code + "P");
        int id = addStation(base, code, point);

        // The code goes in under both code and stationCode; a total of 1 shows the page narrowed
        // to this one station.
        JsonNode page = getOk("/" + base + "/getAllByPage", "current", "1", "size", "5", "code", code, "stationCode", code);
        assertThat(page.get("total").asInt()).isEqualTo(1);
        assertThat(page.at("/records/0/id").asInt()).isEqualTo(id);
        assertThat(getOk("/" + base + "/getAllByPage/weChat", "current", "1", "size", "5", "code", code).get("total").asInt()).isEqualTo(1);
        // The detail by id and the detail by code both find the station just added, and judgeCode
        // reports the code as taken.
        assertThat(getOk("/" + base + "/getDetail", "id", String.valueOf(id)).get("code").asText()).isEqualTo(code);
        assertThat(getOk("/" + base + "/getDetailByCode", "code", code)).isNotNull();
        assertThat(getOk("/" + base + "/judgeCode", "code", code).asBoolean()).isTrue();

        // Same code, another name and no id: the add is refused, and the raw answer carries code 0
        // with the duplicate message.
        JsonNode dup = postRaw("/" + base + "/addOrUpdate", Map.of("code", code, "name", "other" + code));
        assertThat(dup.get("code").asInt()).isZero();
        assertThat(dup.get("message").asText()).isEqualTo("编号或名称已存在");

        // a new code moves the station's map row with it, and the delete removes that row
        String renamed = code + "R";
        // Sending the existing id with a changed code makes this an update rather than a second
        // add.
        postOk("/" + base + "/addOrUpdate", Map.of("id", id, "code", renamed, "name", "N" + renamed, "x", "120.1", "y", "30.2",
                "belongPointCode", point, "orderField", 1));
        assertThat(gisStationMapper.selectCount(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, code))).isZero();
        assertThat(gisStationMapper.selectCount(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, renamed))).isEqualTo(1);

        postOk("/" + base + "/deleteByIds", List.of(id));
        // Deleting by id removes the station under its new code and also its map row.
        assertThat(getOk("/" + base + "/getAllByPage", "current", "1", "size", "5", "code", renamed).get("total").asInt()).isZero();
        assertThat(gisStationMapper.selectCount(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, renamed))).isZero();
    }

    /** The map's line layer flags the lines that a flow station is installed on. */
    @Test
    void flowStationFlagsItsLineUntilItIsDeleted() throws Exception {
        String code = unique("FD");
        // Both end points are added first, so the line has known start and end codes.
        postOk("/hsLine/addOrUpdate", Map.of("code", code + "L", "startPoint", addPoint(code + "A"), "endPoint", addPoint(code + "B"), "netType", "WS"));
        // The map's 2D line row is saved directly with the same code; the flag is read back from
        // this row by its SmID.
        WyLine2d line = WyLine2d.builder().code(code + "L").startCode(code + "A").endCode(code + "B").netType("WS").build();
        wyLine2dService.save(line);

        int id = postOk("/hsWaterFlowStation/addOrUpdate", Map.of("code", code, "name", "N" + code, "belongLineCode", code + "L")).get("id").asInt();
        // Saving a flow station with belongLineCode sets hasFlowDevice on the line's map row;
        // deleting the station clears it again.
        assertThat(wyLine2dService.getById(line.getSmID()).getHasFlowDevice()).isTrue();
        postOk("/hsWaterFlowStation/deleteByIds", List.of(id));
        assertThat(wyLine2dService.getById(line.getSmID()).getHasFlowDevice()).isFalse();
    }

    @Test
    void stationOnUnknownManholeIsRefused() throws Exception {
        String code = unique("SU");
        // The manhole code points at nothing, so the add is refused, and judgeCode afterwards
        // shows no station was stored under the code.
        JsonNode r = postRaw("/hsWaterLevelStation/addOrUpdate", Map.of("code", code, "name", "N" + code, "belongPointCode", code + "none"));
        assertThat(r.get("message").asText()).isEqualTo("安装窨井不存在");
        assertThat(getOk("/hsWaterLevelStation/judgeCode", "code", code).asBoolean()).isFalse();
    }

    @Test
    void pointLevelCurveReturnsTheStationsRowsInTheRange() throws Exception {
        String code = unique("PL");
        int id = addStation("waterPointLevelStation", code, addPoint(code + "P"));
        // Readings at t, t+30 and t+60 minutes carry levels 1.0, 1.1 and 1.2 and huang levels 3.0,
        // 3.1 and 3.2.
        LocalDateTime t = LocalDateTime.now().withNano(0).minusHours(2);
        for (int i = 0; i < 3; i++) {
            LocalDateTime at = t.plusMinutes(30L * i);
            pointLevelRealDataMapper.insert(WaterPointLevelStationRealData.builder().stationId(id).dataTime(at)
                    .dataTimeLong(millis(at))
                    .waterLevel("1." + i).absLevel("2." + i).huangLevel("3." + i).build());
        }
        // Starting 10 minutes after t drops the i = 0 row, so only the 1.1 and 1.2 readings (3.1
        // and 3.2 huang) are returned.
        long ss = millis(t.plusMinutes(10));
        long ee = millis(t.plusHours(2));
        JsonNode cure = getOk("/waterPointLevelStationRealData/getHisWaterLevelCurveNew",
                "stationId", String.valueOf(id), "startTime", String.valueOf(ss), "endTime", String.valueOf(ee));
        assertThat(cure.get("values")).extracting(JsonNode::asText).containsExactly("1.1", "1.2");
        assertThat(cure.get("huangs")).extracting(JsonNode::asText).containsExactly("3.1", "3.2");
    }

    @Test
    void contrastiveCurvesAverageTheReadingsOfEachRange() throws Exception {
        String code = unique("CA");
        int id = addStation("hsWaterLevelStation", code, addPoint(code + "P"));
        LocalDateTime t = LocalDateTime.now().withNano(0).minusHours(3);
        // Hourly readings at t, t+1h and t+2h.
        List<String> levels = List.of("1.25", "2.5", "9");
        for (int i = 0; i < levels.size(); i++) {
            levelRealDataMapper.insert(HsWaterLevelRealData.builder().stationId(id).dataTime(t.plusHours(i)).waterLevel(levels.get(i)).build());
        }
        long ss = TimeUtils.getTimestampOfDateTime(t);
        long hour = 3600_000L;
        // The range t to t+1h takes both readings at its ends: the average (1.25 + 2.5) / 2 =
        // 1.875 is shown as 1.88, and the max as 2.50.
        JsonNode factor = postOk("/contrastive/factorContrastive", Map.of("startTime", ss, "endTime", ss + hour,
                "items", List.of(Map.of("stationId", id, "factorCode", 1)))).at("/curves/0");
        assertThat(factor.get("values")).extracting(JsonNode::asText).containsExactly("1.25", "2.5");
        assertThat(factor.get("avg").asText()).isEqualTo("1.88");
        assertThat(factor.get("max").asText()).isEqualTo("2.50");

        // The first range, t-1h to t, holds only the 1.25 reading, one hour after its start, hence
        // the single offset of one hour. The second, t+1h to t+3h, holds 2.5 and 9, averaging
        // 5.75.
        JsonNode sameTime = postOk("/contrastive/sameTimeContrastive", Map.of("stationId", id, "factorCode", 1,
                "times", List.of(Map.of("startTime", ss - hour, "endTime", ss), Map.of("startTime", ss + hour, "endTime", ss + 3 * hour))));
        assertThat(sameTime.at("/curves/0/offsets")).extracting(JsonNode::asLong).containsExactly(hour);
        assertThat(sameTime.at("/curves/1/avg").asText()).isEqualTo("5.75");
    }

    @Test
    void inflowIsTheStationsFlowAboveItsDrySeasonHour() throws Exception {
        String code = unique("IF");
        int id = addStation("hsWaterFlowStation", code, addPoint(code + "P"));
        // Twenty-four hourly rows of flow 4 from this fixed stamp serve as the day the response
        // reports as the dry value.
        long dry = 1640016000000L;
        for (int h = 0; h < 24; h++) {
            flowHourMapper.insert(WaterFlowRealDataHour.builder().stationId(id).flow("4").dataTimeLong(dry + h * 3600_000L)
                    .dataTime(TimeUtils.getTimestampOfDateTime(dry + h * 3600_000L)).build());
        }
        // A whole hour, so the reading lines up with the hourly rows; ss and ee are equal and ask
        // for that single hour.
        LocalDateTime t = LocalDateTime.now().withNano(0).withMinute(0).withSecond(0);
        flowHourMapper.insert(WaterFlowRealDataHour.builder().stationId(id).flow("5.5").dataTime(t)
                .dataTimeLong(TimeUtils.getTimestampOfDateTime(t)).build());
        long ss = TimeUtils.getTimestampOfDateTime(t);
        JsonNode r = getOk("/gisAnalyze/inflowInfiltra", "ss", String.valueOf(ss), "ee", String.valueOf(ss), "stationId", String.valueOf(id), "type", "1");
        assertThat(r.get("dryValue")).extracting(JsonNode::asText).containsExactly("4");
        // The current hour's 5.5 less the dry value of 4 gives the inflow of 1.5.
        assertThat(r.get("value")).extracting(JsonNode::asText).containsExactly("1.5");
    }

    /**
     * The dry-season window set by updateHtime is the baseline: 2001-01-08 (a Monday) averages 600,
     * so a weekday averaging 1000 shows (1000 - 600) / 1000 * 86400 more per day.
     */
    @Test
    void flowMonitorSubtractsTheBaselineOfTheStoredDrySeason() throws Exception {
        String line = unique("IL");
        HsWaterFlowStation station = new HsWaterFlowStation();
        station.setCode(line);
        station.setName("N" + line);
        station.setBelongLineCode(line);
        flowStationService.save(station);
        int id = station.getId();
        // The dry day holds 500 at 10:00 and 700 at 11:00; the next day holds a single 1000
        // reading at 10:00.
        LocalDateTime dry = LocalDateTime.of(2001, 1, 8, 0, 0);
        LocalDateTime day = LocalDateTime.of(2001, 1, 9, 0, 0);
        for (Object[] r : new Object[][]{{dry.plusHours(10), "500"}, {dry.plusHours(11), "700"}, {day.plusHours(10), "1000"}}) {
            HsWaterFlowRealData data = new HsWaterFlowRealData();
            data.setStationId(id);
            data.setFlow((String) r[1]);
            data.setDataTime((LocalDateTime) r[0]);
            data.setDataTimeLong(millis((LocalDateTime) r[0]));
            flowRealDataService.save(data);
        }

        // Start and end are both the dry day's midnight, and the DXHJ configure row read back must
        // hold exactly these two stamps.
        getOk("/intFlow/updateHtime", "startTime", String.valueOf(millis(dry)), "endTime", String.valueOf(millis(dry)));
        HsConfigure window = configureService.getOne(new LambdaQueryWrapper<HsConfigure>().eq(HsConfigure::getCode, ConfigEnum.DXHJ.getCode()));
        assertThat(window.getStartTimeLong()).isEqualTo(millis(dry));
        assertThat(window.getEndTimeLong()).isEqualTo(millis(dry));

        String at = String.valueOf(millis(day.plusHours(12)));
        JsonNode flow = getOk("/intFlow/getFlowMonitor", "code", line, "startTime", at, "endTime", at, "type", "1");
        // A query inside the 9th returns one point, stamped at that day's midnight.
        assertThat(flow.get("times")).extracting(JsonNode::asLong).containsExactly(millis(day));
        // Worked values: 1000 / 1000 * 86400 = 86400 monitored, 600 / 1000 * 86400 = 51840
        // baseline, and 86400 - 51840 = 34560 inflow.
        assertThat(flow.get("monitorValues")).extracting(JsonNode::asDouble).containsExactly(86400.0);
        assertThat(flow.get("hjValues")).extracting(JsonNode::asDouble).containsExactly(51840.0);
        assertThat(flow.get("intFlows")).extracting(JsonNode::asDouble).containsExactly(34560.0);
    }

    /** Monitors are stamped on insert and update, and a type's list shows the last updated first. */
    @Test
    void monitorsAreStampedOnSaveAndListedNewestFirst() throws Exception {
        String type = unique("T");
        // Taken before the saves, so every stamp written on save must be at or after it.
        LocalDateTime before = LocalDateTime.now().withNano(0);
        for (String name : List.of("A", "B")) {
            postOk("/ZgdMonitor/saveOrUpdateMonitor", Map.of("code", type + name, "name", name, "type", type));
        }
        JsonNode saved = getOk("/ZgdMonitor/getList", "type", type);
        assertThat(saved).hasSize(2).allSatisfy(m -> assertThat(LocalDateTime.parse(m.get("updateTime").asText())).isAfterOrEqualTo(before));

        // Backdated so that the update below makes A the newest.
        for (JsonNode m : saved) {
            // A is set back two hours and B one, so before the update B is the more recent of the
            // two.
            monitorMapper.updateById(ZgdMonitor.builder().id(m.get("id").asInt())
                    .updateTime(before.minusHours("A".equals(m.get("name").asText()) ? 2 : 1)).build());
        }
        int a = monitorMapper.selectOne(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getCode, type + "A")).getId();
        // Updating A by id renames it A2 and stamps it anew, which puts it ahead of B.
        postOk("/ZgdMonitor/saveOrUpdateMonitor", Map.of("id", a, "code", type + "A", "name", "A2", "type", type));

        JsonNode listed = getOk("/ZgdMonitor/getList", "type", type);
        assertThat(listed).extracting(m -> m.get("name").asText()).containsExactly("A2", "B");
        assertThat(LocalDateTime.parse(listed.get(0).get("updateTime").asText())).isAfterOrEqualTo(before);
    }
}
