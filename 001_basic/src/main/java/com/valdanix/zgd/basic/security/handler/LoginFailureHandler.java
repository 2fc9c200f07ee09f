/*
 * Logs the message of each failed sign-in, from both the password form and the SMS filter, and
 * writes that same message back as a JSON Result; no redirect or error page is involved.
 */
package com.valdanix.zgd.basic.security.handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.zgd.common.api.Result;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.stereotype.Component;

/**
 * 登录失败处理器：密码登录和短信登录共用，返回 Result.fail，message 为认证异常的信息
 * <p>
 * The HTTP status stays 200, as for other business failures answered by Result.fail.
 */
@Component
public class LoginFailureHandler implements AuthenticationFailureHandler {

    private static final Logger log = LoggerFactory.getLogger(LoginFailureHandler.class);

    @Resource
    private ObjectMapper objectMapper;

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response,
                                        AuthenticationException exception) throws IOException {
        // The exception message goes unchanged to both the log and the client, so texts such as
        // those of ValidateCodeException reach the caller as written.
        log.info("登录失败，[{}]", exception.getMessage());
        // The content type must be set before getWriter is called, or the writer would not use
        // UTF-8 for the Chinese messages.
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(objectMapper.writeValueAsString(Result.fail(exception.getMessage())));
    }
}
