/*
 * Extends both MyBatis-Plus IService and the project's CommonService for HsWaterFlowStation, so an
 * implementation must supply the members of both. It adds paging, batch delete, add-or-update from
 * a WaterFlowDetailDTO, detail by id or by code, MultipartFile import, Workbook exports and a
 * family of judge checks.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.WaterFlowDetailDTO;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.service.helper.CommonService;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 流量表 服务类
 * </p>
 *
 */
public interface HsWaterFlowStationService extends IService<HsWaterFlowStation>,CommonService<HsWaterFlowStation> {

    Result getAllByPage(Page page, String code, Boolean isOnline, String stationCode);

    Result deleteByIds(List<Integer> ids);

    Result addOrUpdate(WaterFlowDetailDTO waterFlowDetail);

    Result getDetail(Integer id);

    Result importWaterFlow(MultipartFile file);

    Workbook exportWaterFlowTemplate();

    Workbook exportWaterFlow(String code, Boolean isOnline, String stationCode);

    Result judgeCode(String code, Integer id);

    Result judgeName(String name, Integer id);

    /**
     * The judge checks all take a candidate String and an Integer id and return Result. This one
     * is keyed on a manhole code, and judgeLine is keyed on a line code.
     */
    Result judgeManHole(String manHoleCode, Integer id);

    Result judgeLine(String lineCode, Integer id);

    Result<WaterFlowDetailDTO> getDetailByCode(String code);
}
