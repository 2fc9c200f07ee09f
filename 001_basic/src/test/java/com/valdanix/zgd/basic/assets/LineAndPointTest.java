/*
 * Runs the pipe network endpoints as the administrator: points, lines, districts, the GIS
 * connectivity and profile analyses, and the summary statistics. Points must be added before the
 * lines that name them as start or end, since a line whose start point is unknown is refused. Rain
 * lines use codes of the form start_end, which the connectivity tests then pass back. Health
 * scores are written straight through the service, and the table is emptied before and after that
 * test.
 */
package com.valdanix.zgd.basic.assets;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.dao.entity.HsHealthValue;
import com.valdanix.zgd.basic.service.HsHealthValueService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;

class LineAndPointTest extends AssetsApiTest {

    /**
     * Used only by the cockpit test, to empty and fill the health value table directly.
     */
    @Autowired
    private HsHealthValueService healthValueService;

    /**
     * Adds a YS inspection-well point with the road name "R" + code and returns the new id.
     */
    private int addPoint(String code, String x, String y) throws Exception {
        JsonNode p = postOk("/hsPoint/addOrUpdate", Map.of("code", code, "x", x, "y", y,
                "netType", "YS", "appendant", "检查井", "roadName", "R" + code));
        return p.get("id").asInt();
    }

    @Test
    void pointsAndLineAreAddedPagedShownAndDeleted() throws Exception {
        String tag = unique("LP");
        int start = addPoint(tag + "A", "120.1", "30.2");
        int end = addPoint(tag + "B", "120.3", "30.4");

        JsonNode points = getOk("/hsPoint/getAllByPage", "current", "1", "size", "5", "code", tag, "netType", "YS");
        assertThat(points.get("total").asInt()).isEqualTo(2);
        assertThat(getOk("/hsPoint/detail", "id", String.valueOf(start)).get("code").asText()).isEqualTo(tag + "A");
        assertThat(getOk("/hsPoint/detailByCode", "code", tag + "B").get("id").asInt()).isEqualTo(end);
        assertThat(getOk("/hsPoint/appPointPage", "current", "1", "size", "5", "code", tag).get("records")).isNotNull();

        JsonNode line = postOk("/hsLine/addOrUpdate", Map.of("code", tag + "L", "startPoint", tag + "A",
                "endPoint", tag + "B", "netType", "YS", "ds", "400", "lineTexture", "PE", "roadName", "R" + tag));
        int lineId = line.get("id").asInt();
        // The threshold was not sent, so a non-blank value shows the server fills it in on save.
        assertThat(line.get("fullThresholdValue").asText()).isNotBlank();
        // judgeCode is true when another line already has the code. With the line's own id it is
        // false, so a line is not counted against itself.
        assertThat(getOk("/hsLine/judgeCode", "code", tag + "L").asBoolean()).isTrue();
        assertThat(getOk("/hsLine/judgeCode", "code", tag + "L", "id", String.valueOf(lineId)).asBoolean()).isFalse();

        // content matches the start point code, and ds "300,500" is a range that holds the line's
        // 400.
        JsonNode lines = getOk("/hsLine/getAllByPage", "current", "1", "size", "5", "content", tag + "A", "ds", "300,500", "texture", "PE");
        assertThat(lines.get("total").asInt()).isEqualTo(1);
        assertThat(lines.at("/records/0/code").asText()).isEqualTo(tag + "L");
        assertThat(getOk("/hsLine/getAllByPage", "current", "1", "size", "5", "content", tag, "texture", "砼").get("total").asInt()).isZero();
        assertThat(getOk("/hsLine/detail", "id", String.valueOf(lineId)).get("endPoint").asText()).isEqualTo(tag + "B");
        assertThat(getOk("/hsLine/detailByCode", "code", tag + "L").get("id").asInt()).isEqualTo(lineId);
        assertThat(getOk("/hsLine/detailByCodeNew", "code", tag + "L")).isNotNull();
        assertThat(getOk("/hsLine/appLinePage", "current", "1", "size", "5", "code", tag + "L").get("records")).isNotNull();

        postOk("/hsLine/deleteByIds", List.of(lineId));
        postOk("/hsPoint/deleteByIds", List.of(start, end));
        assertThat(getOk("/hsLine/getAllByPage", "current", "1", "size", "5", "content", tag).get("total").asInt()).isZero();
        assertThat(getOk("/hsPoint/getAllByPage", "current", "1", "size", "5", "code", tag).get("total").asInt()).isZero();
    }

    /** Rain lines A→B→C: the two in a row are connected, a line with an unknown one is not. */
    @Test
    void consecutiveLinesAreCheckedForConnection() throws Exception {
        String tag = unique("CA");
        for (String p : List.of("A", "B", "C")) {
            addPoint(tag + p, "120.1", "30.2");
        }
        for (String[] l : new String[][] {{"A", "B"}, {"B", "C"}}) {
            postOk("/hsLine/addOrUpdate", Map.of("code", tag + l[0] + "_" + tag + l[1], "startPoint", tag + l[0],
                    "endPoint", tag + l[1], "netType", "雨水", "directionId", 0));
        }
        String ab = tag + "A_" + tag + "B";
        assertThat(getOk("/gisAnalyze/concatAnalyze", "lineCodes", ab, "lineCodes", tag + "B_" + tag + "C").asBoolean()).isTrue();
        assertThat(getRaw("/gisAnalyze/concatAnalyze", "lineCodes", ab, "lineCodes", tag + "none").get("message").asText())
                .isEqualTo("所选点位不连通");
    }

    @Test
    void lineNeedsGeolocatedEndPoints() throws Exception {
        String tag = unique("LN");
        JsonNode r = postRaw("/hsLine/addOrUpdate", Map.of("code", tag + "L", "startPoint", tag + "nowhere", "endPoint", tag + "B"));
        // Code 0 marks the failure, and the check below shows that no line was stored.
        assertThat(r.get("code").asInt()).isZero();
        assertThat(r.get("message").asText()).isEqualTo("起点没有地理信息");
        assertThat(getOk("/hsLine/judgeCode", "code", tag + "L").asBoolean()).isFalse();
    }

    @Test
    void districtIsAddedListedCheckedAndDeleted() throws Exception {
        String name = unique("区");
        postOk("/hsDistrict/addOrUpdate", Map.of("districtName", name));
        JsonNode all = getOk("/hsDistrict/getAll");
        JsonNode mine = null;
        for (JsonNode d : all) {
            if (name.equals(d.get("districtName").asText())) {
                mine = d;
            }
        }
        assertThat(mine).isNotNull();
        // A new district without an order gets 9999.
        assertThat(mine.get("orderField").asInt()).isEqualTo(9999);
        assertThat(getOk("/hsDistrict/judgeName", "name", name).asBoolean()).isTrue();
        // The delete is a GET with the id in the path.
        getOk("/hsDistrict/deleteById/" + mine.get("id").asInt());
        assertThat(getOk("/hsDistrict/judgeName", "name", name).asBoolean()).isFalse();
    }

    private void addRainLine(String start, String end, Map<String, Object> more) throws Exception {
        // The extras are copied into a HashMap because Map.of results cannot be changed. putAll
        // then sets code, ends and net type over any same keys in the extras.
        Map<String, Object> line = new HashMap<>(more);
        line.putAll(Map.of("code", start + "_" + end, "startPoint", start, "endPoint", end, "netType", "雨水"));
        postOk("/hsLine/addOrUpdate", line);
    }

    @Test
    void connectivityFollowsTheFlowAndTheProfileShowsTheJoinedLines() throws Exception {
        String t = unique("GA");
        for (String p : List.of("A", "B", "C", "D")) {
            addPoint(t + p, "120.1", "30.2");
        }
        // The depths are placed on purpose: endDeep on A_B and startDeep on C_D are the values the
        // profile of B_C shows for its neighbours.
        addRainLine(t + "A", t + "B", Map.of("directionId", 0, "endDeep", "1.6"));
        addRainLine(t + "B", t + "C", Map.of("directionId", 0));
        addRainLine(t + "C", t + "D", Map.of("directionId", 0, "startDeep", "2.1"));

        // From A_B to C_D the path passes through A, B and C, and returns the three lines in flow
        // order.
        JsonNode concat = getOk("/gisAnalyze/concat", "firstCode", t + "A_" + t + "B", "secondCode", t + "C_" + t + "D");
        assertThat(concat.get("pcodes")).extracting(JsonNode::asText).containsExactly(t + "A", t + "B", t + "C");
        assertThat(concat.get("lcodes")).extracting(JsonNode::asText).containsExactly(t + "A_" + t + "B", t + "B_" + t + "C", t + "C_" + t + "D");
        // The profile of B_C takes B as its left point. Its left list holds the line ending at B,
        // with depth 1.6, and its right list holds C_D, starting at 2.1.
        JsonNode surface = getOk("/gisAnalyze/surface", "lineCode", t + "B_" + t + "C");
        assertThat(surface.at("/leftPoint/code").asText()).isEqualTo(t + "B");
        assertThat(surface.at("/leftCodes/0/deep").asText()).isEqualTo("1.6");
        assertThat(surface.at("/rightCodes/0/code").asText()).isEqualTo(t + "C_" + t + "D");
        assertThat(surface.at("/rightCodes/0/deep").asText()).isEqualTo("2.1");

        // a branch drawn against its flow out of B leaves B's way on to C in place
        addPoint(t + "E", "120.1", "30.2");
        // directionId 1 on E_B, unlike the 0 of the other lines, marks a line drawn against its
        // flow.
        addRainLine(t + "E", t + "B", Map.of("directionId", 1));
        concat = getOk("/gisAnalyze/concat", "firstCode", t + "A_" + t + "B", "secondCode", t + "C_" + t + "D");
        assertThat(concat.get("pcodes")).extracting(JsonNode::asText).containsExactly(t + "A", t + "B", t + "C");
    }

    @Test
    void overallStatisticsSumTheLineLengthsInKilometres() throws Exception {
        String t = unique("OA");
        // The total is read first, so only the increase from this test's lines is checked,
        // whatever other data the table holds.
        double before = getOk("/overAll/getBasicCount").get("ylength").asDouble();
        addPoint(t + "A", "120.1", "30.2");
        addPoint(t + "B", "120.3", "30.4");
        addRainLine(t + "A", t + "B", Map.of("lineTexture", t, "lineLength", "1250"));
        addRainLine(t + "B", t + "A", Map.of("lineTexture", t, "lineLength", "2500"));

        // The lengths are in metres: 1250 + 2500 = 3750 m, an increase of 3.75 km.
        assertThat(getOk("/overAll/getBasicCount").get("ylength").asDouble() - before).isCloseTo(3.75, within(1e-6));
        JsonNode textures = getOk("/overAll/tubAnalyze");
        // The texture is the unique tag, so its entry sums only these two lines: 3.75.
        assertThat(textures.findParents("name").stream().filter(n -> n.get("name").asText().equals(t)))
                .extracting(n -> n.get("value").asText()).containsExactly("3.75");
    }

    /** The cockpit's overall and drainage scores average the health rows, and are 0 without any. */
    @Test
    void cockpitScoresAverageTheHealthRowsAndAreZeroWithoutAny() throws Exception {
        // Every health row is removed, so the averages start from the empty case, which gives "0".
        healthValueService.remove(Wrappers.emptyWrapper());
        assertThat(getOk("/synthesize/getAllAvg").get("value").asText()).isEqualTo("0");
        assertThat(getOk("/synthesize/drainWaterScore").get("value").asText()).isEqualTo("0");

        String tag = unique("HV");
        for (double[] v : new double[][]{{80, 60}, {91, 71}}) {
            // The line code joins the tag and the score as a double, for example tag + "80.0".
            healthValueService.save(HsHealthValue.builder().lineCode(tag + v[0]).healthValue(v[0]).dataValue(v[1]).build());
        }
        // The averages are (80+91)/2 = 85.5, shown as "86", and (60+71)/2 = 65.5, shown as "66",
        // so halves round up.
        assertThat(getOk("/synthesize/getAllAvg").get("value").asText()).isEqualTo("86");
        assertThat(getOk("/synthesize/drainWaterScore").get("value").asText()).isEqualTo("66");
        // All rows are removed again, so the table is left empty after this test.
        healthValueService.remove(Wrappers.emptyWrapper());
    }
}
