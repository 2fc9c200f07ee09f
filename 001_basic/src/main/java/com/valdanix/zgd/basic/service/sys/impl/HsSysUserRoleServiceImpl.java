/*
 * Reads a user's roles through the user-role link table, queried with the list method inherited
 * from the ServiceImpl base. It then loads the role rows by id through the role mapper.
 * getRolesByUserId reduces each role entity to its id and name and keeps the order that
 * getRoleEntitiesByUserId returns.
 */
package com.valdanix.zgd.basic.service.sys.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.valdanix.zgd.basic.api.dto.response.sys.SysRoleDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRole;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUserRole;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysRoleMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysUserRoleMapper;
import com.valdanix.zgd.basic.service.sys.HsSysUserRoleService;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户角色关联 服务实现类
 * </p>
 *
 */
@Service
public class HsSysUserRoleServiceImpl extends ServiceImpl<HsSysUserRoleMapper, HsSysUserRole> implements HsSysUserRoleService {

    @Resource
    private HsSysRoleMapper hsSysRoleMapper;

    @Override
    public List<SysRoleDTO> getRolesByUserId(Integer userId) {
        List<SysRoleDTO> result = Lists.newArrayList();
        // The order is ascending by id, as sorted below, and an empty entity list gives an empty
        // DTO list.
        getRoleEntitiesByUserId(userId).forEach(e -> {
            SysRoleDTO role = new SysRoleDTO();
            role.setId(e.getId());
            role.setName(e.getName());
            result.add(role);
        });
        return result;
    }

    /**
     * The roles linked to the user, ordered by id; links to deleted roles are skipped. A null id
     * gives an empty list.
     */
    public List<HsSysRole> getRoleEntitiesByUserId(Integer userId) {
        if (null == userId) {
            return Lists.newArrayList();
        }
        // A set drops null role ids and duplicate links for the same role.
        Set<Integer> roleIds = list(new LambdaQueryWrapper<HsSysUserRole>().eq(HsSysUserRole::getUserId, userId))
                .stream().map(HsSysUserRole::getRoleId).filter(e -> null != e).collect(Collectors.toSet());
        // Returns before selectBatchIds so no query is built from an empty id set.
        if (CollUtil.isEmpty(roleIds)) {
            return Lists.newArrayList();
        }
        // Only roles that still exist come back, so the result can be shorter than the link set.
        List<HsSysRole> roles = hsSysRoleMapper.selectBatchIds(roleIds);
        roles.sort(Comparator.comparing(HsSysRole::getId));
        return roles;
    }
}
