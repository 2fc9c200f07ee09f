package com.valdanix.zgd.basic.security.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.zgd.basic.handler.security.LoginSuccessHandler;
import com.valdanix.zgd.basic.handler.security.LogoutSuccessWithLogHandler;
import com.valdanix.zgd.basic.security.handler.LoginAuthenticationProvider;
import com.valdanix.zgd.basic.security.handler.LoginFailureHandler;
import com.valdanix.zgd.basic.security.permission.DefaultUserDetailsService;
import com.valdanix.zgd.basic.security.properties.code.CodeSecurityProperties;
import com.valdanix.zgd.basic.security.sms.code.SmsCodeRepository;
import com.valdanix.zgd.basic.security.sms.filter.SmsAuthenticationFilter;
import com.valdanix.zgd.basic.security.sms.filter.SmsCodeFilter;
import com.valdanix.zgd.basic.security.sms.provider.SmsAuthenticationProvider;
import com.valdanix.zgd.basic.security.sms.service.CodeGenerator;
import com.valdanix.zgd.basic.security.sms.service.CodeSender;
import com.valdanix.zgd.basic.security.sms.service.impl.DefaultCodeGenerator;
import com.valdanix.zgd.basic.security.sms.service.impl.DefaultCodeSender;
import com.valdanix.zgd.basic.security.userdetails.UserDetailsServiceExpansion;
import com.valdanix.zgd.common.api.Result;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.authentication.session.ChangeSessionIdAuthenticationStrategy;
import org.springframework.security.web.savedrequest.NullRequestCache;

/**
 * 安全配置
 * <p>
 * Sign-in, all answered in JSON:
 * <ul>
 * <li>password: POST {@value #LOGIN_URL} with form parameters username and password, checked by
 * LoginAuthenticationProvider (three wrong passwords lock the account for ten minutes);</li>
 * <li>SMS: GET or POST {@value #SMS_CODE_URL} with mobile sends a code (DefaultCodeSender logs it),
 * then POST {@value #SMS_LOGIN_URL} with mobile and code signs in through SmsAuthenticationProvider;</li>
 * <li>sign-out: {@value #LOGOUT_URL}, answered by LogoutSuccessWithLogHandler.</li>
 * </ul>
 * Both sign-ins answer through LoginSuccessHandler, whose token is the session id: later requests
 * send it as the session cookie, {@code Cookie: JSESSIONID=<token>}. Every other request needs a
 * signed-in user whose resources match the path (PermissionServiceImpl); a request without a
 * signed-in user is answered 401, one without the permission 403, both as Result.fail. CSRF is off,
 * as this is a JSON API. Sign-in is not needed either for the outside sensor platform's pushes to
 * /zjutasp/sensor/data/receive (GET handshake, POST data): that platform cannot sign in.
 */
@Configuration
public class SecurityConfig {

    /**
     * 用户名密码登录
     */
    public static final String LOGIN_URL = "/login";

    /**
     * 短信验证码登录
     */
    public static final String SMS_LOGIN_URL = "/login/mobile";

    /**
     * 获取短信验证码
     */
    public static final String SMS_CODE_URL = "/code/sms";

    /**
     * 退出登录
     */
    public static final String LOGOUT_URL = "/logout";

    @Resource
    private ObjectMapper objectMapper;

    @Resource
    private RedisTemplate redisTemplate;

    /**
     * 验证码长度和有效时长，可由 security.code.length、security.code.expired-time 覆盖
     */
    @Bean
    @ConfigurationProperties(prefix = "security.code")
    public CodeSecurityProperties codeSecurityProperties() {
        return new CodeSecurityProperties();
    }

    @Bean
    @ConditionalOnMissingBean(CodeGenerator.class)
    public CodeGenerator codeGenerator(CodeSecurityProperties codeSecurityProperties) {
        DefaultCodeGenerator codeGenerator = new DefaultCodeGenerator();
        codeGenerator.setCodeSecurityProperties(codeSecurityProperties);
        return codeGenerator;
    }

    /**
     * 没有短信网关时，验证码只记入日志
     */
    @Bean
    @ConditionalOnMissingBean(CodeSender.class)
    public CodeSender codeSender() {
        return new DefaultCodeSender();
    }

    /**
     * Used only when no other UserDetailsServiceExpansion is declared; the program's own is
     * HsSysUserDetailsServiceImpl, which loads users from the database.
     */
    @Bean
    @ConditionalOnMissingBean(UserDetailsServiceExpansion.class)
    public UserDetailsServiceExpansion userDetailsService() {
        DefaultUserDetailsService userDetailsService = new DefaultUserDetailsService();
        userDetailsService.setPasswordEncoder(new BCryptPasswordEncoder());
        return userDetailsService;
    }

    @Bean
    public SmsCodeRepository smsCodeRepository() {
        return new SmsCodeRepository(redisTemplate);
    }

    /**
     * Each sign-in has its own provider manager, without a parent: LoginAuthenticationProvider
     * claims to support every token, so it must not see the SMS one, and a failed password must
     * be counted once only.
     */
    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http,
                                                   LoginAuthenticationProvider loginAuthenticationProvider,
                                                   UserDetailsServiceExpansion userDetailsService,
                                                   LoginSuccessHandler loginSuccessHandler,
                                                   LoginFailureHandler loginFailureHandler,
                                                   LogoutSuccessWithLogHandler logoutSuccessWithLogHandler,
                                                   CodeGenerator codeGenerator,
                                                   CodeSender codeSender,
                                                   SmsCodeRepository smsCodeRepository) throws Exception {
        SmsAuthenticationProvider smsAuthenticationProvider = new SmsAuthenticationProvider();
        smsAuthenticationProvider.setUserDetailsService(userDetailsService);
        SmsAuthenticationFilter smsAuthenticationFilter = new SmsAuthenticationFilter(SMS_LOGIN_URL, smsCodeRepository);
        smsAuthenticationFilter.setAuthenticationManager(new ProviderManager(smsAuthenticationProvider));
        smsAuthenticationFilter.setAuthenticationSuccessHandler(loginSuccessHandler);
        smsAuthenticationFilter.setAuthenticationFailureHandler(loginFailureHandler);
        smsAuthenticationFilter.setSessionAuthenticationStrategy(new ChangeSessionIdAuthenticationStrategy());

        SmsCodeFilter smsCodeFilter = new SmsCodeFilter(SMS_CODE_URL, codeGenerator, codeSender, smsCodeRepository, objectMapper);

        http.csrf().disable()
                .authenticationManager(new ProviderManager(loginAuthenticationProvider))
                .requestCache().requestCache(new NullRequestCache())
                .and()
                .formLogin()
                .loginPage(LOGIN_URL)
                .loginProcessingUrl(LOGIN_URL)
                .successHandler(loginSuccessHandler)
                .failureHandler(loginFailureHandler)
                .permitAll()
                .and()
                .logout()
                .logoutUrl(LOGOUT_URL)
                .logoutSuccessHandler(logoutSuccessWithLogHandler)
                .permitAll()
                .and()
                .exceptionHandling()
                .authenticationEntryPoint((request, response, e) ->
                        writeFail(response, HttpServletResponse.SC_UNAUTHORIZED, "未登录或登录已过期，请重新登录"))
                .accessDeniedHandler((request, response, e) ->
                        writeFail(response, HttpServletResponse.SC_FORBIDDEN, "没有访问权限"))
                .and()
                .authorizeRequests()
                .antMatchers(SMS_CODE_URL, SMS_LOGIN_URL, "/zjutasp/sensor/data/receive", "/error").permitAll()
                .anyRequest().access("isAuthenticated() and @permissionService.hasPermission(request, authentication)")
                .and()
                .addFilterBefore(smsCodeFilter, UsernamePasswordAuthenticationFilter.class)
                .addFilterAfter(smsAuthenticationFilter, UsernamePasswordAuthenticationFilter.class);
        return http.build();
    }

    private void writeFail(HttpServletResponse response, int status, String message) throws IOException {
        response.setStatus(status);
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(objectMapper.writeValueAsString(Result.fail(message)));
    }
}
