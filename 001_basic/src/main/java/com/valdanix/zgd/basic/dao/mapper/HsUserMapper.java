package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsUser;

/**
* <p>
* Mapper 接口
* </p>
*
*/
public interface HsUserMapper extends BaseMapper<HsUser> {

}
