/*
 * Serves hourly readings for one pumping station over a time range by passing the request
 * parameters to LqPumpingStationDataHourService and wrapping its line-chart response in
 * Result.success.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDataHourLineRes;
import com.valdanix.zgd.basic.service.LqPumpingStationDataHourService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/lqPumpingStationDataHour")
public class LqPumpingStationDataHourController {
    @Autowired
    private LqPumpingStationDataHourService pumpingStationDataHourService;

    /**
     * 泵站小时数据列表
     * @param beginTime
     * @param endTime
     * @param stationId
     * @return
     */
    @GetMapping("list")
    @ApiOperation("泵站小时数据列表")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "beginTime",value = "开始时间戳"),
            @ApiImplicitParam(name = "endTime",value = "结束时间戳"),
            @ApiImplicitParam(name = "stationId",value = "泵站id")
    })
    public Result<LqPumpingStationDataHourLineRes> list(Long beginTime, Long endTime, Integer stationId){
        // beginTime and endTime are timestamps bound as boxed Longs, so an omitted parameter
        // reaches the service as null. stationId is the numeric id, not the station code that the
        // real-time endpoints use.
        return  Result.success(pumpingStationDataHourService.listQuery(beginTime,endTime,stationId));
    }
}
