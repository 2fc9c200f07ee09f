/*
 * Decides whether the logged-in user may call the requested URL by matching the request URI
 * against the routes of every web and app resource assigned to that user. The principal must be
 * the HsSysUser placed there at login, and any other principal type yields no access. Resources
 * are looked up through HsSysResourceService on each call.
 */
package com.valdanix.zgd.basic.security.permission;

import cn.hutool.core.util.StrUtil;

import com.google.common.collect.Lists;
import com.valdanix.zgd.basic.api.dto.response.sys.SysResourceDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserResourceDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.service.sys.HsSysResourceService;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;
import org.springframework.util.AntPathMatcher;

/**
 * 权限验证
 */
@Component("permissionService")
public class PermissionServiceImpl implements Permission {

    private AntPathMatcher antPathMatcher = new AntPathMatcher();

    @Resource
    private HsSysResourceService hsSysResourceService;

    @Override
    public boolean hasPermission(HttpServletRequest request, Authentication authentication) {
        // 获取当前用户信息
        Object principal = authentication.getPrincipal();
        boolean hasPermission = false;
        if (principal instanceof UserDetails) {
            try {
                HsSysUser sysUser = (HsSysUser) principal;
                //获取当前用户资源
                SysUserResourceDTO sysUserResourceDTO = hsSysResourceService.getUserResource(sysUser.getId());

                // Either list may be null; both are merged, so a route from either side is enough.
                List<SysResourceDTO> urlList = Lists.newArrayList();
                if(sysUserResourceDTO.getWebResource() != null){
                    urlList.addAll(sysUserResourceDTO.getWebResource());
                }
                if(sysUserResourceDTO.getAppResource() != null){
                    urlList.addAll(sysUserResourceDTO.getAppResource());
                }
                //资源拥有的url
                Set<String> urls = urlList.parallelStream().map(SysResourceDTO::getRoute).collect(Collectors.toSet());
                // 进行权限匹配
                for (String url : urls) {
                    if (StrUtil.isEmpty(url)) {
                        continue;
                    }
                    // URL匹配成功
                    if (antPathMatcher.match(url, request.getRequestURI())) {
                        hasPermission = true;
                        break;
                    }
                }
            } catch (ClassCastException e) {
                // Thrown when the principal is a UserDetails of another type.
                return false;
            }
        }
        return hasPermission;
    }
}
