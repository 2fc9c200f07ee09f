/*
 * Spring service giving LqDistrictInfo entities MyBatis-Plus's generic CRUD operations through
 * LqDistrictInfoMapper, with no methods of its own.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.LqDistrictInfo;
import com.valdanix.zgd.basic.dao.mapper.LqDistrictInfoMapper;
import com.valdanix.zgd.basic.service.LqDistrictInfoService;

import org.springframework.stereotype.Service;

@Service
public class LqDistrictInfoServiceImpl extends ServiceImpl<LqDistrictInfoMapper, LqDistrictInfo> implements LqDistrictInfoService {

}
