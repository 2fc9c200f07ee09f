/*
 * Manages river section water quality stations. A paged threshold listing and its unpaged export
 * share the code, name and status filters. It also offers a wrapper-driven detail page and a
 * single threshold lookup by code and station id. Two updates change the gis id by station id and
 * the update time by device code.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdExportDTO;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 流断面水质监测站表 Mapper 接口
 * </p>
 *
 */
public interface WaterQualityStationMapper extends BaseMapper<WaterQualityStation> {

    /**
     * Keep these filter names in step with waterQualityThresholdExportData, which takes the same
     * code, name and status parameters.
     */
    IPage<WaterQualityThresholdDTO> waterQualityThreshold(Page page,
                                                      @Param("code") String code,
                                                      @Param("name") String name,
                                                      @Param("status") Integer status
    );

    List<WaterQualityThresholdExportDTO> waterQualityThresholdExportData(@Param("code") String code,
                                                                         @Param("name") String name,
                                                                         @Param("status") Integer status);

    void updateGisId(@Param(value = "id") Integer id);

    IPage<WaterQualityDetailDTO> getPage(Page page, @Param("ew") QueryWrapper<WaterQualityDetailDTO> queryWrapper);


    WaterQualityThresholdDTO queryWqThresHold(@Param("code") String code,@Param("stationId") Integer stationId );

    /**
     * Returns the number of rows the update touched, which is zero when no station has the code.
     */
    int updateUpdateTime(@Param("code") String code);
}
