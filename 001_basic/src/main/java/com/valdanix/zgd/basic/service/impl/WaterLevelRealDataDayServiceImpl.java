/*
 * Spring service for WaterLevelRealDataDay records with an empty body. Its operations are the
 * inherited MyBatis-Plus ServiceImpl methods over the matching mapper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataDay;
import com.valdanix.zgd.basic.dao.mapper.WaterLevelRealDataDayMapper;
import com.valdanix.zgd.basic.service.WaterLevelRealDataDayService;

import org.springframework.stereotype.Service;

@Service
public class WaterLevelRealDataDayServiceImpl extends ServiceImpl<WaterLevelRealDataDayMapper, WaterLevelRealDataDay>
        implements WaterLevelRealDataDayService {

}
