package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.LqDistrictPoint;

/**
 * <p>
 * 排水分区VS井点汇总表 服务类
 * </p>
 *
 */
public interface LqDistrictPointService extends IService<LqDistrictPoint> {

}
