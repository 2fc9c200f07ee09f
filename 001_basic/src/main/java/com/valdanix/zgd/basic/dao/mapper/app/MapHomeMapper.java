/*
 * Declares six map-home queries that each take the same MapAdsQuery filter and return MapPointDTO
 * lists, so lines, points and sensor readings share one result shape.
 */
package com.valdanix.zgd.basic.dao.mapper.app;

import com.valdanix.zgd.basic.api.dto.response.app.MapPointDTO;
import com.valdanix.zgd.basic.dao.entity.app.MapAdsQuery;

import java.util.List;

public interface MapHomeMapper {
    List<MapPointDTO> selectLine(MapAdsQuery params);

    List<MapPointDTO> selectPoint(MapAdsQuery params);

    List<MapPointDTO> selectWaterLevel(MapAdsQuery params);

    List<MapPointDTO> selectWaterFlow(MapAdsQuery params);

    List<MapPointDTO> selectRain(MapAdsQuery params);

    List<MapPointDTO> selectWaterQuality(MapAdsQuery params);
}
