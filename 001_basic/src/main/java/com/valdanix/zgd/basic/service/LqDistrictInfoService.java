package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.LqDistrictInfo;

/**
 * <p>
 * 排水分区表 服务类
 * </p>
 *
 */
public interface LqDistrictInfoService extends IService<LqDistrictInfo> {

}
