package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.LqDistrictLineCount;

/**
 * <p>
 * 排水分区VS管段汇总表 服务类
 * </p>
 *
 */
public interface LqDistrictLineCountService extends IService<LqDistrictLineCount> {

}
