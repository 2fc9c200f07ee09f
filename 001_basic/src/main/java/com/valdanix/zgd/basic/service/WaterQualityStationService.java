/*
 * Declares the water quality station service. It extends both IService and CommonService for this
 * entity, so implementations must satisfy both. It covers paged listing with export, a list query,
 * batch delete, add-or-update, detail lookups, checks, and a water-level export, template and
 * import.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.response.BindStationStateDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityDetailDTO;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.service.helper.CommonService;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 水质测试站 服务类
 * </p>
 *
 */
public interface WaterQualityStationService extends IService<WaterQualityStation>, CommonService<WaterQualityStation> {

    /**
     * Returns an IPage of detail DTOs rather than a Result; export takes the same three filters.
     */
    IPage<WaterQualityDetailDTO> getAllByPage(Page page, String code, Boolean isOnline, String stationCode);

    Workbook export(String code, Boolean isOnline, String stationCode);

    /**
     * Unlike the paged query, this has no stationCode filter.
     */
    List<WaterQualityDetailDTO> getList(String code, Boolean isOnline);

    Result deleteByIds(List<Integer> ids);

    Result addOrUpdate(WaterQualityDetailDTO waterQualityDetailDTO);

    Result getDetail(Integer id);

    Workbook exportWaterLevel(String stationCode);

    /**
     * Produces the blank workbook whose counterpart upload goes to importWaterLevel.
     */
    Workbook exportWaterLevelTemplate();

    /**
     * Takes the uploaded MultipartFile and reports the outcome as a Result.
     */
    Result importWaterLevel(MultipartFile file);

    Result judgeCode(String code, Integer id);

    Result judgeName(String name, Integer id);

    Result judgeManHole(String manHoleCode, Integer id);

    Result<WaterQualityDetailDTO> getDetailByCode(String code);

    Result<BindStationStateDTO> getBindStation();

    /**
     * An untyped Result.
     */
    Result getAllByListContainDdl();
}
