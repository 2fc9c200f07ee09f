/*
 * Declares the real-time rain data service, adding one weather-info query returned as an untyped
 * Result.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.RealRainData;
import com.valdanix.zgd.common.api.Result;

/**
 * <p>
 * 雨量实时数据 服务类
 * </p>
 *
 */
public interface RealRainDataService extends IService<RealRainData> {

    Result getWeatherInfo();
}
