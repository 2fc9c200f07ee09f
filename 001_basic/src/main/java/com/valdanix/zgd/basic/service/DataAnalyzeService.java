/*
 * Single query comparing data for one station and factor over a start to end range.
 */
package com.valdanix.zgd.basic.service;

import com.valdanix.zgd.common.api.Result;

public interface DataAnalyzeService {

    Result analyzeBySameStation(Integer stationId, Integer factorCode1, Long start, Long end);
}
