/*
 * Spring bean implementing WyPoint2dNewService with only the inherited MyBatis-Plus CRUD over
 * WyPoint2dNewMapper.
 */
package com.valdanix.zgd.basic.service.gis_table.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint2dNew;
import com.valdanix.zgd.basic.dao.mapper.gis_table.WyPoint2dNewMapper;
import com.valdanix.zgd.basic.service.gis_table.WyPoint2dNewService;

import org.springframework.stereotype.Service;

/**
 * Unlike the services tagged with mysql, this class selects the "gis-database" data source.
 */
@DS("gis-database")
@Service
public class WyPoint2dNewServiceImpl extends ServiceImpl<WyPoint2dNewMapper, WyPoint2dNew> implements WyPoint2dNewService {
}
