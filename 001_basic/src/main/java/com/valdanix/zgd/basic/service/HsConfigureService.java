package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsConfigure;

/**
 * <p>
 * 配置表 服务类
 * </p>
 *
 */
public interface HsConfigureService extends IService<HsConfigure> {

}
