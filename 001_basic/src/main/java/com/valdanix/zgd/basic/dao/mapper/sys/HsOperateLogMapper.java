package com.valdanix.zgd.basic.dao.mapper.sys;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.sys.HsOperateLog;

/**
 * Only the generic CRUD methods inherited from BaseMapper for HsOperateLog.
 */
public interface HsOperateLogMapper extends BaseMapper<HsOperateLog> {
}
