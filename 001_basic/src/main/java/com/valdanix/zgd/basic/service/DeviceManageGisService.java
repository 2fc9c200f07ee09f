/*
 * MyBatis-Plus service giving generic CRUD over DeviceManageGis entities, with no added methods.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.DeviceManageGis;

public interface DeviceManageGisService extends IService<DeviceManageGis> {
}
