package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.ManHolePointLevelData;

/**
 * <p>
 * 井点位液位数据 服务类
 * </p>
 *
 */
public interface ManHolePointLevelDataService extends IService<ManHolePointLevelData> {


}
