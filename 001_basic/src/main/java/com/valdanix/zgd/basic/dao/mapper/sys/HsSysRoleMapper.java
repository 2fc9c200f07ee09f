package com.valdanix.zgd.basic.dao.mapper.sys;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysRole;

/**
 * Only the generic CRUD methods inherited from BaseMapper for HsSysRole.
 */
public interface HsSysRoleMapper extends BaseMapper<HsSysRole> {
}
