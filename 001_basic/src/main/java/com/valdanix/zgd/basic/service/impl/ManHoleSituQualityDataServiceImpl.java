/*
 * Spring service for ManHoleSituQualityData rows. It adds nothing beyond the generic MyBatis-Plus
 * ServiceImpl operations provided through ManHoleSituQualityDataMapper.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.ManHoleSituQualityData;
import com.valdanix.zgd.basic.dao.mapper.ManHoleSituQualityDataMapper;
import com.valdanix.zgd.basic.service.ManHoleSituQualityDataService;

import org.springframework.stereotype.Service;

@Service
public class ManHoleSituQualityDataServiceImpl extends ServiceImpl<ManHoleSituQualityDataMapper, ManHoleSituQualityData> implements ManHoleSituQualityDataService {
}
