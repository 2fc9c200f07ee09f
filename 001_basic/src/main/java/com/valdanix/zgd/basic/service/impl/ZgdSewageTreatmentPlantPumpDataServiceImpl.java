/*
 * Spring service for sewage plant pump data. It adds no methods of its own, so all behavior is the
 * generic CRUD inherited from the MyBatis-Plus ServiceImpl for this mapper and entity.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantPumpData;
import com.valdanix.zgd.basic.dao.mapper.ZgdSewageTreatmentPlantPumpDataMapper;
import com.valdanix.zgd.basic.service.ZgdSewageTreatmentPlantPumpDataService;

import org.springframework.stereotype.Service;

@Service
public class ZgdSewageTreatmentPlantPumpDataServiceImpl extends ServiceImpl<ZgdSewageTreatmentPlantPumpDataMapper, ZgdSewageTreatmentPlantPumpData> implements ZgdSewageTreatmentPlantPumpDataService {
}
