/*
 * Answers two organization-tree questions: the chain from a given organization up to the top, and
 * the users of an organization together with everything beneath it. getParentByParentId walks
 * upward with one getById per level. getUsers loads all organizations once and collects the
 * subtree ids with the static breadth-first getChildrenIds. It then fetches matching users with a
 * single query through the user mapper.
 */
package com.valdanix.zgd.basic.service.sys.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.valdanix.zgd.basic.api.dto.response.sys.SysOrganizationDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysOrganizationMapper;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysUserMapper;
import com.valdanix.zgd.basic.service.sys.HsSysOrganizationService;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 组织机构 服务实现类
 * </p>
 *
 */
@Service
public class HsSysOrganizationServiceImpl extends ServiceImpl<HsSysOrganizationMapper, HsSysOrganization> implements HsSysOrganizationService {

    @Resource
    private HsSysUserMapper hsSysUserMapper;

    /**
     * Walks up from parentId one row at a time. A missing row or a loop in the parent ids ends the
     * walk, so the set holds whatever was reached.
     */
    @Override
    public Set<SysOrganizationDTO> getParentByParentId(Integer parentId) {
        // A HashSet, so the order of the chain from child to top is not kept in the result.
        Set<SysOrganizationDTO> result = Sets.newHashSet();
        Set<Integer> visited = Sets.newHashSet();
        Integer currentId = parentId;
        // visited.add is false on a repeated id, so a cycle such as 4 to 9 to 4 ends after 4 and 9
        // are each added once.
        while (null != currentId && visited.add(currentId)) {
            HsSysOrganization organization = getById(currentId);
            if (null == organization) {
                break;
            }
            SysOrganizationDTO sysOrganizationDTO = new SysOrganizationDTO();
            // Copies properties that share a name and a compatible type; DTO fields with no
            // counterpart on the entity stay at their defaults.
            BeanUtils.copyProperties(organization, sysOrganizationDTO);
            result.add(sysOrganizationDTO);
            currentId = organization.getParentId();
        }
        return result;
    }

    /**
     * Users of the organization and of every organization below it; stopped users (status 0) are
     * left out. A null id gives an empty list.
     */
    @Override
    public List<SysUserDTO> getUsers(Integer organizationId) {
        List<SysUserDTO> result = Lists.newArrayList();
        if (null == organizationId) {
            return result;
        }
        // All organizations are loaded so the subtree walk and the name lookup both run in memory
        // rather than one query per level.
        List<HsSysOrganization> allOrganizations = list();
        Set<Integer> organizationIds = getChildrenIds(allOrganizations, organizationId);
        // Null names are filtered out because Collectors.toMap rejects null values; users of such
        // an organization get a null organizationName. If an id repeats, the first name is kept.
        Map<Integer, String> organizationNames = allOrganizations.stream()
                .filter(e -> null != e.getName())
                .collect(Collectors.toMap(HsSysOrganization::getId, HsSysOrganization::getName, (a, b) -> a));
        // organizationIds always holds at least organizationId, so the IN list is never empty. The
        // and(...) group keeps status null as well as any status other than 0, since a bare ne
        // would leave out null rows in SQL.
        List<HsSysUser> users = hsSysUserMapper.selectList(new LambdaQueryWrapper<HsSysUser>()
                .in(HsSysUser::getOrganizationId, organizationIds)
                .and(w -> w.ne(HsSysUser::getStatus, 0).or().isNull(HsSysUser::getStatus))
                .orderByAsc(HsSysUser::getId));
        users.forEach(e -> {
            SysUserDTO sysUserDTO = new SysUserDTO();
            // id and userId both carry the user id, so sendSystemMessage, which reads id and falls
            // back to userId, resolves these users either way.
            sysUserDTO.setId(e.getId())
                    .setUserId(e.getId())
                    .setUserName(e.getUsername())
                    .setRealName(e.getRealName())
                    .setContact(e.getContact())
                    .setOrganizationId(e.getOrganizationId())
                    .setOrganizationName(organizationNames.get(e.getOrganizationId()))
                    .setStatus(e.getStatus());
            result.add(sysUserDTO);
        });
        return result;
    }

    /**
     * The id itself and the ids of all organizations below it.
     */
    public static Set<Integer> getChildrenIds(List<HsSysOrganization> allOrganizations, Integer organizationId) {
        Map<Integer, List<HsSysOrganization>> childrenMap = allOrganizations.stream()
                .filter(e -> null != e.getParentId())
                .collect(Collectors.groupingBy(HsSysOrganization::getParentId));
        // The start id is in the result even when no organization has it, so an unknown id yields
        // a set of one and an empty user list.
        Set<Integer> result = Sets.newHashSet(organizationId);
        List<Integer> toVisit = Lists.newArrayList(organizationId);
        while (CollUtil.isNotEmpty(toVisit)) {
            // Taking from the front makes the walk breadth-first; each remove(0) shifts the rest
            // of the list.
            Integer id = toVisit.remove(0);
            List<HsSysOrganization> children = childrenMap.get(id);
            if (null == children) {
                continue;
            }
            // result.add is false for an id already seen, so a child reached twice, or a loop back
            // to an ancestor, is neither repeated nor queued again.
            children.stream().map(HsSysOrganization::getId).filter(result::add).forEach(toVisit::add);
        }
        return result;
    }
}
