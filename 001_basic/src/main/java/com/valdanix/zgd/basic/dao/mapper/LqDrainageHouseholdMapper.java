/*
 * Drainage-household data access: BaseMapper CRUD plus one filter set of five Strings (dealWay,
 * isKey, keyword, type, name). That filter set backs a paged query and two unpaged exports with
 * different row types, so a caller can pass the same values to page and export and get matching
 * rows.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqDrainageHouseholdManageResExportDTO;
import com.valdanix.zgd.basic.api.dto.response.LqDrainageHouseholdResDTO;
import com.valdanix.zgd.basic.api.dto.response.LqDrainageHouseholdResExportDTO;
import com.valdanix.zgd.basic.dao.entity.LqDrainageHousehold;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 排水户点位基础信息 Mapper 接口
 * </p>
 *
 */
public interface LqDrainageHouseholdMapper extends BaseMapper<LqDrainageHousehold> {
    /**
     * All five filters are Strings, isKey included, and the Page argument sets page number and
     * size.
     */
    Page<LqDrainageHouseholdResDTO> pageQuery(
            Page page,
            @Param("dealWay") String dealWay,
            @Param("isKey") String isKey,
            @Param("keyword") String keyword,
            @Param("type") String type,
            @Param("name") String name);


    /**
     * It uses the same filters as pageQuery but is unpaged, returning every match as
     * LqDrainageHouseholdResExportDTO rows.
     */
    List<LqDrainageHouseholdResExportDTO> exportData(
            @Param("dealWay") String dealWay,
            @Param("isKey") String isKey,
            @Param("keyword") String keyword,
            @Param("type") String type,
            @Param("name") String name);

    /**
     * It uses the same five filters again, returning its rows as the separate manage export type.
     */
    List<LqDrainageHouseholdManageResExportDTO> exportManageData(
            @Param("dealWay") String dealWay,
            @Param("isKey") String isKey,
            @Param("keyword") String keyword,
            @Param("type") String type,
            @Param("name") String name);
}
