package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsLineData;

/**
 * <p>
 * 管段实时数据表 服务类
 * </p>
 *
 */
public interface HsLineDataService extends IService<HsLineData> {

}
