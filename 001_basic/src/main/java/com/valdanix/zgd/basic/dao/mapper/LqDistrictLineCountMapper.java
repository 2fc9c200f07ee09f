package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.LqDistrictLineCount;

/**
 * <p>
 * 初期雨水：管网长度mapper
 * </p>
 *
 */
public interface LqDistrictLineCountMapper extends BaseMapper<LqDistrictLineCount> {
}
