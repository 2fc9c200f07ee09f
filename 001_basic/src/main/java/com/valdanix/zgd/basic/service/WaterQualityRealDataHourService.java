package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataHour;

/**
 * <p>
 * 水质小时数据 服务类
 * </p>
 *
 */
public interface WaterQualityRealDataHourService extends IService<WaterQualityRealDataHour> {


}
