/*
 * Extends the MyBatis-Plus CRUD for HsTaskExecuteRecord with inspection-record queries and
 * statistics. Most methods bind a TaskExecuteRecordQueryDTO under the name queryDTO, whatever the
 * Java parameter is called, so statements read its fields as queryDTO.field. The paged query takes
 * a MyBatis-Plus Page first, the export and list variants take the filter alone, and the remaining
 * methods return totals, rankings and per-day, per-organization or per-district counts.
 */
package com.valdanix.zgd.basic.dao.mapper.maintain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.maintain.TaskExecuteRecordQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.common.ChartElementDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectCountByDayDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectCountByDistrictDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectOverviewDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectRankDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecord;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HsTaskExecuteRecordMapper extends BaseMapper<HsTaskExecuteRecord> {

    IPage<TaskExecutorRecordDTO> selectRecordPage(Page page, @Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    List<TaskExecutorRecordDTO> export(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    List<TaskExecutorRecordDTO> selectRecordList(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    TaskExecutorRecordDTO selectDetail(@Param("id") Integer id);

    List<EventDTO> selectEventById(@Param("id") Integer id);

    /**
     * The Java name recordQueryDTO differs from the bound name queryDTO; statements must use
     * queryDTO, and renaming the Java parameter changes nothing for them.
     */
    BigDecimal selectDistanceCount(@Param("queryDTO") TaskExecuteRecordQueryDTO recordQueryDTO);

    /**
     * Returns one InspectOverviewDTO summary for the filter rather than a list.
     */
    InspectOverviewDTO selectInspectOverview(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    Integer selectCountByType(@Param("queryDTO") TaskExecuteRecordQueryDTO recordQueryDTO);

    Integer selectEventCount(@Param("queryDTO") TaskExecuteRecordQueryDTO recordQueryDTO);

    List<InspectRankDTO> selectRoadDistanceRank(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    List<InspectRankDTO> selectDistrictDistanceRank(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    List<InspectRankDTO> selectRoadTimesRank(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    List<InspectRankDTO> selectDistrictTimesRank(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    List<InspectCountByDayDTO> selectCountByDay(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    /**
     * Binds eventSourceTypes as a second named parameter beside queryDTO, so the list reaches the
     * statement separately from the filter object.
     */
    List<InspectCountByDayDTO> selectEventCountByDay(@Param("eventSourceTypes") List<Integer> eventSourceTypes, @Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    /**
     * Returns label-count pairs as ChartElementDTO<String, Integer>, the same shape the event
     * chart queries use.
     */
    List<ChartElementDTO<String, Integer>> selectCountByOrg(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);

    Integer selectInspectRoadNum(@Param("queryDTO") TaskExecuteRecordQueryDTO recordQueryDTO);

    List<InspectCountByDistrictDTO> selectInspectCountByDistrict(@Param("queryDTO") TaskExecuteRecordQueryDTO queryDTO);
}
