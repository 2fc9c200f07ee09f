package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsEntityAUser;

/**
 * <p>
 * A库泛型用户表 Mapper 接口
 * </p>
 *
 */
public interface HsEntityAUserMapper extends BaseMapper<HsEntityAUser> {


}
