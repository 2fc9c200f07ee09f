/*
 * Reads water level readings: the latest rows for a device code, and one station's level curve
 * between two Long time bounds.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.dao.entity.WaterPointLevelStationRealData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 水位监测实时数据 Mapper 接口
 * </p>
 *
 */
public interface WaterPointLevelStationRealDataMapper extends BaseMapper<WaterPointLevelStationRealData> {

    List<WaterPointLevelStationRealData> getLastOneByCode(@Param("code") String code);

    /**
     * The start and end values reach the statement as ss and ee.
     */
    List<RealDataDTO>  getHisWaterLevelCurve(@Param("id") Integer id,@Param("ss") Long start,@Param("ee") Long end);
}
