/*
 * Gives HsTaskExecutor only the generic CRUD methods of MyBatis-Plus BaseMapper.
 */
package com.valdanix.zgd.basic.dao.mapper.maintain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecutor;

public interface HsTaskExecutorMapper extends BaseMapper<HsTaskExecutor> {
}
