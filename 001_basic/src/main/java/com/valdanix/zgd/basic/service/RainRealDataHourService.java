package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.RainRealDataHour;

/**
 * <p>
 * 雨量小时数据 服务类
 * </p>
 *
 */
public interface RainRealDataHourService extends IService<RainRealDataHour> {


}
