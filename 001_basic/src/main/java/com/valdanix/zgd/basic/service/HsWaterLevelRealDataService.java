/*
 * Declares the reads for HsWaterLevelRealData: a filtered current page with its Workbook export,
 * plus a per-id history page, export and curve. The history methods are bounded by Long start and
 * end times.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;
import com.valdanix.zgd.common.api.Result;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 液位计实时数据 服务类
 * </p>
 *
 */
public interface HsWaterLevelRealDataService extends IService<HsWaterLevelRealData> {

    Result getWaterLevelPage(Page page, String name, String wellCode, Integer alarmStatus,Boolean deviceStatus);

    Workbook export(String name, String wellCode, Integer alarmStatus,Boolean deviceStatus);

    Result getHisWaterLevelPage(Page page, Integer id, Long startTime, Long endTime);

    Workbook historyExport(Integer id, Long startTime, Long endTime);

    /**
     * Unlike the untyped Result of the rain and flow curve methods, this one declares
     * Result<CureDTO>, the same type HsPointService uses for appManHoleCure.
     */
    Result<CureDTO> getHisWaterLevelCurveNew(Integer id, Long startTime, Long endTime);
}
