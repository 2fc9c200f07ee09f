/*
 * Provides the inherited MyBatis-Plus create, read, update and delete operations for
 * HsDeviceAlarmCycleRecord rows via its mapper, defining no methods beyond those.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsDeviceAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.mapper.HsDeviceAlarmCycleRecordMapper;
import com.valdanix.zgd.basic.service.HsDeviceAlarmCycleRecordService;

import org.springframework.stereotype.Service;

@Service
public class HsDeviceAlarmCycleRecordServiceImpl extends ServiceImpl<HsDeviceAlarmCycleRecordMapper, HsDeviceAlarmCycleRecord> implements HsDeviceAlarmCycleRecordService {

}
