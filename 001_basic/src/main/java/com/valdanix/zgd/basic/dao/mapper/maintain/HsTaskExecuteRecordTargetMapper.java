/*
 * Gives HsTaskExecuteRecordTarget only the generic create, read, update and delete methods of
 * MyBatis-Plus BaseMapper.
 */
package com.valdanix.zgd.basic.dao.mapper.maintain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecordTarget;

public interface HsTaskExecuteRecordTargetMapper extends BaseMapper<HsTaskExecuteRecordTarget> {
}
