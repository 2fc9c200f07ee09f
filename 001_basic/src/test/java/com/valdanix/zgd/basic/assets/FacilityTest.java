/*
 * Covers the facility endpoints as the administrator: valves, sluice gates, receiving water
 * bodies, sewage and sludge plants, pumping stations, manhole covers and weighbridge data. Most
 * tests add a record under a code from unique, find it by paging and detail, and delete it, so
 * parallel or earlier runs cannot collide. Several facilities link to points made through /hsPoint
 * first, and those points must exist before the facility is added. Weighbridge records and
 * pumping-station hours are written straight through the mappers, so the test sets their
 * timestamps exactly before the read endpoints filter and sum them.
 */
package com.valdanix.zgd.basic.assets;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStationDataHour;
import com.valdanix.zgd.basic.dao.entity.ZgdWeighbridgeRealData;
import com.valdanix.zgd.basic.dao.mapper.LqPumpingStationDataHourMapper;
import com.valdanix.zgd.basic.dao.mapper.ZgdWeighbridgeRealDataMapper;

import java.io.ByteArrayInputStream;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class FacilityTest extends AssetsApiTest {

    /**
     * Inserts weighbridge rows directly, so the test controls dataTimeLong when it checks the
     * time-range filter.
     */
    @Autowired
    private ZgdWeighbridgeRealDataMapper weighbridgeMapper;
    /**
     * Inserts hourly pumping-station rows with chosen timestamps and capacities for the hour
     * chart.
     */
    @Autowired
    private LqPumpingStationDataHourMapper hourMapper;

    /**
     * Sends its arguments as form parameters on a POST, as name/value pairs like getOk takes,
     * instead of a JSON body. The /list and /detail calls of pumpStation and sewagePlant are made
     * this way, and the answer must have code 200.
     */
    private JsonNode postFormOk(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder b = post(url).session(admin());
        for (int i = 0; i < params.length; i += 2) {
            b.param(params[i], params[i + 1]);
        }
        JsonNode r = call(b);
        assertThat(r.get("code").asInt()).as(url + " -> " + r).isEqualTo(200);
        return r.get("data");
    }

    /**
     * Every point gets the same coordinates and net type YS; callers read the new point's id, or
     * only need its code to exist.
     */
    private JsonNode addPoint(String code) throws Exception {
        return postOk("/hsPoint/addOrUpdate", Map.of("code", code, "x", "120.1", "y", "30.2", "netType", "YS"));
    }

    /** Valves and sluice gates hang on a point: add, page by keyword and type, detail by point code, delete. */
    @ParameterizedTest
    @ValueSource(strings = {"lqValve", "lqSluiceGate"})
    void pointFacilityIsAddedPagedShownAndDeleted(String base) throws Exception {
        String code = unique("F");
        JsonNode point = addPoint(code + "P");
        // pointId ties the facility to the point just made, which is why the detail below can be
        // looked up by the point's code.
        postOk("/" + base + "/add", Map.of("code", code, "name", "N" + code, "type", "T1", "address", "A",
                "pointId", point.get("id").asInt()));

        JsonNode page = getOk("/" + base + "/pageQuery", "current", "1", "size", "5", "keyword", code, "type", "T1");
        assertThat(page.get("total").asInt()).isEqualTo(1);
        assertThat(page.at("/records/0/name").asText()).isEqualTo("N" + code);
        assertThat(page.at("/records/0/hsPointDetailDTO/code").asText()).isEqualTo(code + "P");
        // The same keyword with type T2 must find nothing, which shows that the type filter
        // narrows the keyword match.
        assertThat(getOk("/" + base + "/pageQuery", "keyword", code, "type", "T2").get("total").asInt()).isZero();

        JsonNode detail = getOk("/" + base + "/detail", "pointCode", code + "P");
        assertThat(detail.get("code").asText()).isEqualTo(code);

        // Delete is a GET taking the ids parameter, here the id read from the first page record.
        getOk("/" + base + "/delete", "ids", page.at("/records/0/id").asText());
        assertThat(getOk("/" + base + "/pageQuery", "keyword", code).get("total").asInt()).isZero();
    }

    /** /pumpStation and /sewagePlant: add two, rename one, list by code, show, delete both by a JSON id array. */
    @ParameterizedTest
    @ValueSource(strings = {"pumpStation", "sewagePlant"})
    void pumpStationOrSewagePlantIsAddedListedUpdatedAndDeletedByIds(String base) throws Exception {
        String code = unique("PP");
        int first = postOk("/" + base + "/addOrUpdate", Map.of("code", code + "a", "name", "N" + code)).get("id").asInt();
        int second = postOk("/" + base + "/addOrUpdate", Map.of("code", code + "b", "name", "M" + code)).get("id").asInt();
        // Passing the id of the second station updates it in place, so the list below still has
        // two records and shows the new name.
        postOk("/" + base + "/addOrUpdate", Map.of("id", second, "code", code + "b", "name", "R" + code));
        JsonNode page = postFormOk("/" + base + "/list", "current", "1", "size", "5", "code", code);
        assertThat(page.get("total").asInt()).isEqualTo(2);
        // The renamed second station is listed ahead of the first.
        assertThat(page.get("records")).extracting(r -> r.get("name").asText()).containsExactly("R" + code, "N" + code);
        assertThat(postFormOk("/" + base + "/detail", "id", String.valueOf(first)).get("code").asText()).isEqualTo(code + "a");
        // Both ids go in one JSON array, and the list by code is then empty.
        postOk("/" + base + "/deleteByIds", List.of(first, second));
        assertThat(postFormOk("/" + base + "/list", "code", code).get("total").asInt()).isZero();
    }

    @Test
    void receivingWaterBodyIsAddedPagedShownAndDeleted() throws Exception {
        String code = unique("RW");
        JsonNode point = addPoint(code + "P");
        postOk("/lqReceivingWaterBody/add", Map.of("code", code, "name", "N" + code, "type", "河", "pointId", point.get("id").asInt()));
        // The keyword here is the name "N"+code, and the delete check later uses the code, so the
        // keyword matches both fields.
        JsonNode page = getOk("/lqReceivingWaterBody/pageQuery", "current", "1", "size", "5", "keyword", "N" + code, "type", "河");
        assertThat(page.get("total").asInt()).isEqualTo(1);
        JsonNode detail = getOk("/lqReceivingWaterBody/detailByCode", "code", code);
        assertThat(detail.get("name").asText()).isEqualTo("N" + code);
        assertThat(detail.at("/hsPointDetailDTO/code").asText()).isEqualTo(code + "P");
        getOk("/lqReceivingWaterBody/delete", "ids", page.at("/records/0/id").asText());
        assertThat(getOk("/lqReceivingWaterBody/pageQuery", "keyword", code).get("total").asInt()).isZero();
    }

    @Test
    void sewagePlantIsAddedPagedLinkedToItsRiverAndDeleted() throws Exception {
        String code = unique("SP");
        String river = unique("RV");
        // The river is added without a point, only so that its code can be set as the plant's
        // riverCode in the update.
        postOk("/lqReceivingWaterBody/add", Map.of("code", river, "name", "N" + river, "type", "河"));
        int kept = addPoint(code + "P1").get("id").asInt();
        int dropped = addPoint(code + "P2").get("id").asInt();
        // "ponitIds" is the field name the endpoint reads; both points are linked to the plant at
        // creation.
        postOk("/lqSewageTreatmentPlant/add", Map.of("code", code, "name", "N" + code, "ponitIds", List.of(kept, dropped)));
        // Same code with a different name is refused with the duplicate message, so a match on
        // code alone is enough.
        JsonNode dup = postRaw("/lqSewageTreatmentPlant/add", Map.of("code", code, "name", "other" + code));
        assertThat(dup.get("message").asText()).isEqualTo("编号或名称已存在");

        JsonNode page = getOk("/lqSewageTreatmentPlant/pageQuery", "current", "1", "size", "5", "keyword", code);
        assertThat(page.get("total").asInt()).isEqualTo(1);
        int id = page.at("/records/0/id").asInt();
        // The flag is false right after the add and is expected true after the update below sets
        // the river code.
        assertThat(page.at("/records/0/concatPointStatus").asBoolean()).isFalse();
        // The update sends only the kept point, so its point list replaces the earlier one, and P2
        // loses its link.
        postOk("/lqSewageTreatmentPlant/update", Map.of("id", id, "code", code, "name", "N" + code, "riverCode", river, "dealLevel", "一级A",
                "ponitIds", List.of(kept)));
        assertThat(getOk("/lqSewageTreatmentPlant/detail", "pointCode", code + "P1").get("code").asText()).isEqualTo(code);
        // A null code means the detail looked up by P2 finds no plant once the update has unlinked
        // P2.
        assertThat(getOk("/lqSewageTreatmentPlant/detail", "pointCode", code + "P2").get("code").isNull()).as("unlinked by the update").isTrue();

        JsonNode filtered = getOk("/lqSewageTreatmentPlant/pageQuery", "keyword", code, "dealLevel", "一级A");
        assertThat(filtered.get("total").asInt()).isEqualTo(1);
        assertThat(filtered.at("/records/0/riverCode").asText()).isEqualTo(river);
        assertThat(filtered.at("/records/0/concatPointStatus").asBoolean()).isTrue();
        assertThat(getOk("/lqSewageTreatmentPlant/detailByCode", "code", code).get("concatPointStatus").asBoolean()).isTrue();

        postOk("/lqSewageTreatmentPlant/delete", List.of(id));
        assertThat(getOk("/lqSewageTreatmentPlant/pageQuery", "keyword", code).get("total").asInt()).isZero();
        // After the delete, looking up by the kept point also finds no plant, so deleting a plant
        // clears its point links too.
        assertThat(getOk("/lqSewageTreatmentPlant/detail", "pointCode", code + "P1").get("code").isNull()).as("unlinked by the delete").isTrue();
    }

    @Test
    void pumpingStationIsAddedPagedShownChartedByHourAndDeleted() throws Exception {
        String code = unique("PS");
        postOk("/lqPumpingStation/add", Map.of("code", code, "name", "N" + code, "type", "雨水"));
        JsonNode page = getOk("/lqPumpingStation/pageQuery", "current", "1", "size", "5", "keyword", code, "type", "雨水");
        assertThat(page.get("total").asInt()).isEqualTo(1);
        // Hours stored newest first; the last one falls after the range.
        int id = page.at("/records/0/id").asInt();
        // t is one day before now in epoch milliseconds; each inserted hour i sits at t +
        // i·3,600,000 with capacity 100·(i+1).
        long t = System.currentTimeMillis() - 86_400_000L;
        // i runs 3, 2, 1, 0, so rows go in newest first. The endpoint must order them by time
        // itself, not by insert order.
        for (int i = 3; i >= 0; i--) {
            hourMapper.insert(LqPumpingStationDataHour.builder().pumpStationId(id).ratedDischargeCapacity(String.valueOf(100 * (i + 1)))
                    .dataTime(LocalDateTime.now().minusDays(1).plusHours(i)).dataTimeLong(t + i * 3_600_000L).build());
        }
        // The range is t to t+2h, which takes i = 0, 1 and 2 (100, 200, 300) and leaves out i = 3
        // (400). The sums run 100, 100+200 = 300 and 300+300 = 600.
        JsonNode hours = getOk("/lqPumpingStationDataHour/list", "stationId", String.valueOf(id),
                "beginTime", String.valueOf(t), "endTime", String.valueOf(t + 2 * 3_600_000L));
        assertThat(hours.get("ratedDischargeCapacity")).extracting(JsonNode::asText).containsExactly("100", "200", "300");
        assertThat(hours.get("sumRatedDischargeCapacity")).extracting(JsonNode::asText).containsExactly("100", "300", "600");
        assertThat(hours.get("pumpStationId")).extracting(JsonNode::asInt).containsOnly(id);
        assertThat(getOk("/lqPumpingStation/detailByCode", "code", code).get("name").asText()).isEqualTo("N" + code);
        assertThat(getOk("/lqPumpingStation/listQuery", "keyword", code)).hasSize(1);
        postOk("/lqPumpingStation/delete", List.of(id));
        assertThat(getOk("/lqPumpingStation/pageQuery", "keyword", code).get("total").asInt()).isZero();
    }

    @Test
    void sludgePlantIsAddedUpdatedShownExportedAndDeleted() throws Exception {
        String code = unique("SL");
        postOk("/ZgdSludgePlant/add", Map.of("code", code, "name", "N" + code, "buildDate", "2015-03-20T00:00:00"));
        JsonNode page = getOk("/ZgdSludgePlant/pageQuery", "current", "1", "size", "5", "keyword", code);
        assertThat(page.get("total").asInt()).isEqualTo(1);
        assertThat(page.at("/records/0/buildDate").asText()).isEqualTo("2015-03-20T00:00:00");
        int id = page.at("/records/0/id").asInt();
        postOk("/ZgdSludgePlant/update", Map.of("id", id, "code", code, "name", "M" + code, "buildDate", "2016-04-21T08:00:00"));
        JsonNode detail = getOk("/ZgdSludgePlant/detailByCode", "code", code);
        assertThat(detail.get("name").asText()).isEqualTo("M" + code);
        assertThat(detail.get("buildDate").asText()).isEqualTo("2016-04-21T08:00:00");

        // The export is read as raw bytes, not as a Result, and is parsed as a workbook.
        byte[] export = mvc.perform(get("/ZgdSludgePlant/export").session(admin()).header("User-Agent", "test").param("keyword", code))
                .andReturn().getResponse().getContentAsByteArray();
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(export)).getSheetAt(0);
        assertThat(sheet.getRow(0).getCell(2).getStringCellValue()).isEqualTo("建成日期");
        // The export shows only the date part, 2016-04-21, of the updated build time, while the
        // API returns the full date and time.
        assertThat(sheet.getRow(1).getCell(2).getStringCellValue()).isEqualTo("2016-04-21");

        postOk("/ZgdSludgePlant/delete", List.of(id));
        assertThat(getOk("/ZgdSludgePlant/pageQuery", "keyword", code).get("total").asInt()).isZero();
    }

    @Test
    void manholeCoverIsSavedPagedShownAndDeleted() throws Exception {
        String code = unique("MC");
        addPoint(code + "P");
        postOk("/ZgdManholeCover/saveOrUpdate", Map.of("code", code, "name", "N" + code, "belongPointCode", code + "P"));
        // belongPointCode must name an existing point; the code + "none" point was never added, so
        // the save is refused.
        JsonNode unknown = postRaw("/ZgdManholeCover/saveOrUpdate", Map.of("code", code + "X", "name", "X" + code, "belongPointCode", code + "none"));
        assertThat(unknown.get("message").asText()).isEqualTo("安装窨井不存在");
        // This endpoint spells its filter keyWord, unlike the keyword of the other pageQuery
        // calls.
        JsonNode page = getOk("/ZgdManholeCover/getAllByPage", "current", "1", "size", "5", "keyWord", code);
        assertThat(page.get("total").asInt()).isEqualTo(1);
        assertThat(getOk("/ZgdManholeCover/detailByCode", "code", code).get("name").asText()).isEqualTo("N" + code);
        postOk("/ZgdManholeCover/deleteByIds", List.of(page.at("/records/0/id").asInt()));
        assertThat(getOk("/ZgdManholeCover/getAllByPage", "keyWord", code).get("total").asInt()).isZero();
    }

    @Test
    void weighbridgeRecordsArePagedAndCountedByCarInTheTimeRange() throws Exception {
        // unique adds a nanosecond count to the prefix, so the car code is new on each run and the
        // counts below see only these three rows.
        String car = unique("浙A");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // Row i has net weight 10+i, tare 10−i and dataTimeLong now − i minutes. The counts
            // below sum the net weights to 10 + 11 + 12 = 33.
            weighbridgeMapper.insert(ZgdWeighbridgeRealData.builder().code(car + i).carCode(car).forwardUnit("U" + car)
                    .netWeight(10.0 + i).grossWeight(20.0).tare(10.0 - i).dataTime("2024-05-01 10:00:00").dataTimeLong(now - i * 60_000L).build());
        }
        // The window from now−90 s to now holds rows 0 (now) and 1 (now−60 s) but not row 2
        // (now−120 s), so the total is 2. Row 0 is listed first.
        JsonNode page = getOk("/ZgdWeighbridgeRealData/pageQuery", "current", "1", "size", "2", "carCode", car,
                "ss", String.valueOf(now - 90_000L), "ee", String.valueOf(now));
        assertThat(page.get("total").asInt()).isEqualTo(2);
        assertThat(page.at("/records/0/code").asText()).isEqualTo(car + "0");
        // With no time range, all three rows count. The list ends with a totals row that has a
        // null forwardUnit and the same car count of 3.
        JsonNode counts = getOk("/ZgdWeighbridgeRealData/countListQuery", "carCode", car);
        assertThat(counts).hasSize(2);
        assertThat(counts.at("/0/forwardUnit").asText()).isEqualTo("U" + car);
        assertThat(counts.at("/0/totalCar").asInt()).isEqualTo(3);
        assertThat(counts.at("/0/totalWeight").asDouble()).isEqualTo(33.0);
        assertThat(counts.at("/1/forwardUnit").isNull()).as("totals row").isTrue();
        assertThat(counts.at("/1/totalCar").asInt()).isEqualTo(3);
    }
}
