package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.RainRealDataDay;

/**
 * <p>
 * 雨量日数据 服务类
 * </p>
 *
 */
public interface RainRealDataDayService extends IService<RainRealDataDay> {


}
