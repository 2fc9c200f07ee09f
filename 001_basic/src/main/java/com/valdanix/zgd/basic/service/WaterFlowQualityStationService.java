/*
 * Declares the flow-quality station service. It covers paged listing with export, batch delete,
 * uniqueness-style checks, add-or-update from a detail DTO, detail lookups by id or code, and
 * district-level queries. Listing and export share filters, so a new filter usually belongs on
 * both.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.WaterFlowQualityDetailDTO;
import com.valdanix.zgd.basic.dao.entity.WaterFlowQualityStation;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 污水厂流量流速一体化工厂 服务类
 * </p>
 *
 */
public interface WaterFlowQualityStationService extends IService<WaterFlowQualityStation> {

    /**
     * Takes the same code, isOnline and stationCode filters as exportWaterFlow.
     */
    Result getAllByPage(Page page, String code, Boolean isOnline, String stationCode);

    Result deleteByIds(List<Integer> ids);

    /**
     * Each judge method pairs the value being checked with an Integer id.
     */
    Result judgeCode(String code, Integer id);

    Result judgeName(String name, Integer id);

    Result judgeManHole(String manHoleCode, Integer id);

    /**
     * Only this station type has a line-code check alongside the manhole check.
     */
    Result judgeLine(String lineCode, Integer id);

    Result addOrUpdate(WaterFlowQualityDetailDTO dto);

    Result getDetail(Integer id);

    Result getDetailByCode(String code);

    Workbook exportWaterFlow(String code, Boolean isOnline, String stationCode);

    Result getList();

    /**
     * Takes a Long start and end time.
     */
    Result getLastDataByDistrictName(Long startTime, Long endTime);

    Result getBindDistrictStations();
}
