/*
 * Runs the CCTV monitoring-report endpoints end to end as the administrator. A report is created,
 * and a second create with the same code must be refused; the report is then found by paging and
 * by id. A flaw with one thin entry and a well are attached through the report's id, and each is
 * found by its own paged query. Deleting the report must also empty the flaw and well pages for
 * that id, so the steps must run in this order: create, attach, then delete.
 */
package com.valdanix.zgd.basic.assets;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class CctvTest extends AssetsApiTest {

    @Test
    void reportWithFlawAndWellIsPagedShownAndDeletedWithItsParts() throws Exception {
        String code = unique("CC");
        // The project name carries "P"+code because the page query below filters with code
        // "P"+code and expects this report back. That value is not contained in the report's own
        // code, so the match must come through another field.
        int infoId = postOk("/hsCctvMonitorInfo/addOrUpdate", Map.of("code", code, "projectName", "P" + code,
                "monitorStartTime", "2024-03-01T08:00:00", "monitorEndTime", "2024-03-02T08:00:00")).get("id").asInt();
        // The same code is sent again, this time without a project name. postRaw is used because a
        // failure answer is expected here, not code 200.
        JsonNode again = postRaw("/hsCctvMonitorInfo/addOrUpdate", Map.of("code", code,
                "monitorStartTime", "2024-03-01T08:00:00", "monitorEndTime", "2024-03-02T08:00:00"));
        assertThat(again.get("message").asText()).isEqualTo("该检测报告已存在");

        JsonNode page = getOk("/hsCctvMonitorInfo/getAllByPage", "current", "1", "size", "5", "code", "P" + code);
        assertThat(page.get("total").asInt()).isEqualTo(1);
        assertThat(page.at("/records/0/id").asInt()).isEqualTo(infoId);
        assertThat(getOk("/hsCctvMonitorInfo/getDetailById", "id", String.valueOf(infoId)).get("code").asText()).isEqualTo(code);

        JsonNode flaw = postOk("/hsCctvMonitorInfo/addOrUpdateFlaw", Map.of("infoId", infoId, "lineCode", code + "L",
                "thins", List.of(Map.of("thinCode", "PL", "thinLevel", 2, "thinDistance", "3.5"))));
        // A positive id on the first thin shows that the nested thin list was stored along with
        // the flaw.
        assertThat(flaw.at("/thins/0/id").asInt()).isPositive();
        JsonNode flaws = getOk("/hsCctvMonitorInfo/flawPage", "current", "1", "size", "5", "infoId", String.valueOf(infoId), "lineCode", code + "L");
        assertThat(flaws.get("total").asInt()).isEqualTo(1);
        assertThat(getOk("/hsCctvMonitorInfo/flawDetail", "id", flaw.get("id").asText())).isNotNull();

        postOk("/hsCctvMonitorInfo/addOrUpdateWell", Map.of("infoId", infoId, "pointCode", code + "W", "sink", "是"));
        JsonNode wells = getOk("/hsCctvMonitorInfo/wellPage", "current", "1", "size", "5", "infoId", String.valueOf(infoId), "pointCode", code + "W");
        assertThat(wells.get("total").asInt()).isEqualTo(1);

        postOk("/hsCctvMonitorInfo/deleteByIds", List.of(infoId));
        // These page calls carry no current or size and rely on the server's paging defaults. Zero
        // totals for the flaw and well pages show that deleting the report also removed its parts.
        assertThat(getOk("/hsCctvMonitorInfo/getAllByPage", "code", "P" + code).get("total").asInt()).isZero();
        assertThat(getOk("/hsCctvMonitorInfo/flawPage", "infoId", String.valueOf(infoId)).get("total").asInt()).isZero();
        assertThat(getOk("/hsCctvMonitorInfo/wellPage", "infoId", String.valueOf(infoId)).get("total").asInt()).isZero();
    }
}
