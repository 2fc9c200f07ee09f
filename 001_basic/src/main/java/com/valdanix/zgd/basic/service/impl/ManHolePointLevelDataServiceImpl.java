/*
 * Spring service for ManHolePointLevelData rows. All of its CRUD behaviour comes from MyBatis-Plus
 * ServiceImpl over ManHolePointLevelDataMapper, with no custom methods of its own.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.ManHolePointLevelData;
import com.valdanix.zgd.basic.dao.mapper.ManHolePointLevelDataMapper;
import com.valdanix.zgd.basic.service.ManHolePointLevelDataService;

import org.springframework.stereotype.Service;

@Service
public class ManHolePointLevelDataServiceImpl extends ServiceImpl<ManHolePointLevelDataMapper, ManHolePointLevelData> implements ManHolePointLevelDataService {
}
