/*
 * Spring service for WaterFlowRealDataDay records that adds nothing. All data access comes from
 * the MyBatis-Plus ServiceImpl methods it inherits.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataDay;
import com.valdanix.zgd.basic.dao.mapper.WaterFlowRealDataDayMapper;
import com.valdanix.zgd.basic.service.WaterFlowRealDataDayService;

import org.springframework.stereotype.Service;

@Service
public class WaterFlowRealDataDayServiceImpl extends ServiceImpl<WaterFlowRealDataDayMapper, WaterFlowRealDataDay> implements WaterFlowRealDataDayService {

}
