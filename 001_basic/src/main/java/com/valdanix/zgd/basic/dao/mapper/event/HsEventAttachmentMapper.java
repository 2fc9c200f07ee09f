/*
 * Gives HsEventAttachment the generic create, read, update and delete methods of MyBatis-Plus
 * BaseMapper.
 */
package com.valdanix.zgd.basic.dao.mapper.event;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.event.HsEventAttachment;

public interface HsEventAttachmentMapper extends BaseMapper<HsEventAttachment> {
}
