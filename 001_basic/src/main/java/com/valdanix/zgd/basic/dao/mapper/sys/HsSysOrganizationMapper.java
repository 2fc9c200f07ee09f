package com.valdanix.zgd.basic.dao.mapper.sys;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;

/**
 * Only the generic CRUD methods inherited from BaseMapper for HsSysOrganization.
 */
public interface HsSysOrganizationMapper extends BaseMapper<HsSysOrganization> {
}
