package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.LqDistrictInfo;

/**
 * <p>
 * 初期雨水：管网范围管理mapper
 * </p>
 *
 */
public interface LqDistrictInfoMapper extends BaseMapper<LqDistrictInfo> {
}
