/*
 * Exposes hourly rain data through the generic MyBatis-Plus CRUD service over
 * RainRealDataHourMapper and declares no methods of its own.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.RainRealDataHour;
import com.valdanix.zgd.basic.dao.mapper.RainRealDataHourMapper;
import com.valdanix.zgd.basic.service.RainRealDataHourService;

import org.springframework.stereotype.Service;

@Service
public class RainRealDataHourServiceImpl extends ServiceImpl<RainRealDataHourMapper, RainRealDataHour> implements RainRealDataHourService {
}
