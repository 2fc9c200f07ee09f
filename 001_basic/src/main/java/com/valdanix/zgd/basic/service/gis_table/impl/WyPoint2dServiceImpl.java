/*
 * Spring bean implementing WyPoint2dService; every operation is inherited from MyBatis-Plus
 * ServiceImpl, which queries through WyPoint2dMapper.
 */
package com.valdanix.zgd.basic.service.gis_table.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint2d;
import com.valdanix.zgd.basic.dao.mapper.gis_table.WyPoint2dMapper;
import com.valdanix.zgd.basic.service.gis_table.WyPoint2dService;

import org.springframework.stereotype.Service;

@Service
public class WyPoint2dServiceImpl extends ServiceImpl<WyPoint2dMapper, WyPoint2d> implements WyPoint2dService {
}
