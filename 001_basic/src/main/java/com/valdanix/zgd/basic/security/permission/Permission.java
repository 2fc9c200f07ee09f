package com.valdanix.zgd.basic.security.permission;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.Authentication;

/**
 * 自定义权限注解验证接口
 *
 */
public interface Permission {

    /**
     * 判断是否有权限
     *
     * @param request        HttpServletRequest
     * @param authentication Authentication
     * @return boolean 有无权限
     */
    boolean hasPermission(HttpServletRequest request, Authentication authentication);
}
