package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataAllFactory;

/**
 * <p>
 * 水量水质总厂 服务类
 * </p>
 *
 */
public interface WaterQualityRealDataAllFactoryService extends IService<WaterQualityRealDataAllFactory> {


}
