/*
 * Extends the generic MyBatis-Plus CRUD for HsEvent with condition-based event queries and chart
 * statistics. Most methods bind an EventQueryDTO under the name queryDTO, so bound statements read
 * its fields as queryDTO.field. Page methods take a MyBatis-Plus Page first, list and export
 * variants take only the filter, and chart methods return label-count pairs.
 */
package com.valdanix.zgd.basic.dao.mapper.event;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.event.EventQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.common.ChartElementDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventLevelChartDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventProcessDTO;
import com.valdanix.zgd.basic.dao.entity.event.HsEvent;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HsEventMapper extends BaseMapper<HsEvent> {

    IPage<EventDTO> selectToSubmitPageByCondition(Page page,@Param("queryDTO") EventQueryDTO queryDTO);

    IPage<EventDTO> selectPageByCondition(Page page,@Param("queryDTO") EventQueryDTO queryDTO);

    List<EventDTO> exportByCondition(@Param("queryDTO") EventQueryDTO queryDTO);

    List<EventDTO> selectListByCondition(@Param("queryDTO") EventQueryDTO queryDTO);

    /**
     * Pairs with selectProcessPageCount below, which takes the same filter without a Page and
     * returns a Long total.
     */
    IPage<EventDTO> selectProcessPage(Page page, @Param("queryDTO") EventQueryDTO queryDTO);

    Long selectProcessPageCount(@Param("queryDTO") EventQueryDTO queryDTO);

    IPage<EventDTO> selectPageByOrganizationId(Page page, @Param("queryDTO") EventQueryDTO queryDTO);

    Long selectPageByOrganizationIdCount(@Param("queryDTO") EventQueryDTO queryDTO);

    /**
     * Binds eventId and a types list as separate named parameters, unlike the filter-object
     * methods in this mapper.
     */
    List<EventProcessDTO> selectProcessFlow(@Param("eventId") Integer eventId, @Param("types") List<Integer> types);

    EventDTO selectDetail(@Param("id") Integer id);

    /**
     * ChartElementDTO<String, Integer> carries one label with an integer count, the shape every
     * chart query here that returns it shares.
     */
    List<ChartElementDTO<String, Integer>> selectCountByDay(@Param("queryDTO") EventQueryDTO queryDTO);

    List<ChartElementDTO<String, Integer>> selectLevelCount(@Param("queryDTO") EventQueryDTO queryDTO);

    List<ChartElementDTO<String, Integer>> selectStatusCount(@Param("queryDTO") EventQueryDTO queryDTO);

    /**
     * Returns a single Integer total rather than per-label chart elements.
     */
    Integer selectTimeoutCount(@Param("queryDTO") EventQueryDTO queryDTO);

    List<ChartElementDTO<String, Integer>> selectTimeStatusCount(@Param("queryDTO") EventQueryDTO queryDTO);

    List<ChartElementDTO<String, Integer>> selectSourceCount(@Param("queryDTO") EventQueryDTO queryDTO);

    List<ChartElementDTO<String, Integer>> selectTypeCount(@Param("queryDTO") EventQueryDTO queryDTO);

    List<ChartElementDTO<String, Integer>> selectDistrictCount(@Param("queryDTO") EventQueryDTO queryDTO);

    List<ChartElementDTO<String, Integer>> selectRoadCount(@Param("queryDTO") EventQueryDTO queryDTO);

    List<EventLevelChartDTO> selectLevelCountByDay(@Param("queryDTO") EventQueryDTO queryDTO);

    List<EventDTO> selectEventByCode(@Param("code") String code);
}
