package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsRoadALine;

/**
 * <p>
 * 道路线表 服务类
 * </p>
 *
 */
public interface HsRoadALineService extends IService<HsRoadALine> {

}
