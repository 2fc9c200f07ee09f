package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataHour;

/**
 * <p>
 * 液位小时数据 服务类
 * </p>
 *
 */
public interface WaterLevelRealDataHourService extends IService<WaterLevelRealDataHour> {


}
