/*
 * Uploads workbooks built in memory to the import endpoints and checks the counts, stored records
 * and import records they produce. Points must be imported before lines, because a line is taken
 * only when both of its end points already exist. The xlsx helper writes every cell as text, so
 * numbers and dates reach the server as strings, and engineering dates are given as spreadsheet
 * day numbers.
 */
package com.valdanix.zgd.basic.assets;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Workbook imports: points and lines (/dataImport), points of a mapping survey (/mappingDataImport),
 * and engineering projects with their details and files (/engineeringInfo/importProject, /engineeringInfoImportRecord).
 */
class ImportTest extends AssetsApiTest {

    /** An .xlsx with one sheet per argument; every cell is text, the first row is the head. */
    private static byte[] xlsx(String[][]... sheets) throws Exception {
        // The workbook and the byte stream are both closed by try-with-resources after the bytes
        // are taken.
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (String[][] rows : sheets) {
                // Sheets are made in argument order, so the first array becomes sheet 0; the
                // engineering import reads its project, details and files from the three sheets in
                // that order.
                Sheet sheet = wb.createSheet();
                for (int r = 0; r < rows.length; r++) {
                    Row row = sheet.createRow(r);
                    for (int c = 0; c < rows[r].length; c++) {
                        row.createCell(c).setCellValue(rows[r][c]);
                    }
                }
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    @Test
    void pointAndLineFilesAreImportedAndCounted() throws Exception {
        String tag = unique("DI");
        JsonNode points = upload("/dataImport/excelImport", tag + "管点.xlsx", xlsx(new String[][] {
                {"编号", "X坐标", "Y坐标", "地面高程", "版本号", "数据来源", "数据时间"},
                {tag + "A", "120.1", "30.2", "5.1", "v1", "普查", "20200315"},
                {tag + "B", "120.3", "30.4", "5.2", "v2", "普查", "20200316"},
                {tag + "C", "120.5", "30.6", "", "v3", "普查", "20200317"}}), "year", "2020", "unit", "U" + tag);
        // Of the three rows, the C row has an empty elevation. It counts as abnormal and is not
        // stored, so 2 are imported and 1 is abnormal.
        assertThat(points.get("importedCount").asInt()).isEqualTo(2);
        assertThat(points.get("abnormalCount").asInt()).isEqualTo(1);
        // The record keeps v2, the version of the last row taken; the skipped row's v3 is not
        // used.
        assertThat(points.get("version").asText()).isEqualTo("v2");
        assertThat(getOk("/hsPoint/detailByCode", "code", tag + "B").get("x").asText()).isEqualTo("120.3");

        // Same endpoint as the points upload; this file's name ends in 管线 and it has a line head
        // row, and the result is a line import.
        JsonNode lines = upload("/dataImport/excelImport", tag + "管线.xlsx", xlsx(new String[][] {
                {"编号", "起点", "终点", "管线性质", "管径", "数据时间"},
                {tag + "L", tag + "A", tag + "B", "YS", "400", "2020/03/15"},
                {tag + "M", tag + "A", tag + "C", "YS", "400", "2020/03/15"}}));
        assertThat(lines.get("totalCount").asInt()).isEqualTo(2);
        // Line M runs to C, which was rejected above, so only L of the 2 lines is stored.
        assertThat(lines.get("importedCount").asInt()).isEqualTo(1);
        assertThat(getOk("/hsLine/detailByCode", "code", tag + "L").get("endPoint").asText()).isEqualTo(tag + "B");

        // With size 2, the newest two import records come back with the line import first, then
        // the point import.
        JsonNode page = getOk("/dataImport/getAllByPage", "current", "1", "size", "2");
        assertThat(page.get("records")).extracting(r -> r.get("id").asInt())
                .containsExactly(lines.get("id").asInt(), points.get("id").asInt());
        assertThat(getOk("/dataImport/detail", "id", points.get("id").asText()).get("unit").asText()).isEqualTo("U" + tag);
    }

    /** A 管点 workbook of three rows, one without elevation, imported by admin (in the seeded command centre). */
    @Test
    void mappingImportStoresTheCompletePointsAndRecordsTheCounts() throws Exception {
        String tag = unique("MI");
        JsonNode record = upload("/mappingDataImport/excelImport", tag + "管点.xlsx", xlsx(new String[][] {
                {"编号", "X坐标", "Y坐标", "地面高程", "版本号"},
                {tag + "A", "120.5", "30.5", "5.5", "V" + tag},
                {tag + "B", "120.6", "30.5", "6.5", "V" + tag},
                {tag + "C", "120.7", "30.5", "", "V" + tag}}), "addPeople", "admin");
        assertThat(record.get("totalCount").asInt()).isEqualTo(3);
        assertThat(record.get("importedCount").asInt()).isEqualTo(2);
        assertThat(record.get("abnormalCount").asInt()).isEqualTo(1);
        assertThat(record.get("version").asText()).isEqualTo("V" + tag);
        // The survey unit is filled in on the server from addPeople, not from the workbook.
        assertThat(record.get("surveyUnit").asText()).isEqualTo("指挥中心");
        // The page filter uses the tag as code, and only A and B are stored; the C row without
        // elevation is missing.
        assertThat(getOk("/hsPoint/getAllByPage", "current", "1", "size", "5", "code", tag).get("records"))
                .extracting(p -> p.get("code").asText() + "@" + p.get("x").asText())
                .containsExactlyInAnyOrder(tag + "A@120.5", tag + "B@120.6");
    }

    @Test
    void engineeringWorkbookIsImportedWithItsDetailsFilesAndRecord() throws Exception {
        String code = unique("EI");
        upload("/engineeringInfo/importProject", code + ".xlsx", xlsx(
                new String[][] {{"工程编号", "工程名称", "开工时间", "竣工时间", "建设单位"}, {code, "改造", "45000.25", "45030.5", "单位"}},
                new String[][] {{"管段编号", "管段长度(m)"}, {code + "L1", "12.5"}, {code + "L2", "30"}},
                new String[][] {{"文件名称"}, {"docs/验收 报告.pdf"}}), "addPeople", "张三");

        // The ss/ee window covers 2023-04-14, the completion day, and the project is found in it.
        JsonNode infos = getOk("/engineeringInfo/getAllByPage", "keyWord", code, "ss", "2023-04-14", "ee", "2023-04-15");
        assertThat(infos.get("total").asInt()).isEqualTo(1);
        String infoId = infos.at("/records/0/id").asText();
        JsonNode info = getOk("/engineeringInfo/detail", "id", infoId);
        assertThat(info.get("projectStartTime").asText()).startsWith("2023-03-15").contains("06:00");
        assertThat(info.get("projectEndTime").asText()).startsWith("2023-04-14").contains("12:00");
        assertThat(getOk("/engineeringInfo/detailsPage", "infoId", infoId).get("records"))
                .extracting(d -> d.get("lineLength").asText()).containsExactlyInAnyOrder("12.5", "30");
        JsonNode file = getOk("/engineeringInfo/correFilePage", "infoId", infoId).at("/records/0");
        // The file name keeps the last path segment with its space. The address keeps the path but
        // drops the space, and the suffix is taken after the dot.
        assertThat(file.get("fileName").asText()).isEqualTo("验收 报告.pdf");
        assertThat(file.get("address").asText()).isEqualTo("docs/验收报告.pdf");
        assertThat(file.get("fileSuffix").asText()).isEqualTo("pdf");

        // Page size 1 returns the newest import record, which must be the one made by this upload.
        JsonNode record = getOk("/engineeringInfoImportRecord/getAllByPage", "current", "1", "size", "1").at("/records/0");
        assertThat(record.get("infoId").asText()).isEqualTo(infoId);
        assertThat(record.get("name").asText()).isEqualTo(code + ".xlsx");
        postOk("/engineeringInfoImportRecord/update", Map.of("id", record.get("id").asInt(), "addPeople", "李四"));
        assertThat(getOk("/engineeringInfoImportRecord/detail", "id", record.get("id").asText()).get("addPeople").asText()).isEqualTo("李四");

        // deleteById takes a JSON array of ids and also removes the project's detail rows, as the
        // zero total shows.
        postOk("/engineeringInfo/deleteById", List.of(Integer.parseInt(infoId)));
        assertThat(getOk("/engineeringInfo/detailsPage", "infoId", infoId).get("total").asInt()).isZero();
        assertThat(getOk("/engineeringInfo/getAllByPage", "keyWord", code).get("total").asInt()).isZero();
    }
}
