package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsRoadAPoint;

/**
 * <p>
 * 道路与路单点关联 Mapper 接口
 * </p>
 *
 */
public interface HsRoadAPointMapper extends BaseMapper<HsRoadAPoint> {

}
