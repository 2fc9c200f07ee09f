package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmRecord;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface HsFactorAlarmRecordService extends IService<HsFactorAlarmRecord> {

}
