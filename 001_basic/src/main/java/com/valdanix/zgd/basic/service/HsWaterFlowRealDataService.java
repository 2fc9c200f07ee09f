/*
 * Declares a filtered current page and its Workbook export for HsWaterFlowRealData. It also
 * declares a per-id history page, export and curve, all bounded by Long start and end times.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.common.api.Result;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 流量例表 服务类
 * </p>
 *
 */
public interface HsWaterFlowRealDataService extends IService<HsWaterFlowRealData> {

    Result getFlowPage(Page page, String name, String wellCode, Integer alarmStatus, Boolean deviceStatus);

    Workbook export(String name, String wellCode, Integer alarmStatus, Boolean deviceStatus);

    Result getHisFlowPage(Page page, Integer id, Long startTime, Long endTime);

    Workbook historyExport(Integer id, Long startTime, Long endTime);

    Result getHisFlowCurve(Integer id, Long startTime, Long endTime);

    /**
     * Takes its range as the Long pair ss and ee, alongside an Integer station and an Integer
     * type, and answers with an untyped Result.
     */
    Result inflowInfiltra(Long ss, Long ee, Integer station, Integer type);
}
