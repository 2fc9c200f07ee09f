package com.valdanix.zgd.basic.service.sys;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserResourceDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysResource;

/**
 * 系统资源 服务类
 */
public interface HsSysResourceService extends IService<HsSysResource> {

    /**
     * 获取用户拥有的资源，分为web端和app端
     *
     * @param userId 用户id
     */
    SysUserResourceDTO getUserResource(Integer userId);
}
