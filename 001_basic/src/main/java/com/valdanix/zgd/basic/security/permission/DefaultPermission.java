/*
 * Permission check that grants every request to any authentication, without inspecting either
 * argument.
 */
package com.valdanix.zgd.basic.security.permission;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.Authentication;

/**
 * 默认权限验证
 */
public class DefaultPermission implements Permission {

    @Override
    public boolean hasPermission(HttpServletRequest request, Authentication authentication) {
        return true;
    }

}
