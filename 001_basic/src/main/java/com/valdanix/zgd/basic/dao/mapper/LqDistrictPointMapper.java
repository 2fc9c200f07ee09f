package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.LqDistrictPoint;

/**
 * <p>
 * 初期雨水：管网井点位mapper
 * </p>
 *
 */
public interface LqDistrictPointMapper extends BaseMapper<LqDistrictPoint> {
}
