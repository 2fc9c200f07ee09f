/*
 * Declares the in-situ quality station service. It covers paged listing and export, an unpaged
 * list, batch delete, code, name and manhole checks, add-or-update from a detail DTO, and detail
 * lookups by id or code.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.WaterSituQualityDetailDTO;
import com.valdanix.zgd.basic.dao.entity.WaterSituQualityStation;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 一体化泵站 服务类
 * </p>
 *
 */
public interface WaterSituQualityStationService extends IService<WaterSituQualityStation> {
    /**
     * Takes the same code, isOnline and stationCode filters as export.
     */
    Result getAllByPage(Page page, String code, Boolean isOnline, String stationCode);

    /**
     * The unpaged list drops the stationCode filter.
     */
    Result getList(String code, Boolean isOnline);

    Workbook export(String code, Boolean isOnline, String stationCode);

    Result deleteByIds(List<Integer> ids);

    Result judgeCode(String code, Integer id);

    Result judgeName(String name, Integer id);

    Result judgeManHole(String manHoleCode, Integer id);

    Result addOrUpdate(WaterSituQualityDetailDTO waterSituQualityDetailDTO);

    Result getDetail(Integer id);

    Result getDetailByCode(String code);

    Result getBindStation();
}
