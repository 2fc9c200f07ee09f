/*
 * Records two external file entries under one unique name and reads them back by their ids in one
 * call. Each returned pair of file name and address must match what was stored, in any order.
 */
package com.valdanix.zgd.basic.assets;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * /hsFile records of files kept elsewhere (天翼云): stored by addFileTyy, read back by ids.
 */
class FileRecordTest extends AssetsApiTest {

    @Test
    void filesAreAddedAndFetchedByIds() throws Exception {
        String name = unique("F");
        int first = postOk("/hsFile/addFileTyy", Map.of("fileName", name + "a", "address", "http://tyy/" + name + "a")).get("id").asInt();
        int second = postOk("/hsFile/addFileTyy", Map.of("fileName", name + "b", "address", "http://tyy/" + name + "b")).get("id").asInt();
        // The body is a JSON array of the ids returned by the two adds.
        JsonNode files = postOk("/hsFile/getFileTyy", List.of(first, second));
        assertThat(files).extracting(f -> f.get("fileName").asText() + " " + f.get("address").asText())
                .containsExactlyInAnyOrder(name + "a http://tyy/" + name + "a", name + "b http://tyy/" + name + "b");
    }
}
