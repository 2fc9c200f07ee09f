/*
 * Spring service for WaterQualityRealDataHour records with an empty body. Its operations are the
 * inherited MyBatis-Plus ServiceImpl methods over the matching mapper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataHour;
import com.valdanix.zgd.basic.dao.mapper.WaterQualityRealDataHourMapper;
import com.valdanix.zgd.basic.service.WaterQualityRealDataHourService;

import org.springframework.stereotype.Service;

@Service
public class WaterQualityRealDataHourServiceImpl extends ServiceImpl<WaterQualityRealDataHourMapper, WaterQualityRealDataHour> implements WaterQualityRealDataHourService {

}
