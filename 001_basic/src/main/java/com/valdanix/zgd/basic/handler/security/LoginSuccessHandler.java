/*
 * Answers a successful login with a JSON body rather than a redirect. The authenticated HsSysUser
 * is copied into a UserLoginDTO, and its roles are reduced to id and name. The HTTP session id
 * becomes the token, and the user's resources are fetched from HsSysResourceService. The injected
 * ObjectMapper then writes it all as a Result.
 */
package com.valdanix.zgd.basic.handler.security;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.zgd.basic.aop.annotation.Log;
import com.valdanix.zgd.basic.api.dto.request.login.UserLoginDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysRoleDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRole;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.service.sys.HsSysResourceService;
import com.valdanix.zgd.common.api.Result;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;
import org.springframework.stereotype.Component;

/**
 * 登录成功处理器，同时记录登陆日志
 */
@Component
public class LoginSuccessHandler extends SavedRequestAwareAuthenticationSuccessHandler {
    private static final Logger log = LoggerFactory.getLogger(LoginSuccessHandler.class);
    @Resource
    private ObjectMapper objectMapper;
    @Resource
    private HsSysResourceService hsSysResourceService;


    @Log(desc = "登录")
    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException {
        // The cast expects the authentication provider to have stored an HsSysUser as the
        // principal; any other principal type throws ClassCastException.
        HsSysUser principal = (HsSysUser) authentication.getPrincipal();
        response.setContentType("application/json;charset=UTF-8");
        // getSession() creates a session when none exists, so the token set below always has an
        // id.
        HttpSession session = request.getSession();

        UserLoginDTO userLoginDTO = new UserLoginDTO();
        // copyProperties fills the DTO properties whose names match readable user properties;
        // roles are then replaced by the DTO list built below.
        BeanUtils.copyProperties(principal, userLoginDTO);
        List<HsSysRole> hsSysRoles = principal.getRoles();
        List<SysRoleDTO> roles = Lists.newArrayList();
        hsSysRoles.forEach(e -> {
            SysRoleDTO role = new SysRoleDTO();
            role.setName(e.getName());
            role.setId(e.getId());
            roles.add(role);
        });

        userLoginDTO.setRoles(roles);
        userLoginDTO.setToken(session.getId());

        userLoginDTO.setResource(hsSysResourceService.getUserResource(principal.getId()));
        log.info("登陆成功，token------>[{}]", session.getId());
        // super is not called, so the parent's saved-request redirect never happens and the client
        // receives only this JSON.
        response.getWriter().write(objectMapper.writeValueAsString(Result.success(userLoginDTO)));
    }
}
