package com.valdanix.zgd.basic.security.sms.filter;

import com.valdanix.zgd.basic.security.exception.ValidateCodeException;
import com.valdanix.zgd.basic.security.sms.authentication.SmsAuthenticationToken;
import com.valdanix.zgd.basic.security.sms.code.Code;
import com.valdanix.zgd.basic.security.sms.code.SmsCodeRepository;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;

/**
 * 短信验证码登录：POST processUrl，参数 mobile 和 code
 * <p>
 * The code is checked against SmsCodeRepository first; a missing, expired or wrong one fails with
 * ValidateCodeException. A correct code is used up, then the mobile is signed in through the
 * authentication manager as an SmsAuthenticationToken.
 */
public class SmsAuthenticationFilter extends AbstractAuthenticationProcessingFilter {

    public static final String MOBILE_PARAMETER = "mobile";

    public static final String CODE_PARAMETER = "code";

    /** Wrong codes after which a code is used up, as three wrong passwords lock an account. */
    private static final int MAX_FAILURES = 3;

    private final SmsCodeRepository smsCodeRepository;

    public SmsAuthenticationFilter(String processUrl, SmsCodeRepository smsCodeRepository) {
        super(new AntPathRequestMatcher(processUrl, "POST"));
        this.smsCodeRepository = smsCodeRepository;
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException {
        if (!"POST".equals(request.getMethod())) {
            throw new AuthenticationServiceException("Authentication method not supported: " + request.getMethod());
        }
        String mobile = StringUtils.trimToNull(request.getParameter(MOBILE_PARAMETER));
        String inputCode = StringUtils.trimToNull(request.getParameter(CODE_PARAMETER));
        if (mobile == null) {
            throw new ValidateCodeException("手机号不能为空");
        }
        if (inputCode == null) {
            throw new ValidateCodeException("验证码不能为空");
        }
        Code code = smsCodeRepository.get(mobile);
        if (code == null) {
            throw new ValidateCodeException("验证码不存在或已过期，请重新获取");
        }
        if (code.isExpired()) {
            smsCodeRepository.remove(mobile);
            throw new ValidateCodeException("验证码已过期，请重新获取");
        }
        if (!inputCode.equals(code.getCode())) {
            // A slip may be retyped; the third wrong code uses the code up.
            code.setFailures(code.getFailures() + 1);
            if (code.getFailures() < MAX_FAILURES) {
                smsCodeRepository.save(mobile, code);
            } else {
                smsCodeRepository.remove(mobile);
            }
            throw new ValidateCodeException("验证码错误");
        }
        smsCodeRepository.remove(mobile);

        SmsAuthenticationToken authRequest = new SmsAuthenticationToken(mobile);
        authRequest.setDetails(this.authenticationDetailsSource.buildDetails(request));
        return this.getAuthenticationManager().authenticate(authRequest);
    }
}
