/*
 * Signs a fresh user out with a forwarded address and checks that the session no longer opens
 * endpoints. It then polls the operate log as admin until the sign-out row appears, because that
 * row is written on another thread.
 */
package com.valdanix.zgd.basic.security;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * /logout, answered by LogoutSuccessWithLogHandler, which saves the 登出 row on a pool thread.
 */
class SignOutTest extends SecurityTestSupport {

    @Test
    void signOutWritesAnOperateLogRowAndEndsTheSession() throws Exception {
        String user = createUser(null, 1);
        MockHttpSession s = login(user, PASSWORD);
        // Start of the log search window; 1000 ms of slack is allowed on each side.
        long before = System.currentTimeMillis();

        JsonNode answer = call(post("/logout").session(s).header("X-Forwarded-For", "10.1.2.3"));
        assertThat(answer.get("code").asInt()).isEqualTo(200);
        assertThat(mvc.perform(get("/hsSysUser/page").session(s)).andReturn().getResponse().getStatus()).isEqualTo(401);

        JsonNode row = null;
        // Up to 50 polls, 100 ms apart, so the row has about five seconds to appear.
        for (int i = 0; i < 50 && row == null; i++) {
            JsonNode logs = call(get("/hsOperateLog/getAllByPage").session(admin()).param("current", "1").param("size", "10")
                    .param("operator", user).param("active", "登出")
                    .param("startTime", String.valueOf(before - 1000)).param("endTime", String.valueOf(System.currentTimeMillis() + 1000)));
            if (logs.at("/data/records").size() > 0) {
                row = logs.at("/data/records/0");
            } else {
                Thread.sleep(100);
            }
        }
        assertThat(row).as("登出 row of " + user).isNotNull();
        assertThat(row.get("operateActive").asText()).isEqualTo("登出");
        // The role name is the one that role 1, given in createUser, carries.
        assertThat(row.get("operateRole").asText()).isEqualTo("系统管理员");
        // The operator IP is taken from the X-Forwarded-For header, not from the request's own
        // address.
        assertThat(row.get("operatorIp").asText()).isEqualTo("10.1.2.3");
    }
}
