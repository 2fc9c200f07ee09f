/*
 * Spring service for WaterLevelRealDataHour records with an empty body. Its operations are the
 * inherited MyBatis-Plus ServiceImpl methods over the matching mapper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataHour;
import com.valdanix.zgd.basic.dao.mapper.WaterLevelRealDataHourMapper;
import com.valdanix.zgd.basic.service.WaterLevelRealDataHourService;

import org.springframework.stereotype.Service;

@Service
public class WaterLevelRealDataHourServiceImpl extends ServiceImpl<WaterLevelRealDataHourMapper, WaterLevelRealDataHour>
        implements WaterLevelRealDataHourService {

}
