package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.ManHoleSituQualityData;

/**
 * <p>
 * 井点位水质数据 服务类
 * </p>
 *
 */
public interface ManHoleSituQualityDataService extends IService<ManHoleSituQualityData> {


}
