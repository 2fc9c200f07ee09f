package com.valdanix.zgd.basic.service.sys;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.sys.SysOrganizationDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;

import java.util.List;
import java.util.Set;

/**
 * 组织机构 服务类
 */
public interface HsSysOrganizationService extends IService<HsSysOrganization> {

    /**
     * 获取上级机构链
     * <p>
     * The organization with id parentId and all its ancestors, up to the unit with no parent.
     * Callers add to the returned set, so it must be mutable; a null parentId gives an empty set.
     *
     * @param parentId 上级机构id
     */
    Set<SysOrganizationDTO> getParentByParentId(Integer parentId);

    /**
     * 获取机构下的用户
     *
     * @param organizationId 机构id
     */
    List<SysUserDTO> getUsers(Integer organizationId);
}
