/*
 * Answers code requests ahead of the form login filter: for a matching path, a fresh code is
 * generated, stored under the mobile in SmsCodeRepository and handed to CodeSender, and then a
 * JSON Result is written. Any other request passes on untouched. The stored code is what
 * SmsAuthenticationFilter later reads and removes, so the two requests need not share a session. A
 * second request for the same mobile overwrites the earlier code.
 */
package com.valdanix.zgd.basic.security.sms.filter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.zgd.basic.security.sms.code.Code;
import com.valdanix.zgd.basic.security.sms.code.SmsCodeRepository;
import com.valdanix.zgd.basic.security.sms.service.CodeGenerator;
import com.valdanix.zgd.basic.security.sms.service.CodeSender;
import com.valdanix.zgd.common.api.Result;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 短信验证码发送：请求 processUrl（参数 mobile）时生成验证码，存入 SmsCodeRepository 并通过 CodeSender 发送
 * <p>
 * The request is answered here with a JSON Result and goes no further down the chain. The code
 * itself is never part of the answer.
 */
public class SmsCodeFilter extends OncePerRequestFilter {

    public static final String MOBILE_PARAMETER = "mobile";

    private final RequestMatcher requestMatcher;

    private final CodeGenerator codeGenerator;

    private final CodeSender codeSender;

    private final SmsCodeRepository smsCodeRepository;

    private final ObjectMapper objectMapper;

    public SmsCodeFilter(String processUrl, CodeGenerator codeGenerator, CodeSender codeSender,
                         SmsCodeRepository smsCodeRepository, ObjectMapper objectMapper) {
        // The matcher is built without an HTTP method, so both GET and POST to the path match,
        // unlike the POST-only matcher of the SMS sign-in.
        this.requestMatcher = new AntPathRequestMatcher(processUrl);
        this.codeGenerator = codeGenerator;
        this.codeSender = codeSender;
        this.smsCodeRepository = smsCodeRepository;
        this.objectMapper = objectMapper;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        if (!requestMatcher.matches(request)) {
            filterChain.doFilter(request, response);
            return;
        }
        // Set once before either answer below, so both the failure and the success bodies go out
        // as UTF-8 JSON.
        response.setContentType("application/json;charset=UTF-8");
        // trimToNull turns a missing, empty or all-blank parameter into null; for example, "  "
        // gives null, while " 138 " becomes "138".
        String mobile = StringUtils.trimToNull(request.getParameter(MOBILE_PARAMETER));
        // A blank mobile is answered with Result.fail under HTTP 200, and no code is generated or
        // stored.
        if (mobile == null) {
            response.getWriter().write(objectMapper.writeValueAsString(Result.fail("手机号不能为空")));
            return;
        }
        Code code = codeGenerator.generator(mobile);
        // The code is saved before it is sent, so if the sender throws, the code stays in Redis
        // until it expires and the success answer is never written.
        smsCodeRepository.save(mobile, code);
        codeSender.send(mobile, code.getCode());
        response.getWriter().write(objectMapper.writeValueAsString(Result.success("验证码发送成功", null)));
    }
}
