package com.valdanix.zgd.basic.dao.mapper.sys;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;

/**
 * Only the generic CRUD methods inherited from BaseMapper for HsSysUser.
 */
public interface HsSysUserMapper extends BaseMapper<HsSysUser> {
}
