package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataHour;

/**
 * <p>
 * 水量小时数据 服务类
 * </p>
 *
 */
public interface WaterFlowRealDataHourService extends IService<WaterFlowRealDataHour> {


}
