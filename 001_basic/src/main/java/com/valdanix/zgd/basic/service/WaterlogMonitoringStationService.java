/*
 * Declares the waterlogging monitoring station service. It covers paged listing, three kinds of
 * workbook export, batch delete, add-or-update from a detail DTO, code and name checks, and detail
 * lookups by id or code.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.WaterlogMonitoringDetailDTO;
import com.valdanix.zgd.basic.dao.entity.WaterlogMonitoringStation;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 积水监测站 服务类
 * </p>
 *
 */
public interface WaterlogMonitoringStationService extends IService<WaterlogMonitoringStation> {

    /**
     * Online and openAlerm are Integers here, not Booleans as in the other station services; devId
     * is an extra filter.
     */
    Result getAllByPage(Page page, String code, Integer online, String name, Integer openAlerm, String devId);

    /**
     * Shares all five filters with getAllByPage, including devId.
     */
    Workbook thresholdExport(String code, Integer online, String name, Integer openAlerm, String devId);

    /**
     * dataExport and export both omit the devId filter.
     */
    Workbook dataExport(String code, Integer online, String name, Integer openAlerm);

    Workbook export(String code, Integer online, String name, Integer openAlerm);

    Result deleteByIds(List<Integer> ids);

    Result addOrUpdate(WaterlogMonitoringDetailDTO dto);

    Result getDetail(Integer id);

    Result judgeCode(String code, Integer id);

    Result judgeName(String name, Integer id);

    Result<WaterlogMonitoringDetailDTO> getDetailByCode(String code);

    /**
     * Filters only by code and name.
     */
    Result getList(String code, String name);
}
