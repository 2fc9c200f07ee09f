/*
 * Checks that signing in as the administrator leaves an operate-log entry, and that the paged log
 * query returns it first.
 */
package com.valdanix.zgd.basic;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

class ZgdBasicApplicationTest extends BasicServiceTest {

    @Test
    void signInIsRecordedByTheLogAspectAndListed() throws Exception {
        long before = System.currentTimeMillis();
        // admin() signs in during this call when this instance has no session yet, so the login
        // falls inside the window from one second before the start to one second after.
        JsonNode logs = call(get("/hsOperateLog/getAllByPage").session(admin())
                .param("current", "1").param("size", "10").param("operator", "admin")
                .param("startTime", String.valueOf(before - 1000)).param("endTime", String.valueOf(System.currentTimeMillis() + 1000)));
        assertThat(logs.get("code").asInt()).isEqualTo(200);
        assertThat(logs.at("/data/records")).isNotEmpty();
        assertThat(logs.at("/data/records/0/operateActive").asText()).isEqualTo("登录");
    }
}
