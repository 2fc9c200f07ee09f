package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsRoadAPoint;

/**
 * <p>
 * 道路点表 服务类
 * </p>
 *
 */
public interface HsRoadAPointService extends IService<HsRoadAPoint> {

}
