/*
 * Spring service for WaterFlowRealDataHour records that adds nothing. All data access comes from
 * the MyBatis-Plus ServiceImpl methods it inherits.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataHour;
import com.valdanix.zgd.basic.dao.mapper.WaterFlowRealDataHourMapper;
import com.valdanix.zgd.basic.service.WaterFlowRealDataHourService;

import org.springframework.stereotype.Service;

@Service
public class WaterFlowRealDataHourServiceImpl extends ServiceImpl<WaterFlowRealDataHourMapper, WaterFlowRealDataHour> implements WaterFlowRealDataHourService {

}
