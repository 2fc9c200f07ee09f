/*
 * Exposes alarm readings through the inherited generic MyBatis-Plus query and page methods. The
 * cycle service uses these to list readings by cycle id.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmRecord;
import com.valdanix.zgd.basic.dao.mapper.HsFactorAlarmRecordMapper;
import com.valdanix.zgd.basic.service.HsFactorAlarmRecordService;

import org.springframework.stereotype.Service;

@Service
public class HsFactorAlarmRecordServiceImpl extends ServiceImpl<HsFactorAlarmRecordMapper, HsFactorAlarmRecord> implements HsFactorAlarmRecordService {
}
