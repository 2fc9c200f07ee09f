package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataDay;

/**
 * <p>
 * 水质日数据 服务类
 * </p>
 *
 */
public interface WaterQualityRealDataDayService extends IService<WaterQualityRealDataDay> {


}
