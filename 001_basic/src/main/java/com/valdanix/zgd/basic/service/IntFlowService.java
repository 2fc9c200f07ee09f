/*
 * Unlike its neighbours, it extends no IService. Both methods take Long start and end bounds and
 * return Result.
 */
package com.valdanix.zgd.basic.service;

import com.valdanix.zgd.basic.api.dto.response.FlowMonitorDTO;
import com.valdanix.zgd.common.api.Result;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface IntFlowService {


    Result updateHtime(Long startTime, Long endTime);

    Result<FlowMonitorDTO> getFlowMonitor(String code, Long startTime, Long endTime, Integer type);
}
