/*
 * Mapper for rain station rows that adds one update keyed only by row id.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.dao.entity.HsRainStation;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 雨量站信息表 Mapper 接口
 * </p>
 *
 */
public interface HsRainStationMapper extends BaseMapper<HsRainStation> {

    /**
     * Takes only the row id, so whatever gets written is fixed inside the statement.
     */
    void updateGisId(@Param("id")Integer id);

}
