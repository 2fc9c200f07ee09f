package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsHealthValue;

/**
 * <p>
 * 健康值表 服务类
 * </p>
 *
 */
public interface HsHealthValueService extends IService<HsHealthValue> {

}
