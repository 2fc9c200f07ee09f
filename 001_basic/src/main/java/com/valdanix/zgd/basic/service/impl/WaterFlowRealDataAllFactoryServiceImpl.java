/*
 * Spring service for WaterFlowRealDataAllFactory records with no logic of its own. Every read and
 * write comes from the inherited MyBatis-Plus ServiceImpl methods over its mapper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataAllFactory;
import com.valdanix.zgd.basic.dao.mapper.WaterFlowRealDataAllFactoryMapper;
import com.valdanix.zgd.basic.service.WaterFlowRealDataAllFactoryService;

import org.springframework.stereotype.Service;

@Service
public class WaterFlowRealDataAllFactoryServiceImpl extends ServiceImpl<WaterFlowRealDataAllFactoryMapper, WaterFlowRealDataAllFactory> implements WaterFlowRealDataAllFactoryService {

}
