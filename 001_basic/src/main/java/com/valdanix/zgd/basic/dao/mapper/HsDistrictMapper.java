/*
 * Mapper for district rows that adds an update by id and a task-record query filtered by keyword
 * and a time window.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.DistrictTaskRecord;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 小区设施表 Mapper 接口
 * </p>
 *
 */
public interface HsDistrictMapper extends BaseMapper<HsDistrict> {

    /**
     * Takes only the row id, so whatever gets written is fixed inside the statement.
     */
    void updateGisId(@Param("id")Integer id);

    /**
     * The time bounds arrive as Strings, not date types, alongside keyWord. All three bind by
     * name.
     */
    List<DistrictTaskRecord> getDistrictTaskRecord(@Param("keyWord")String keyWord, @Param("startTime")String startTime, @Param("endTime")String endTime);
}
