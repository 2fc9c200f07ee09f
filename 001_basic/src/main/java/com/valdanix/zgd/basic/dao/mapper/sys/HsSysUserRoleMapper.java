package com.valdanix.zgd.basic.dao.mapper.sys;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUserRole;

/**
 * Only the generic CRUD methods inherited from BaseMapper for HsSysUserRole.
 */
public interface HsSysUserRoleMapper extends BaseMapper<HsSysUserRole> {
}
