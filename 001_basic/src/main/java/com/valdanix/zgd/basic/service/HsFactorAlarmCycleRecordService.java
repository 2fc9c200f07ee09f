/*
 * Extends the MyBatis-Plus service for HsFactorAlarmCycleRecord with paged queries, spreadsheet
 * exports and id-based actions. It also declares paging, export and relieve methods typed on
 * HsDeviceAlarmCycleRecord, so both record kinds are served through this one interface.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsDeviceAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmCycleRecord;
import com.valdanix.zgd.common.api.Result;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
 public interface HsFactorAlarmCycleRecordService extends IService<HsFactorAlarmCycleRecord> {


    Result getAllCycleRecordPage(Page page,String factor,String stationName,Long startTime,Long endTime,String entityCode,Integer type);

    /**
     * Takes the filter parameters of getAllCycleRecordPage without the Page and returns an Apache
     * POI Workbook instead of a Result.
     */
    Workbook export(String factor,String stationName,Long startTime,Long endTime,String entityCode,Integer type);

    Result relieveAlarm(Integer id);

    Result alarmDataPage(Page page,Integer id);

    Result alarmDataCure(Integer id);

    Result<IPage<HsDeviceAlarmCycleRecord>> getDeviceCycleRecordPage(Page page, String deviceName, Long startTime, Long endTime);

    Workbook deviceAlarmExport(String deviceName, Long startTime, Long endTime);

    Result relieveDeviceAlarm(Integer id);
}
