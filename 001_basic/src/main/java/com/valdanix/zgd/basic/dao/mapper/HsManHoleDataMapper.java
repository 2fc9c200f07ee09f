/*
 * Provides only inherited MyBatis-Plus CRUD for HsManHoleData entities.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsManHoleData;

public interface HsManHoleDataMapper extends BaseMapper<HsManHoleData> {

}
