package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsRoadAPoint;
import com.valdanix.zgd.basic.dao.mapper.HsRoadAPointMapper;
import com.valdanix.zgd.basic.service.HsRoadAPointService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 道路点表 服务实现类
 * </p>
 *
 */
@Service
public class HsRoadAPointServiceImpl extends ServiceImpl<HsRoadAPointMapper, HsRoadAPoint> implements HsRoadAPointService {

}
