package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.DeviceManageGis;
import com.valdanix.zgd.basic.dao.mapper.DeviceManageGisMapper;
import com.valdanix.zgd.basic.service.DeviceManageGisService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 设备与gis关联 服务实现类
 * </p>
 *
 */
@Service
public class DeviceManageGisServiceImpl extends ServiceImpl<DeviceManageGisMapper, DeviceManageGis> implements DeviceManageGisService {

}
