/*
 * Level-station data access: BaseMapper CRUD, updates keyed by id or code, threshold listings
 * filtered by code, name and status, and detail queries driven by a QueryWrapper passed as ew. The
 * threshold filters and the detail wrapper each back one paged and one unpaged method, so a caller
 * can reuse one set of filters for both.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.ManHoleThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.ManHoleThresholdExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelContainSZDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO1;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * Mapper 接口
 * </p>
 *
 */
public interface HsWaterLevelStationMapper extends BaseMapper<HsWaterLevelStation> {

    /**
     * Only the id is passed, and nothing is returned.
     */
    void updateGisId(@Param("id") Integer id);

    /**
     * It takes the same three filters as manHoleThresholdExportData, so an export can repeat what
     * a page showed.
     */
    IPage<ManHoleThresholdDTO> manHoleThreshold(Page page,@Param("code") String code,
                                                @Param("name") String name,
                                                @Param("status") Integer status);

    /**
     * It is unpaged and returns every row that matches the filters.
     */
    List<ManHoleThresholdExportDTO> manHoleThresholdExportData(
            @Param("code") String code,
            @Param("name") String name,
            @Param("status" )Integer status);

    /**
     * The update is keyed by code, and its void return gives no count.
     */
    void updatePointCode(@Param("code") String code);
    /**
     * The name ew is the MyBatis-Plus wrapper parameter, which lets the statement splice in the
     * wrapper's conditions, and the Page argument adds the paging.
     */
    IPage<WaterLevelDetailDTO> getPage(Page page, @Param("ew")QueryWrapper<WaterLevelDetailDTO> queryWrapper);
    /**
     * It uses the same wrapper shape as getPage, without paging.
     */
    List<WaterLevelDetailDTO> getList(@Param("ew")QueryWrapper<WaterLevelDetailDTO> queryWrapper);

    /**
     * The wrapper is typed on WaterLevelContainSZDTO while the rows come back as
     * WaterLevelDetailDTO; for a non-lambda QueryWrapper the type argument does not change the
     * column text.
     */
    List<WaterLevelDetailDTO> getAllByListContainSZ(@Param("ew")QueryWrapper<WaterLevelContainSZDTO> queryWrapper);
    // 实时巡检井盖
     List<WaterLevelDetailDTO1> realTimeInspectionWell(@Param("stationName") String stationName);

    /**
     * This returns the affected-row count.
     */
    int updateUpdateTime(@Param("code") String code);
}
