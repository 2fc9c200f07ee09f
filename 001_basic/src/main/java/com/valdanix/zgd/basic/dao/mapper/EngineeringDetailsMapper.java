/*
 * Exposes only the inherited MyBatis-Plus CRUD for EngineeringDetails entities.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.EngineeringDetails;

public interface EngineeringDetailsMapper extends BaseMapper<EngineeringDetails> {


}
