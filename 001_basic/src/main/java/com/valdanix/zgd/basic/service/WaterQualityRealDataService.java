/*
 * Declares the real-time water quality service. It has a current-data page with matching export, a
 * history page with matching export, a history curve, two rain-sewage mixing queries and a today
 * summary.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityRealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityTodayDataDTO;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.common.api.Result;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 水质实时数据 服务类
 * </p>
 *
 */
public interface WaterQualityRealDataService extends IService<WaterQualityRealData> {

    /**
     * Filters by name, wellCode, Integer alarmStatus and Boolean deviceStatus; export takes the
     * same four filters without the page.
     */
    IPage<WaterQualityRealDataDTO> getWaterQualityPage(Page page, String name, String wellCode, Integer alarmStatus, Boolean deviceStatus);

    Workbook export(String name, String wellCode, Integer alarmStatus, Boolean deviceStatus);

    /**
     * The history page and historyExport share the stationId and Long time range.
     */
    IPage<RealDataDTO> getHisWaterQualityPage(Page page, Integer stationId, Long startTime, Long endTime);

    Workbook historyExport(Integer stationId, Long startTime, Long endTime);

    /**
     * Returns a CureDTO directly rather than a Result.
     */
    CureDTO getHisWaterQualityCurveNew(Integer stationId, Long startTime, Long endTime);

    /**
     * Takes Long bounds ss and ee, a stationCode and an Integer type; rainSewageMixingDDL has the
     * identical signature.
     */
    Result rainSewageMixing(Long ss, Long ee, String stationCode, Integer type);

    Result rainSewageMixingDDL(Long ss, Long ee, String stationCode, Integer type);

    /**
     * Takes a Long start and end time and returns its DTO directly.
     */
    WaterQualityTodayDataDTO getTodayData(Long startTime, Long endTime);
}
