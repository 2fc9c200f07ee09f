/*
 * Declares alarm configuration for manholes, lines, water quality and waterlog monitors. Manholes,
 * lines and water quality each get a paged threshold query, a POI Workbook export that takes the
 * same filters without the page, a threshold setter, and a pair of methods to assign and look up
 * contact users. Waterlog monitors get only the contact pair.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.ConcatUserDTO;
import com.valdanix.zgd.basic.api.dto.response.LineThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public interface AlarmService {

    Result manHoleThreshold(Page page, String code, String name, Integer status);

    Workbook manholeExport(String code, String name, Integer status);

    Result manHoleThresholdSet(String code, String level, String fullAlert, Integer status);

    Result manHoleAPeople(ConcatUserDTO concatUser);

    Result lineAPeople(ConcatUserDTO concatUser);

    Result lineThresholdSet(String code, String full, String flow, Integer status);

    /**
     * Filter order here is name, status, code, unlike manHoleThreshold's code, name, status, so
     * positional callers must not swap them.
     */
    Result<IPage<LineThresholdDTO>> lineThreshold(Page page, String name, Integer status, String code);

    Workbook lineThresholdExport(String name, Integer status, String code);

    Result<List<SysUserDTO>> getManHoleConcatUsers(String code);

    Result<List<SysUserDTO>> getLineConcatUsers(String code);

    Result waterQualityThreshold(Page page, String code, String name, Integer status);

    Workbook waterQualityThresholdExport(String code, String name, Integer status);

    /**
     * Limits arrive as strings in lower/upper pairs, and status sits between the pH and turbidity
     * pairs, so argument order matters.
     */
    Result waterQualityThresholdSet(String code, String nhLowerLimit, String nhUpperLimit, String pLowerLimit,String pUpperLimit
            ,String codLowerLimit,String codUpperLimit,String phLowerLimit,String phUpperLimit,Integer status,
            String turbidityLowerLimit,String turbidityUpperLimit,String conductivityLowerLimit, String conductivityUpperLimit);

    Result waterQualityPeople(ConcatUserDTO concatUser);

    Result getWaterQualityConcatUsers(String code);

    Result waterlogMonitorPeople(ConcatUserDTO concatUser);

    Result getWaterlogMonitorConcatUsers(String code);
}
