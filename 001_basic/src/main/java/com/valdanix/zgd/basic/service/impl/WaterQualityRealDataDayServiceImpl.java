/*
 * Spring service for WaterQualityRealDataDay records with an empty body. Its operations are the
 * inherited MyBatis-Plus ServiceImpl methods over the matching mapper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataDay;
import com.valdanix.zgd.basic.dao.mapper.WaterQualityRealDataDayMapper;
import com.valdanix.zgd.basic.service.WaterQualityRealDataDayService;

import org.springframework.stereotype.Service;

@Service
public class WaterQualityRealDataDayServiceImpl extends ServiceImpl<WaterQualityRealDataDayMapper, WaterQualityRealDataDay> implements WaterQualityRealDataDayService {

}
