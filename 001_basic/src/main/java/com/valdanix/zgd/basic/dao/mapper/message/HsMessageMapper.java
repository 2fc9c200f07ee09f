package com.valdanix.zgd.basic.dao.mapper.message;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.message.HsMessage;

/**
 * Only the generic CRUD methods inherited from BaseMapper for HsMessage.
 */
public interface HsMessageMapper extends BaseMapper<HsMessage> {
}
