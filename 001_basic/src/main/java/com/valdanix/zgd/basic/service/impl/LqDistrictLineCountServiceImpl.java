package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.LqDistrictLineCount;
import com.valdanix.zgd.basic.dao.mapper.LqDistrictLineCountMapper;
import com.valdanix.zgd.basic.service.LqDistrictLineCountService;

import org.springframework.stereotype.Service;

/**
 * 分区线统计
 **/
@Service
public class LqDistrictLineCountServiceImpl extends ServiceImpl<LqDistrictLineCountMapper, LqDistrictLineCount> implements LqDistrictLineCountService {

}
