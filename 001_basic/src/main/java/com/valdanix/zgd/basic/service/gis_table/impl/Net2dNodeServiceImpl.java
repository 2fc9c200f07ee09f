/*
 * Spring bean implementing Net2dNodeService; every operation is inherited from MyBatis-Plus
 * ServiceImpl, which queries through Net2dNodeMapper.
 */
package com.valdanix.zgd.basic.service.gis_table.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.gis_table.Net2dNode;
import com.valdanix.zgd.basic.dao.mapper.gis_table.Net2dNodeMapper;
import com.valdanix.zgd.basic.service.gis_table.Net2dNodeService;

import org.springframework.stereotype.Service;

@Service
public class Net2dNodeServiceImpl extends ServiceImpl<Net2dNodeMapper, Net2dNode> implements Net2dNodeService {
}
