/*
 * Mapper for GisStation rows with one custom update that writes a location string for a code.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.GisStation;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * gis设施表 Mapper 接口
 * </p>
 *
 */
public interface GisStationMapper extends BaseMapper<GisStation> {
    /**
     * Void return, so callers cannot see how many rows matched code.
     */
    void updateGis(@Param("code")String code, @Param("loc")String loc);
}
