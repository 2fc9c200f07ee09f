/*
 * Spring service giving LqDistrictPoint entities MyBatis-Plus's generic CRUD operations through
 * LqDistrictPointMapper, with no methods of its own.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.LqDistrictPoint;
import com.valdanix.zgd.basic.dao.mapper.LqDistrictPointMapper;
import com.valdanix.zgd.basic.service.LqDistrictPointService;

import org.springframework.stereotype.Service;

@Service
public class LqDistrictPointServiceImpl extends ServiceImpl<LqDistrictPointMapper, LqDistrictPoint> implements LqDistrictPointService {
}
