/*
 * Reads real-time water quality readings: the latest rows for a device code, the threshold row for
 * a code and station id, and one station's curve between two Long time bounds.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdDTO;
import com.valdanix.zgd.basic.dao.entity.WaterSituQualityStationRealData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 实时水质监测实时数据 Mapper 接口
 * </p>
 *
 */
public interface WaterSituQualityStationRealDataMapper extends BaseMapper<WaterSituQualityStationRealData> {

    List<WaterSituQualityStationRealData> getLastOneByCode(@Param("code") String code);

    WaterQualityThresholdDTO waterQualityThreshold(@Param("code") String code,@Param("stationId") Integer stationId);

    /**
     * The start and end values reach the statement as ss and ee.
     */
    List<RealDataDTO> getHisWaterQualityCurve(@Param("id") Integer id,@Param("ss") Long start,@Param("ee") Long end);
}
