/*
 * Spring bean implementing WyLine2dService; every operation is inherited from MyBatis-Plus
 * ServiceImpl, which queries through WyLine2dMapper.
 */
package com.valdanix.zgd.basic.service.gis_table.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyLine2d;
import com.valdanix.zgd.basic.dao.mapper.gis_table.WyLine2dMapper;
import com.valdanix.zgd.basic.service.gis_table.WyLine2dService;

import org.springframework.stereotype.Service;

@Service
public class WyLine2dServiceImpl extends ServiceImpl<WyLine2dMapper, WyLine2d> implements WyLine2dService {
}
