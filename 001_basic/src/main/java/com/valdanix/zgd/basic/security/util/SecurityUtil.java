package com.valdanix.zgd.basic.security.util;

import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 安全相关工具
 */
public final class SecurityUtil {

    private static final String UNKNOWN = "unknown";

    private SecurityUtil() {
    }

    /**
     * 获取当前登录用户
     * <p>
     * Reads the principal of the current thread's SecurityContext. Returns null when nobody is
     * signed in or the principal is not an HsSysUser (e.g. "anonymousUser"). On another thread,
     * such as a pool task, the context is empty unless it was handed over.
     */
    public static HsSysUser getCurrentUserInfo() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null) {
            return null;
        }
        Object principal = authentication.getPrincipal();
        if (principal instanceof HsSysUser) {
            return (HsSysUser) principal;
        }
        return null;
    }

    /**
     * 获取请求的客户端ip
     * <p>
     * Proxy headers come first, in the order X-Forwarded-For, Proxy-Client-IP, WL-Proxy-Client-IP,
     * X-Real-IP; the first address of a comma-separated list is the client. Without any of them
     * the remote address of the connection is used.
     */
    public static String getIpAddress(HttpServletRequest request) {
        String[] headers = {"X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP", "X-Real-IP"};
        for (String header : headers) {
            String ip = request.getHeader(header);
            if (StringUtils.isNotBlank(ip) && !UNKNOWN.equalsIgnoreCase(ip)) {
                return ip.split(",")[0].trim();
            }
        }
        return request.getRemoteAddr();
    }
}
