/*
 * Drives the /hsSysUser endpoints through MockMvc, sending every request in the admin session from
 * the base test class except the sign-in checks. Each test builds a user name from a short prefix
 * plus System.nanoTime(), so a keyword search on that name finds only the user this run created.
 * The add helper posts the user and then reads its id back from the list endpoint. The send helper
 * wraps a JSON body post. The signsIn helper posts a login form in a fresh session and reports
 * whether code 200 came back.
 */
package com.valdanix.zgd.basic.sys;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.BasicServiceTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Users through /hsSysUser: add, edit, page, password change and reset, delete.
 */
class HsSysUserTest extends BasicServiceTest {

    @Test
    void userIsAddedEditedPagedAndDeleted() throws Exception {
        String name = "su" + System.nanoTime();
        int id = add(name, "Pwd@12345");

        // Filtering the page by the unique name makes total 1 prove the add, and record 0 is the
        // new user; it must carry role id 1 as given in add, and the password field must be absent
        // from the response.
        JsonNode page = call(get("/hsSysUser/page").session(admin()).param("current", "1").param("size", "10").param("keyword", name));
        assertThat(page.at("/data/total").asInt()).isEqualTo(1);
        assertThat(page.at("/data/records/0/userName").asText()).isEqualTo(name);
        assertThat(page.at("/data/records/0/roles/0/id").asInt()).isEqualTo(1);
        assertThat(page.at("/data/records/0/password").isMissingNode()).isTrue();

        // Setting status 0 here is what makes the list query filtered by status 1 come back empty
        // further down.
        Map<String, Object> edit = Map.of("id", id, "realName", "改名" + name, "status", 0);
        assertThat(send(post("/hsSysUser/updateUser"), edit).get("code").asInt()).isEqualTo(200);
        JsonNode detail = call(get("/hsSysUser/" + id).session(admin()));
        assertThat(detail.at("/data/realName").asText()).isEqualTo("改名" + name);
        assertThat(detail.at("/data/status").asInt()).isZero();
        assertThat(call(get("/hsSysUser/list").session(admin()).param("keyword", name).param("status", "1")).get("data")).isEmpty();

        // After the delete, the same keyword page query must report a total of 0.
        assertThat(call(delete("/hsSysUser/delete/" + id).session(admin())).get("code").asInt()).isEqualTo(200);
        assertThat(call(get("/hsSysUser/page").session(admin()).param("current", "1").param("size", "10").param("keyword", name))
                .at("/data/total").asInt()).isZero();
    }

    @Test
    void passwordIsChangedWithTheOldOneAndResetToTheDefault() throws Exception {
        String name = "sp" + System.nanoTime();
        int id = add(name, "Pwd@12345");

        // A wrong old password is refused in the response body with code 0 and a message, not as
        // an HTTP error, so the test reads code and message.
        JsonNode wrongOld = send(post("/hsSysUser/password"), Map.of("id", id, "oldPassword", "nope", "newPassword", "New@12345"));
        assertThat(wrongOld.get("code").asInt()).isZero();
        assertThat(wrongOld.get("message").asText()).isEqualTo("原密码错误");

        assertThat(send(post("/hsSysUser/password"), Map.of("id", id, "oldPassword", "Pwd@12345", "newPassword", "New@12345"))
                .get("code").asInt()).isEqualTo(200);
        // Once changed, the old password must fail to sign in and the new one must succeed.
        assertThat(signsIn(name, "Pwd@12345")).isFalse();
        assertThat(signsIn(name, "New@12345")).isTrue();

        // Reset takes no body and must set the password to the default that the next sign-in uses.
        assertThat(call(get("/hsSysUser/reset/" + id).session(admin())).get("code").asInt()).isEqualTo(200);
        assertThat(signsIn(name, "Reset@2026")).isTrue();
    }

    @Test
    void userNameIsUnique() throws Exception {
        String name = "sd" + System.nanoTime();
        add(name, "Pwd@12345");
        // A second addOrUpdate with the same userName and no id must return code 0 and leave only
        // one user with that name in the list.
        JsonNode again = send(post("/hsSysUser/addOrUpdate"), Map.of("userName", name));
        assertThat(again.get("code").asInt()).isZero();
        assertThat(call(get("/hsSysUser/list").session(admin()).param("keyword", name)).get("data")).hasSize(1);
    }

    /**
     * Asserts code 200 and then takes the id of the first list match; this relies on the name
     * being unique, so /data/0 is the user just added.
     */
    private int add(String name, String password) throws Exception {
        Map<String, Object> user = new HashMap<>();
        user.put("userName", name);
        user.put("password", password);
        user.put("realName", name);
        user.put("roles", List.of(Map.of("id", 1)));
        assertThat(send(post("/hsSysUser/addOrUpdate"), user).get("code").asInt()).isEqualTo(200);
        return call(get("/hsSysUser/list").session(admin()).param("keyword", name)).at("/data/0/id").asInt();
    }

    /**
     * Attaches the admin session and a JSON content type, and serialises the body with the base
     * class's objectMapper.
     */
    private JsonNode send(org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder b, Map<String, ?> body) throws Exception {
        return call(b.session(admin()).contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body)));
    }

    /**
     * Uses a new MockHttpSession so the admin login does not carry over, and only this username
     * and password decide the result.
     */
    private boolean signsIn(String name, String password) throws Exception {
        JsonNode answer = call(post("/login")
                .session(new MockHttpSession()).param("username", name).param("password", password));
        return answer.get("code").asInt() == 200;
    }
}
