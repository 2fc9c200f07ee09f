/*
 * Requests an SMS code for a mobile, reads it back from SmsCodeRepository and signs in through
 * /login/mobile. The tests check that a code is used up on success, survives one wrong try and is
 * dropped after three. They also check that a mobile with no user is refused only after its code
 * is accepted.
 */
package com.valdanix.zgd.basic.security;

import com.fasterxml.jackson.databind.JsonNode;
import com.valdanix.zgd.basic.security.sms.code.SmsCodeRepository;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * GET /code/sms?mobile= (SmsCodeFilter) and POST /login/mobile (SmsAuthenticationFilter,
 * SmsAuthenticationProvider). DefaultCodeSender only logs the code, so it is read where it is
 * kept: SmsCodeRepository, Redis key SMS_CODE:&lt;mobile&gt;.
 */
class SmsSignInTest extends SecurityTestSupport {

    @Resource
    private SmsCodeRepository smsCodeRepository;

    /**
     * Sends the request, then reads the stored code, because it is never returned in the answer.
     */
    private String requestCode(String mobile) throws Exception {
        JsonNode sent = call(get("/code/sms").param("mobile", mobile));
        assertThat(sent.get("code").asInt()).isEqualTo(200);
        return smsCodeRepository.get(mobile).getCode();
    }

    @Test
    void codeSentToTheUsersMobileSignsInOnce() throws Exception {
        String mobile = newMobile();
        // The user's contact is the mobile, which is how /login/mobile finds the user.
        String user = createUser(mobile, 1);
        String code = requestCode(mobile);

        MockHttpSession s = new MockHttpSession();
        JsonNode answer = call(post("/login/mobile").session(s).param("mobile", mobile).param("code", code));
        assertThat(answer.get("code").asInt()).as(answer.toString()).isEqualTo(200);
        assertThat(answer.at("/data/userName").asText()).isEqualTo(user);
        assertThat(answer.at("/data/token").asText()).isEqualTo(s.getId());
        assertThat(call(get("/hsSysUser/page").session(s)).get("code").asInt()).isEqualTo(200);

        // the code is used up
        assertThat(smsCodeRepository.get(mobile)).isNull();
        // The same code a second time is refused with code 0.
        assertThat(call(post("/login/mobile").param("mobile", mobile).param("code", code)).get("code").asInt()).isZero();
    }

    @Test
    void wrongCodeIsRefusedAndSignsNobodyIn() throws Exception {
        String mobile = newMobile();
        createUser(mobile, 1);
        String code = requestCode(mobile);
        // Any code but the real one: "0000" unless the real code is "0000", then "1111".
        String wrong = code.equals("0000") ? "1111" : "0000";

        MockHttpSession s = new MockHttpSession();
        JsonNode answer = call(post("/login/mobile").session(s).param("mobile", mobile).param("code", wrong));
        assertThat(answer.get("code").asInt()).isZero();
        assertThat(answer.get("message").asText()).isEqualTo("验证码错误");
        // A refused code leaves the session signed out, so it still gets 401.
        assertThat(mvc.perform(get("/hsSysUser/page").session(s)).andReturn().getResponse().getStatus()).isEqualTo(401);
        // a wrong try leaves the code usable
        assertThat(call(post("/login/mobile").param("mobile", mobile).param("code", code)).get("code").asInt()).isEqualTo(200);

        // three wrong tries use the code up
        code = requestCode(mobile);
        wrong = code.equals("0000") ? "1111" : "0000";
        // Three wrong tries on a new code; after them even the right code is reported as missing
        // or expired.
        for (int i = 0; i < 3; i++) {
            call(post("/login/mobile").param("mobile", mobile).param("code", wrong));
        }
        assertThat(call(post("/login/mobile").param("mobile", mobile).param("code", code)).get("message").asText())
                .isEqualTo("验证码不存在或已过期，请重新获取");
    }

    @Test
    void aMobileWithoutUserOrCodeIsRefused() throws Exception {
        String mobile = newMobile();
        // No code was ever requested for this mobile, so it is refused as missing before any user
        // lookup.
        assertThat(call(post("/login/mobile").param("mobile", mobile).param("code", "1234")).get("message").asText())
                .isEqualTo("验证码不存在或已过期，请重新获取");
        // A call without the mobile parameter sends nothing and answers code 0.
        assertThat(call(get("/code/sms")).get("code").asInt()).isZero();

        String code = requestCode(mobile);
        JsonNode answer = call(post("/login/mobile").param("mobile", mobile).param("code", code));
        assertThat(answer.get("code").asInt()).isZero();
        // The code is accepted, but no user has this mobile as contact.
        assertThat(answer.get("message").asText()).isEqualTo("该手机号未绑定用户");
    }
}
