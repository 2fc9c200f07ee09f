/*
 * Declares the manhole level station service. It covers paged and list queries, export, batch
 * delete, code, name and manhole checks, add-or-update from WaterLevelDetailDTO, and detail
 * lookups by id or code.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO;
import com.valdanix.zgd.basic.dao.entity.WaterPointLevelStation;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 井点位液位测试站 服务类
 * </p>
 *
 */
public interface WaterPointLevelStationService extends IService<WaterPointLevelStation> {

    /**
     * Adds an Integer type filter and a stationCode filter; exportWaterLevel takes the same four
     * filters.
     */
    Result getAllByPage(Page page, String code, Boolean isOnline, Integer type, String stationCode);

    /**
     * Takes a Page even though it is a list query, and it has no stationCode filter.
     */
    Result getAllByList(Page page, String code, Boolean isOnline, Integer type);

    Result deleteByIds(List<Integer> ids);

    Result judgeCode(String code, Integer id);

    Result judgeName(String name, Integer id);

    Result judgeManHole(String manHoleCode, Integer id);

    /**
     * Takes the whole detail DTO; whether it adds or updates is left to the implementation.
     */
    Result addOrUpdate(WaterLevelDetailDTO waterLevelDetailDTO);

    Result getDetail(Integer id);

    Result getDetailByCode(String code);

    Workbook exportWaterLevel(String code, Boolean isOnline, Integer type, String stationCode);

    Result getBindStation();
}
