/*
 * Covers the spreadsheet imports for points, lines and two station types. importRows fetches a
 * template, fills rows under its header by matching header text, and uploads the file.
 * assertRefused checks that two rows were stored and one was refused at a given row with a given
 * message. Later imports in a test build on earlier ones: the lines use the imported points, and
 * the stations use a point added first.
 */
package com.valdanix.zgd.basic.assets;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Each import reads back a filled-in copy of the template its own endpoint hands out: two good rows
 * are stored, the third is refused with the single add's message.
 */
class TemplateImportTest extends AssetsApiTest {

    @Autowired
    private GisStationMapper gisStationMapper;

    /**
     * Downloads the template, writes the rows under its header row (columns found by header name),
     * uploads it and answers the import's data.
     */
    private JsonNode importRows(String base, String template, String endpoint, int headerRow,
                                List<Map<String, String>> rows) throws Exception {
        byte[] bytes = mvc.perform(get("/" + base + "/" + template).session(admin()).header("User-Agent", "test"))
                .andReturn().getResponse().getContentAsByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            Sheet sheet = book.getSheetAt(0);
            Row header = sheet.getRow(headerRow);
            for (int i = 0; i < rows.size(); i++) {
                // Data rows start right under the header: with header row 0 the first goes at
                // index 1, with header row 1 at index 2.
                Row row = sheet.createRow(headerRow + 1 + i);
                for (int c = 0; c < header.getLastCellNum(); c++) {
                    // Each header cell is read as text; a header with no entry in the row's map
                    // leaves that cell empty.
                    String value = rows.get(i).get(header.getCell(c).getStringCellValue());
                    if (value != null) {
                        row.createCell(c).setCellValue(value);
                    }
                }
            }
            book.write(out);
        }
        // The filled workbook is written out in memory and uploaded under the file name t.xls.
        return upload("/" + base + "/" + endpoint, "t.xls", out.toByteArray());
    }

    /**
     * The reported row is the sheet row index plus one in every case below; for example, the third
     * data row under header 0 sits at index 3 and is reported as 4.
     */
    private void assertRefused(JsonNode result, int row, String message) {
        assertThat(result.get("success").asInt()).isEqualTo(2);
        assertThat(result.get("fail")).hasSize(1);
        assertThat(result.at("/fail/0/row").asInt()).isEqualTo(row);
        assertThat(result.at("/fail/0/message").asText()).isEqualTo(message);
    }

    private Map<String, String> point(String code) {
        return Map.of("管点编号", code, "X坐标", "120.1", "Y坐标", "30.2", "管线类型", "WS");
    }

    @Test
    void pointsAndLinesAreImported() throws Exception {
        String tag = unique("IM");
        JsonNode points = importRows("hsPoint", "exportPointTemplate", "importPoint", 0,
                List.of(point(tag + "A"), point(tag + "B"), point(tag + "A")));
        assertRefused(points, 4, "编号已存在");
        assertThat(getOk("/hsPoint/getAllByPage", "current", "1", "size", "5", "code", tag).get("total").asInt()).isEqualTo(2);

        // Only L1 carries a diameter, read back through detailByCode; L3 starts at a point never
        // imported and is refused.
        JsonNode lines = importRows("hsLine", "exportLineTemplate", "importLine", 0, List.of(
                Map.of("编号", tag + "L1", "起点", tag + "A", "终点", tag + "B", "管径", "400"),
                Map.of("编号", tag + "L2", "起点", tag + "B", "终点", tag + "A"),
                Map.of("编号", tag + "L3", "起点", tag + "none", "终点", tag + "A")));
        assertRefused(lines, 4, "起点没有地理信息");
        assertThat(getOk("/hsLine/getAllByPage", "current", "1", "size", "5", "content", tag).get("total").asInt()).isEqualTo(2);
        assertThat(getOk("/hsLine/detailByCode", "code", tag + "L1").get("ds").asText()).isEqualTo("400");
    }

    @Test
    void stationsAreImportedWithTheirMapRows() throws Exception {
        String tag = unique("IS");
        postOk("/hsPoint/addOrUpdate", Map.of("code", tag + "P", "x", "120.1", "y", "30.2"));
        // W2 has no manhole and is still stored; only W3, which names a manhole that does not
        // exist, is refused, at reported row 5 because data starts under header row 1.
        JsonNode level = importRows("hsWaterLevelStation", "exportWaterLevelTemplate", "importWaterLevel", 1, List.of(
                Map.of("设备编号", tag + "W1", "设备名称", tag + "W1", "所属窨井", tag + "P", "经度", "120.1", "纬度", "30.2"),
                Map.of("设备编号", tag + "W2", "设备名称", tag + "W2"),
                Map.of("设备编号", tag + "W3", "设备名称", tag + "W3", "所属窨井", tag + "none")));
        assertRefused(level, 5, "安装窨井不存在");
        assertThat(getOk("/hsWaterLevelStation/getAllByPage", "current", "1", "size", "5", "code", tag).get("total").asInt()).isEqualTo(2);

        // The second row reuses F1's code under another name, so it is refused with the same
        // message as the single add.
        JsonNode flow = importRows("hsWaterFlowStation", "exportWaterFlowTemplate", "importWaterFlow", 1, List.of(
                Map.of("设备编号", tag + "F1", "设备名称", tag + "F1", "所属窨井", tag + "P"),
                Map.of("设备编号", tag + "F1", "设备名称", tag + "F2"),
                Map.of("设备编号", tag + "F3", "设备名称", tag + "F3")));
        assertRefused(flow, 4, "编号或名称已存在");
        assertThat(getOk("/hsWaterFlowStation/getAllByPage", "current", "1", "size", "5", "code", tag).get("total").asInt()).isEqualTo(2);
        assertThat(getOk("/hsWaterFlowStation/getDetailByCode", "code", tag + "F1").get("belongPointCode").asText()).isEqualTo(tag + "P");

        // The four stored stations, W1, W2, F1 and F3, leave four map rows whose codes begin with
        // the tag.
        assertThat(gisStationMapper.selectCount(new LambdaQueryWrapper<GisStation>().likeRight(GisStation::getCode, tag))).isEqualTo(4);
    }
}
