package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataDay;

/**
 * <p>
 * 液位日数据 服务类
 * </p>
 *
 */
public interface WaterLevelRealDataDayService extends IService<WaterLevelRealDataDay> {


}
