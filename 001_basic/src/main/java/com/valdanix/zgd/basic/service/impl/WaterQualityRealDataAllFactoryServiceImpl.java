/*
 * Spring service for WaterQualityRealDataAllFactory records that declares no methods. All
 * persistence comes from the inherited MyBatis-Plus ServiceImpl over its mapper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataAllFactory;
import com.valdanix.zgd.basic.dao.mapper.WaterQualityRealDataAllFactoryMapper;
import com.valdanix.zgd.basic.service.WaterQualityRealDataAllFactoryService;

import org.springframework.stereotype.Service;

@Service
public class WaterQualityRealDataAllFactoryServiceImpl extends ServiceImpl<WaterQualityRealDataAllFactoryMapper, WaterQualityRealDataAllFactory> implements WaterQualityRealDataAllFactoryService {

}
