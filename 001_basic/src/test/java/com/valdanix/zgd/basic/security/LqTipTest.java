/*
 * Saves a private tip as the administrator, then lists it by name from two sessions, both naming
 * the administrator's id. Only the creator's session sees it, so the listing follows the session's
 * user and not the userId parameter.
 */
package com.valdanix.zgd.basic.security;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * /lqTip: a private tip is listed to its creator, the signed-in user, whatever user id a request names.
 */
class LqTipTest extends SecurityTestSupport {

    @Test
    void privateTipIsListedToItsCreatorOnly() throws Exception {
        // nanoTime makes the name unique, so the name filter matches only this tip.
        String name = "tip" + System.nanoTime();
        int adminId = userId("admin");
        JsonNode saved = call(post("/lqTip/addOrUpdate").session(admin()).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(Map.of("tipName", name, "state", "PRIVATE", "createBy", adminId))));
        assertThat(saved.get("data").asBoolean()).isTrue();

        // A second user with role 1, the same role as admin, so access rights alone cannot be what
        // hides the tip.
        MockHttpSession other = login(createUser(null, 1), PASSWORD);
        assertThat(tips(admin(), name, adminId)).hasSize(1);
        assertThat(tips(other, name, adminId)).isEmpty();
    }

    private JsonNode tips(MockHttpSession s, String name, int userId) throws Exception {
        return call(get("/lqTip/list").session(s).param("name", name).param("userId", String.valueOf(userId))).get("data");
    }
}
