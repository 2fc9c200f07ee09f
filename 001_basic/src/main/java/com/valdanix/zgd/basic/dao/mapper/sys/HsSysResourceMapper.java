package com.valdanix.zgd.basic.dao.mapper.sys;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysResource;

/**
 * Only the generic CRUD methods inherited from BaseMapper for HsSysResource.
 */
public interface HsSysResourceMapper extends BaseMapper<HsSysResource> {
}
