package com.valdanix.zgd.basic.handler.security;

import cn.hutool.core.thread.ThreadUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.zgd.basic.dao.entity.sys.HsOperateLog;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRole;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.security.util.SecurityUtil;
import com.valdanix.zgd.basic.service.sys.HsOperateLogService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.ExceptionEnum;

import java.io.IOException;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;
import org.springframework.stereotype.Component;

/**
 * 登出成功处理器，异步记录登出日志
 */
@Component
public class LogoutSuccessWithLogHandler implements LogoutSuccessHandler {
    @Resource
    private ObjectMapper objectMapper;
    @Resource
    private HsOperateLogService operateLogService;
    @Override
    public void onLogoutSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException {
        // This is taken before the task is queued. operateTime is the logout moment, and
        // executeTime is the delay until the background task runs.
        final long start = System.currentTimeMillis();
        response.setContentType("application/json;charset=UTF-8");
        // The log is saved on a hutool pool thread, so the reply below does not wait for the
        // database write. A failure there never reaches the client. The ip is read here: the
        // container may have recycled the request by the time the pool thread runs.
        String ip = SecurityUtil.getIpAddress(request);
        ThreadUtil.execute(() -> {
            // Without an authentication there is no user to log; otherwise the principal is an HsSysUser.
            if (authentication == null) {
                return;
            }
            HsSysUser sysUser = (HsSysUser) authentication.getPrincipal();
            long end = System.currentTimeMillis();
            // Roles are stored as one comma-joined string of names, e.g. "admin,user".
            operateLogService.save(HsOperateLog.builder().operator(sysUser.getUsername())
                    .operateRole(sysUser.getRoles().parallelStream().map(HsSysRole::getName).collect(Collectors.joining(",")))
                    .operateTime(start).operatorIp(ip).operateActive("登出").operatorType("登出").executeTime(end - start).build());
        });
        response.getWriter().write(objectMapper.writeValueAsString(Result.success(ExceptionEnum.LOGOUT_SUCCESS)));
    }
}
