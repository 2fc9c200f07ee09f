/*
 * Exercises the map label endpoints for one random user id. Two labels are added, then the first
 * is set to status 0. Renaming the second onto the first one's name is refused. Both are then
 * deleted. Every listing goes through labelsOf, which narrows the fetched page to that user's
 * rows.
 */
package com.valdanix.zgd.basic.assets;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * /hsMapLable: a user's own labels (a user id of the test's own, so only its labels carry it).
 */
class MapLableTest extends AssetsApiTest {

    /**
     * Fetches one page of up to 1000 labels and keeps only rows whose userId matches, so labels of
     * other users on the page never reach the assertions.
     */
    private List<JsonNode> labelsOf(int userId) throws Exception {
        JsonNode page = getOk("/hsMapLable/getAllByPage", "current", "1", "size", "1000", "isAdmin", "false", "userId", String.valueOf(userId));
        return StreamSupport.stream(page.get("records").spliterator(), false).filter(l -> l.get("userId").asInt() == userId).toList();
    }

    @Test
    void labelIsAddedPagedUpdatedKeepingItsNameAndDeleted() throws Exception {
        String name = unique("ML");
        // A random id of at least one million, so the labels read back are this test's own.
        int user = ThreadLocalRandom.current().nextInt(1_000_000, Integer.MAX_VALUE);
        int first = postOk("/hsMapLable/addOrUpdate", Map.of("lableName", name + "a", "userId", user, "status", 1)).get("id").asInt();
        int second = postOk("/hsMapLable/addOrUpdate", Map.of("lableName", name + "b", "userId", user, "status", 1)).get("id").asInt();

        postOk("/hsMapLable/addOrUpdate", Map.of("id", first, "lableName", name + "a", "userId", user, "status", 0));
        // The name is still taken even though the first label now has status 0, so the rename is
        // refused with the duplicate-name message.
        JsonNode taken = postRaw("/hsMapLable/addOrUpdate", Map.of("id", second, "lableName", name + "a", "userId", user, "status", 1));
        assertThat(taken.get("message").asText()).isEqualTo("标签名称已存在");
        assertThat(labelsOf(user)).extracting(l -> l.get("lableName").asText() + ":" + l.get("status").asInt())
                .containsExactlyInAnyOrder(name + "a:0", name + "b:1");

        postOk("/hsMapLable/deleteByIds", List.of(first, second));
        assertThat(labelsOf(user)).isEmpty();
    }
}
