package com.valdanix.zgd.basic.dao.mapper.sys;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRoleResource;

/**
 * Only the generic CRUD methods inherited from BaseMapper for HsSysRoleResource.
 */
public interface HsSysRoleResourceMapper extends BaseMapper<HsSysRoleResource> {
}
