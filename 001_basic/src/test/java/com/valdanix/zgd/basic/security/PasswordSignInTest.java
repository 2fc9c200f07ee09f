/*
 * Signs in through POST /login with form parameters and checks the JSON answer, the session it
 * opens, failure counting, locking, reset and disabled accounts. Every user whose count or status
 * changes is made by createUser, so the admin() session stays usable to reset or stop them.
 */
package com.valdanix.zgd.basic.security;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * POST /login with username and password (LoginAuthenticationProvider, LoginSuccessHandler,
 * LoginFailureHandler).
 */
class PasswordSignInTest extends SecurityTestSupport {

    @Test
    void rightPasswordAnswersTheSessionTokenWhichOpensEndpoints() throws Exception {
        // A fresh session is passed in so its id can be compared with the token the answer
        // returns.
        MockHttpSession s = new MockHttpSession();
        JsonNode answer = call(post("/login").session(s).param("username", "admin").param("password", "Admin@123"));
        assertThat(answer.get("code").asInt()).isEqualTo(200);
        assertThat(answer.at("/data/token").asText()).isEqualTo(s.getId());
        // The seeded admin's first role has id 1.
        assertThat(answer.at("/data/roles/0/id").asInt()).isEqualTo(1);

        assertThat(call(get("/hsSysUser/page").session(s)).get("code").asInt()).isEqualTo(200);
        assertThat(call(get("/hsOperateLog/getAllByPage").session(s)).get("code").asInt()).isEqualTo(200);
    }

    @Test
    void withoutSignInAnEndpointAnswers401() throws Exception {
        // Performed without any session, straight on mvc, to read the HTTP status as well as the
        // body.
        MockHttpServletResponse response = mvc.perform(get("/hsSysUser/page")).andReturn().getResponse();
        assertThat(response.getStatus()).isEqualTo(401);
        assertThat(objectMapper.readTree(response.getContentAsString(StandardCharsets.UTF_8)).get("code").asInt()).isZero();
    }

    @Test
    void wrongPasswordsAnswerTheRemainingTriesAndTheThirdLocks() throws Exception {
        String user = createUser(null, 1);
        // The count goes 1 then 2, and the remaining tries go 2 then 1, so the third wrong
        // password reaches the limit and locks.
        assertThat(signIn(user, "wrong").get("message").asText()).contains("当前错误1次", "剩余2次");
        assertThat(signIn(user, "wrong").get("message").asText()).contains("当前错误2次", "剩余1次");
        JsonNode third = signIn(user, "wrong");
        assertThat(third.get("code").asInt()).isZero();
        assertThat(third.get("message").asText()).contains("已锁定");

        // Once locked, even the right password is refused with the locked message.
        JsonNode right = signIn(user, PASSWORD);
        assertThat(right.get("code").asInt()).isZero();
        assertThat(right.get("message").asText()).contains("账户已锁定");
    }

    @Test
    void rightPasswordClearsTheCountAndResetLiftsTheLock() throws Exception {
        String user = createUser(null, 1);
        signIn(user, "wrong");
        signIn(user, "wrong");
        // A right password after two failures clears the count, so the next wrong one reports 1
        // instead of locking.
        assertThat(signIn(user, PASSWORD).get("code").asInt()).isEqualTo(200);
        assertThat(signIn(user, "wrong").get("message").asText()).contains("当前错误1次");

        signIn(user, "wrong");
        signIn(user, "wrong");
        // Reset lifts the lock and sets the password that the next line signs in with.
        assertThat(call(get("/hsSysUser/reset/" + userId(user)).session(admin())).get("code").asInt()).isEqualTo(200);
        assertThat(signIn(user, "Reset@2026").get("code").asInt()).isEqualTo(200);
    }

    @Test
    void unknownAndStoppedUsersAreRefused() throws Exception {
        assertThat(signIn("nobody" + System.nanoTime(), PASSWORD).get("message").asText()).isEqualTo("用户不存在");

        String user = createUser(null, 1);
        // Status 0 stops the user; a right password is then refused.
        JsonNode stop = call(post("/hsSysUser/operateStatus").session(admin()).contentType("application/json")
                .content("{\"id\":" + userId(user) + ",\"status\":0}"));
        assertThat(stop.get("code").asInt()).isEqualTo(200);
        JsonNode answer = signIn(user, PASSWORD);
        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("message").asText()).isEqualTo("账户已停用");
    }
}
