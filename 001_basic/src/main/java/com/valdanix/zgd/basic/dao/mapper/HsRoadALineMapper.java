/*
 * Mapper for road-to-line links that resolves road DTOs for a batch of line codes.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.zgd.basic.api.dto.response.HsRoadLineDTO;
import com.valdanix.zgd.basic.dao.entity.HsRoadALine;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 道路与路单线关联 Mapper 接口
 * </p>
 *
 */
public interface HsRoadALineMapper extends BaseMapper<HsRoadALine> {

    /**
     * The line codes bind as a single list named lineCodes, and the results are HsRoadLineDTOs.
     */
    List<HsRoadLineDTO> getRoadByLineCodes(@Param("lineCodes") List<String> lineCodes);

}
