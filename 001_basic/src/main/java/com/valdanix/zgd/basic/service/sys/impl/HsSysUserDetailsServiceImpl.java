/*
 * Loads a sign-in user either by user name or by contact. Both inputs are trimmed, and blank
 * input, no match or more than one match fails with UsernameNotFoundException. Both paths pass the
 * single row to fill, which rejects a disabled user and attaches roles and organization type. The
 * same entity is then returned as the UserDetails. The queries use selectList rather than a
 * single-row read, so getOnlyOne can count the matches itself.
 */
package com.valdanix.zgd.basic.service.sys.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.google.common.collect.Lists;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRole;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUserRole;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysOrganizationMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysRoleMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysUserMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysUserRoleMapper;
import com.valdanix.zgd.basic.security.userdetails.UserDetailsServiceExpansion;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.security.authentication.DisabledException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * 登录用户查询：按用户名（密码登录）或手机号（短信登录）从数据库加载用户及其角色
 * <p>
 * The returned HsSysUser is the principal that LoginAuthenticationProvider, the handlers and
 * SecurityUtil cast to. Its roles and organization type are filled here. A stopped user
 * (status 0) fails with DisabledException, so neither sign-in lets it in.
 */
@Service("userDetailsService")
public class HsSysUserDetailsServiceImpl implements UserDetailsServiceExpansion {

    @Resource
    private HsSysUserMapper hsSysUserMapper;
    @Resource
    private HsSysUserRoleMapper hsSysUserRoleMapper;
    @Resource
    private HsSysRoleMapper hsSysRoleMapper;
    @Resource
    private HsSysOrganizationMapper hsSysOrganizationMapper;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        if (StrUtil.isBlank(username)) {
            throw new UsernameNotFoundException("用户名不能为空");
        }
        // The name is trimmed before the exact match, so " admin " finds the row stored as
        // "admin".
        HsSysUser user = getOnlyOne(hsSysUserMapper.selectList(new LambdaQueryWrapper<HsSysUser>()
                .eq(HsSysUser::getUserName, username.trim())));
        if (null == user) {
            throw new UsernameNotFoundException("用户不存在");
        }
        // fill may still throw DisabledException, after the user is known to exist.
        return fill(user);
    }

    /**
     * 手机号即用户的联系方式
     */
    @Override
    public UserDetails loadUserByUsernameMobile(String mobile) throws UsernameNotFoundException {
        if (StrUtil.isBlank(mobile)) {
            throw new UsernameNotFoundException("手机号不能为空");
        }
        // The contact is compared trimmed, the same form in which the user service stores it.
        HsSysUser user = getOnlyOne(hsSysUserMapper.selectList(new LambdaQueryWrapper<HsSysUser>()
                .eq(HsSysUser::getContact, mobile.trim())));
        if (null == user) {
            throw new UsernameNotFoundException("该手机号未绑定用户");
        }
        return fill(user);
    }

    /**
     * More than one match is refused rather than guessed.
     */
    private HsSysUser getOnlyOne(List<HsSysUser> users) {
        // An empty result becomes null, and each caller turns that into its own not-found message.
        if (CollUtil.isEmpty(users)) {
            return null;
        }
        // Two or more rows with the same name or contact throw instead of returning one.
        if (users.size() > 1) {
            throw new UsernameNotFoundException("匹配到多个用户，请联系管理员");
        }
        return users.get(0);
    }

    private HsSysUser fill(HsSysUser user) {
        // Checked first, so a disabled account throws before any role or organization query.
        if (!user.isEnabled()) {
            throw new DisabledException("账户已停用");
        }
        // A set drops null role ids and duplicate links before the batch lookup.
        Set<Integer> roleIds = hsSysUserRoleMapper.selectList(new LambdaQueryWrapper<HsSysUserRole>()
                        .eq(HsSysUserRole::getUserId, user.getId()))
                .stream().map(HsSysUserRole::getRoleId).filter(e -> null != e).collect(Collectors.toSet());
        List<HsSysRole> roles = Lists.newArrayList();
        // With no role ids the batch query is skipped and roles stays an empty list.
        if (CollUtil.isNotEmpty(roleIds)) {
            // Only role rows that still exist come back, so a link to a deleted role adds nothing;
            // the sort makes the order ascending by id.
            roles = hsSysRoleMapper.selectBatchIds(roleIds);
            roles.sort(Comparator.comparing(HsSysRole::getId));
        }
        // Set even when empty, so the principal's roles are never left null by this path.
        user.setRoles(roles);
        // Without an organization id the organization type is not touched; a missing organization
        // row sets it to null.
        if (null != user.getOrganizationId()) {
            HsSysOrganization organization = hsSysOrganizationMapper.selectById(user.getOrganizationId());
            user.setOrganizationType(null == organization ? null : organization.getType());
        }
        return user;
    }
}
