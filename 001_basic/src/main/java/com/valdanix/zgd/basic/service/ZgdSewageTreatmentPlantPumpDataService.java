package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.ZgdSewageTreatmentPlantPumpData;

/**
 * 污水处理厂水泵数据Service接口
 */

public interface ZgdSewageTreatmentPlantPumpDataService extends IService<ZgdSewageTreatmentPlantPumpData> {

}
