package com.valdanix.zgd.basic.assets;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.api.dto.request.PointExcelDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsHealthValue;
import com.valdanix.zgd.basic.service.HsHealthValueService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

class LineAndPointTest extends AssetsApiTest {

    @Autowired
    private HsHealthValueService healthValueService;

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
        assertThat(line.get("fullThresholdValue").asText()).isNotBlank();
        assertThat(getOk("/hsLine/judgeCode", "code", tag + "L").asBoolean()).isTrue();
        assertThat(getOk("/hsLine/judgeCode", "code", tag + "L", "id", String.valueOf(lineId)).asBoolean()).isFalse();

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

    @Test
    void lineNeedsGeolocatedEndPoints() throws Exception {
        String tag = unique("LN");
        JsonNode r = postRaw("/hsLine/addOrUpdate", Map.of("code", tag + "L", "startPoint", tag + "nowhere", "endPoint", tag + "B"));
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
        assertThat(mine.get("orderField").asInt()).isEqualTo(9999);
        assertThat(getOk("/hsDistrict/judgeName", "name", name).asBoolean()).isTrue();
        getOk("/hsDistrict/deleteById/" + mine.get("id").asInt());
        assertThat(getOk("/hsDistrict/judgeName", "name", name).asBoolean()).isFalse();
    }

    /** A 管点 workbook of three rows, one without elevation, imported by admin (in the seeded command centre). */
    @Test
    void mappingImportStoresTheCompletePointsAndRecordsTheCounts() throws Exception {
        String tag = unique("MI");
        List<PointExcelDetailDTO> rows = new ArrayList<>();
        for (String[] r : new String[][]{{"A", "120.5", "5.5"}, {"B", "120.6", "6.5"}, {"C", "120.7", null}}) {
            PointExcelDetailDTO row = new PointExcelDetailDTO();
            row.setCode(tag + r[0]);
            row.setX(r[1]);
            row.setY("30.5");
            row.setZ(r[2]);
            row.setVersion("V" + tag);
            rows.add(row);
        }
        ByteArrayOutputStream workbook = new ByteArrayOutputStream();
        EasyExcel.write(workbook, PointExcelDetailDTO.class).sheet().doWrite(rows);

        JsonNode answer = call(multipart("/mappingDataImport/excelImport").file(new MockMultipartFile("file", tag + "管点.xlsx", null,
                workbook.toByteArray())).param("addPeople", "admin").session(admin()));
        assertThat(answer.get("code").asInt()).as(answer.toString()).isEqualTo(200);
        JsonNode record = answer.get("data");
        assertThat(record.get("totalCount").asInt()).isEqualTo(3);
        assertThat(record.get("importedCount").asInt()).isEqualTo(2);
        assertThat(record.get("abnormalCount").asInt()).isEqualTo(1);
        assertThat(record.get("version").asText()).isEqualTo("V" + tag);
        assertThat(record.get("surveyUnit").asText()).isEqualTo("指挥中心");
        assertThat(getOk("/hsPoint/getAllByPage", "current", "1", "size", "5", "code", tag).get("records"))
                .extracting(p -> p.get("code").asText() + "@" + p.get("x").asText())
                .containsExactlyInAnyOrder(tag + "A@120.5", tag + "B@120.6");
    }

    /** The cockpit's overall and drainage scores average the health rows, and are 0 without any. */
    @Test
    void cockpitScoresAverageTheHealthRowsAndAreZeroWithoutAny() throws Exception {
        healthValueService.remove(Wrappers.emptyWrapper());
        assertThat(getOk("/synthesize/getAllAvg").get("value").asText()).isEqualTo("0");
        assertThat(getOk("/synthesize/drainWaterScore").get("value").asText()).isEqualTo("0");

        String tag = unique("HV");
        for (double[] v : new double[][]{{80, 60}, {91, 71}}) {
            healthValueService.save(HsHealthValue.builder().lineCode(tag + v[0]).healthValue(v[0]).dataValue(v[1]).build());
        }
        assertThat(getOk("/synthesize/getAllAvg").get("value").asText()).isEqualTo("86");
        assertThat(getOk("/synthesize/drainWaterScore").get("value").asText()).isEqualTo("66");
        healthValueService.remove(Wrappers.emptyWrapper());
    }
}
