/*
 * Gives HsEventProcess only the generic CRUD methods of MyBatis-Plus BaseMapper.
 */
package com.valdanix.zgd.basic.dao.mapper.event;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.event.HsEventProcess;

public interface HsEventProcessMapper extends BaseMapper<HsEventProcess> {

}
