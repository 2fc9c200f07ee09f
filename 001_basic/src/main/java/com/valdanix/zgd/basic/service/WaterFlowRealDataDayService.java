package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataDay;

/**
 * <p>
 * 水量日数据 服务类
 * </p>
 *
 */
public interface WaterFlowRealDataDayService extends IService<WaterFlowRealDataDay> {


}
