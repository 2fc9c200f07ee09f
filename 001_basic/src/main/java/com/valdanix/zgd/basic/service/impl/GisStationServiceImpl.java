package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.service.GisStationService;

import org.springframework.stereotype.Service;

/**
 *  服务实现类
 * 
 */
@Service
public class GisStationServiceImpl extends ServiceImpl<GisStationMapper, GisStation> implements GisStationService {

}
