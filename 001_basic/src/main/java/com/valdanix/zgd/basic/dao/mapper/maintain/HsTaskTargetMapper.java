/*
 * Gives HsTaskTarget only the generic CRUD methods of MyBatis-Plus BaseMapper.
 */
package com.valdanix.zgd.basic.dao.mapper.maintain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskTarget;

public interface HsTaskTargetMapper extends BaseMapper<HsTaskTarget> {
}
