/*
 * Wraps every method annotated with Log in around advice. It times the call, runs it, and then
 * builds one HsOperateLog row holding the operator, their role names, the client IP and the
 * annotation's desc. The row is saved through HsOperateLogService. Logging happens only after
 * proceed returns, so a call that throws passes its exception on and leaves no log row.
 */
package com.valdanix.zgd.basic.aop;

import com.valdanix.zgd.basic.aop.annotation.Log;
import com.valdanix.zgd.basic.dao.entity.sys.HsOperateLog;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRole;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.security.util.SecurityUtil;
import com.valdanix.zgd.basic.service.sys.HsOperateLogService;

import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 操作日志切面：为标注 {@link Log} 的方法记录操作人、角色、时间、IP、描述和执行时长
 */
@Aspect
@Component
public class LogAspect {
    @Resource
    private HsOperateLogService operateLogService;

    /**
     * The pointcut binds the annotation instance to the parameter named log, so the name in the
     * expression and the parameter name must stay the same.
     */
    @Around("@annotation(log)")
    public Object around(ProceedingJoinPoint point, Log log) throws Throwable {
        long start = System.currentTimeMillis();
        Object result = point.proceed();
        // executeTime is end minus start in milliseconds; for example, a start of 1000 and an end
        // of 1250 store 250.
        long end = System.currentTimeMillis();
        // 登录时操作人取自方法参数中的认证信息，其余取当前登录用户
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        // If several arguments are Authentication objects with an HsSysUser principal, the last
        // one in argument order wins.
        for (Object arg : point.getArgs()) {
            if (arg instanceof Authentication && ((Authentication) arg).getPrincipal() instanceof HsSysUser) {
                user = (HsSysUser) ((Authentication) arg).getPrincipal();
            }
        }
        // RequestContextHolder gives null when no request is bound to the current thread, so the
        // IP then falls back to null.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = attributes == null ? null : attributes.getRequest();
        // Every field handles a null user or request. Role names are joined with commas, so roles
        // named A and B give "A,B". operateTime gets the start instant in epoch milliseconds.
        operateLogService.save(HsOperateLog.builder()
                .operator(user == null ? null : user.getUsername())
                .operateRole(user == null || user.getRoles() == null ? null
                        : user.getRoles().stream().map(HsSysRole::getName).collect(Collectors.joining(",")))
                .operateTime(start).operatorIp(request == null ? null : SecurityUtil.getIpAddress(request))
                .operateActive(log.desc()).operatorType(log.desc()).executeTime(end - start).build());
        return result;
    }
}
