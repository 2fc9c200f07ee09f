/*
 * Exposes daily rain data through the generic MyBatis-Plus CRUD service over RainRealDataDayMapper
 * and adds no methods of its own.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.RainRealDataDay;
import com.valdanix.zgd.basic.dao.mapper.RainRealDataDayMapper;
import com.valdanix.zgd.basic.service.RainRealDataDayService;

import org.springframework.stereotype.Service;

@Service
public class RainRealDataDayServiceImpl extends ServiceImpl<RainRealDataDayMapper, RainRealDataDay> implements RainRealDataDayService {
}
