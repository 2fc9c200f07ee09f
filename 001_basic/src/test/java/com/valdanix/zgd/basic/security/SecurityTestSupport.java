package com.valdanix.zgd.basic.security;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.BasicServiceTest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Users of the security tests' own, added as the administrator through /hsSysUser, so the seeded
 * admin is never locked or signed out by them.
 */
abstract class SecurityTestSupport extends BasicServiceTest {

    protected static final String PASSWORD = "Sec@12345";

    /**
     * A unique eleven-digit mobile.
     */
    protected static String newMobile() {
        return String.format("19%09d", System.nanoTime() % 1_000_000_000L);
    }

    /**
     * Adds an enabled user with {@link #PASSWORD}, the given contact (may be null) and roles, and
     * returns its user name.
     */
    protected String createUser(String contact, Integer... roleIds) throws Exception {
        String userName = "sec" + System.nanoTime();
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userName", userName);
        body.put("password", PASSWORD);
        body.put("contact", contact);
        List<Map<String, Object>> roles = IntStream.range(0, roleIds.length)
                .mapToObj(i -> Map.<String, Object>of("id", roleIds[i])).collect(Collectors.toList());
        body.put("roles", roles);
        JsonNode saved = call(post("/hsSysUser/addOrUpdate").session(admin())
                .contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body)));
        assertThat(saved.get("code").asInt()).as(saved.toString()).isEqualTo(200);
        return userName;
    }

    protected int userId(String userName) throws Exception {
        JsonNode list = call(get("/hsSysUser/list").session(admin()).param("keyword", userName));
        assertThat(list.get("data")).hasSize(1);
        return list.at("/data/0/id").asInt();
    }

    protected JsonNode signIn(String userName, String password) throws Exception {
        return call(post("/login").param("username", userName).param("password", password));
    }
}
