package com.valdanix.zgd.basic.service.sys;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.sys.SysRoleDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUserRole;

import java.util.List;

/**
 * 用户角色关联 服务类
 */
public interface HsSysUserRoleService extends IService<HsSysUserRole> {

    /**
     * 获取用户的角色
     *
     * @param userId 用户id
     */
    List<SysRoleDTO> getRolesByUserId(Integer userId);
}
