package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsManHoleData;

/**
 * <p>
 * 外力实时数据表 服务类
 * </p>
 *
 */
public interface HsManHoleDataService extends IService<HsManHoleData> {

}
