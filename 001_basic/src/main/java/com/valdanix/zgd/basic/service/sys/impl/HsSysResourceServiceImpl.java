/*
 * Works out which resources a user may reach, split into web and app lists. It follows three hops:
 * user to role links, role to resource links, then the resource rows themselves. The two mapper
 * fields serve the first two hops, and the last load uses the list method inherited from the
 * ServiceImpl base over the resource table. An empty result at any hop returns at once, so later
 * queries never run with an empty IN list.
 */
package com.valdanix.zgd.basic.service.sys.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.valdanix.zgd.basic.api.dto.response.sys.SysResourceDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserResourceDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysResource;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRoleResource;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUserRole;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysResourceMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysRoleResourceMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysUserRoleMapper;
import com.valdanix.zgd.basic.service.sys.HsSysResourceService;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统资源 服务实现类
 * </p>
 *
 */
@Service
public class HsSysResourceServiceImpl extends ServiceImpl<HsSysResourceMapper, HsSysResource> implements HsSysResourceService {

    /**
     * 资源类型：web端
     */
    public static final Integer TYPE_WEB = 1;

    /**
     * 资源类型：app端
     */
    public static final Integer TYPE_APP = 2;

    @Resource
    private HsSysUserRoleMapper hsSysUserRoleMapper;

    @Resource
    private HsSysRoleResourceMapper hsSysRoleResourceMapper;

    /**
     * user -> roles (sys_user_role) -> resources (sys_role_resource), each resource once, ordered
     * by id. Both lists are always set; they are empty for a user without roles.
     */
    @Override
    public SysUserResourceDTO getUserResource(Integer userId) {
        // The result object is built before any check so that every early return below hands back
        // the same shape.
        SysUserResourceDTO result = new SysUserResourceDTO();
        result.setWebResource(Lists.newArrayList());
        result.setAppResource(Lists.newArrayList());
        // A null id returns before any query.
        if (null == userId) {
            return result;
        }
        // Collecting into a set drops null role ids and duplicate links; for example, two links to
        // role 3 give {3}.
        Set<Integer> roleIds = hsSysUserRoleMapper.selectList(new LambdaQueryWrapper<HsSysUserRole>().eq(HsSysUserRole::getUserId, userId))
                .stream().map(HsSysUserRole::getRoleId).filter(e -> null != e).collect(Collectors.toSet());
        // Stops here so the IN clause below is never built from an empty set.
        if (CollUtil.isEmpty(roleIds)) {
            return result;
        }
        Set<Integer> resourceIds = hsSysRoleResourceMapper.selectList(new LambdaQueryWrapper<HsSysRoleResource>().in(HsSysRoleResource::getRoleId, roleIds))
                .stream().map(HsSysRoleResource::getResourceId).filter(e -> null != e).collect(Collectors.toSet());
        if (CollUtil.isEmpty(resourceIds)) {
            return result;
        }
        // Sorting by id in the query matters because forEach appends in list order, so each list
        // keeps ascending id order.
        List<HsSysResource> resources = list(new LambdaQueryWrapper<HsSysResource>().in(HsSysResource::getId, resourceIds).orderByAsc(HsSysResource::getId));
        resources.forEach(e -> {
            SysResourceDTO sysResourceDTO = new SysResourceDTO();
            // Copies the same-named properties from the entity onto the DTO.
            BeanUtils.copyProperties(e, sysResourceDTO);
            // Calling equals on the constant means a null type goes to the else branch instead of
            // throwing.
            if (TYPE_APP.equals(e.getType())) {
                result.getAppResource().add(sysResourceDTO);
            } else {
                // 未标明类型的按web端资源处理
                result.getWebResource().add(sysResourceDTO);
            }
        });
        return result;
    }
}
