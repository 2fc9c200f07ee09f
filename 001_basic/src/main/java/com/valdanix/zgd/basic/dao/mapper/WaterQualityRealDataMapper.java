/*
 * Queries river section water quality readings. It fetches the latest rows by device code or by
 * station id, and one station's history between two Long time bounds as a page, an export list or
 * a curve. It also returns the threshold row for a code and station, and a summary for today over
 * a time window.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityHistoryDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityTodayDataDTO;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 河流断面水质监测-实时数据 Mapper 接口
 * </p>
 *
 */
public interface WaterQualityRealDataMapper extends BaseMapper<WaterQualityRealData> {

    /**
     * Returns a list rather than one row, so callers must pick the element and handle an empty
     * list.
     */
    List<WaterQualityRealData> getLastOneByCode(@Param("code") String code);

    /**
     * The start and end values reach the statement as ss and ee, and the export and curve queries
     * below bind them under the same names.
     */
    IPage<RealDataDTO> getHisWaterQualityPage(Page page,@Param("id") Integer id,@Param("ss") Long start,@Param("ee") Long end);

    List<WaterQualityHistoryDataExportDTO> getHisWaterQualityExportData(@Param("id") Integer id,@Param("ss") Long start,@Param("ee") Long end);

    List<RealDataDTO> getHisWaterQualityCurve(@Param("id") Integer id,@Param("ss") Long start,@Param("ee") Long end);

    WaterQualityThresholdDTO waterQualityThreshold(@Param("code") String code,@Param("stationId") Integer stationId);

    /**
     * The station's newest row by data_time_long, skipping soft-deleted rows; returns null when
     * the station has no live row.
     */
    @Select("select * from water_quality_real_data where is_deleted=0 and station_id=#{stationId} order by data_time_long desc limit 1")
    WaterQualityRealData selectLastOne(@Param("stationId") Integer stationId);

    WaterQualityTodayDataDTO getTodayData(@Param("startTime") Long startTime,@Param("endTime") Long endTime);
}
