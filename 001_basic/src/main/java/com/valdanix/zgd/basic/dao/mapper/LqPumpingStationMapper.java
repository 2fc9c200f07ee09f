/*
 * Pumping-station data access: BaseMapper CRUD plus a keyword-and-type filter, served both paged
 * and as a full list of the same detail DTO.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDetailDTO;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 泵站基础信息 Mapper 接口
 * </p>
 *
 */
public interface LqPumpingStationMapper extends BaseMapper<LqPumpingStation> {
    /**
     * The Page argument sets page number and size for the keyword and type filters.
     */
    Page<LqPumpingStationDetailDTO> pageQuery(
            Page page,
            @Param("keyword") String keyword,
            @Param("type") String type
    );

    /**
     * It uses the same filters and row type as pageQuery, but without paging.
     */
    List<LqPumpingStationDetailDTO> listQuery( @Param("keyword") String keyword,
                                               @Param("type") String type);
}
