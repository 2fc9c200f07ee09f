/*
 * Spring bean implementing Net2dService; every operation is inherited from MyBatis-Plus
 * ServiceImpl, which queries through Net2dMapper.
 */
package com.valdanix.zgd.basic.service.gis_table.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.gis_table.Net2d;
import com.valdanix.zgd.basic.dao.mapper.gis_table.Net2dMapper;
import com.valdanix.zgd.basic.service.gis_table.Net2dService;

import org.springframework.stereotype.Service;

@Service
public class Net2dServiceImpl extends ServiceImpl<Net2dMapper, Net2d> implements Net2dService {
}
