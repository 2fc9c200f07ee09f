package com.valdanix.zgd.basic.service.event;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.event.EventQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.common.ChartElementDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDealDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventLevelChartDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventNumTrendDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventProcessDTO;
import com.valdanix.zgd.basic.dao.entity.event.HsEvent;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * 事件 服务类
 */
public interface HsEventService extends IService<HsEvent> {

    /// 基础功能接口 ///

    /**
     * 新增或编辑事件
     *
     * @param dto
     */
    boolean addOrUpdate(EventDTO dto);


    /**
     * 条件查询事件分页列表
     *
     * @param page
     * @param query
     */
    IPage<EventDTO> getPageByCondition(Page page, EventQueryDTO query);

    /**
     * 查询个人事件分页列表
     *
     * @param page
     * @param query
     * @return
     */
    IPage<EventDTO> getSelfPageByCondition(Page page, EventQueryDTO query);

    /**
     * 条件查询事件列表
     *
     * @param query
     */
    List<EventDTO> getListByCondition(EventQueryDTO query);


    /**
     * 获取事件详细信息
     *
     * @param id      用户id
     * @param organizationId     事件id
     * @param userId 流程内部事件id，非流程事件可为null
     */
    EventDTO getDetail(Integer id, Integer organizationId, Integer userId);

    /**
     * 提交事件
     *
     * @param eventId 事件id
     */
    boolean submitEvent(Integer eventId);

    /**
     * 获取事件流转阶段
     *
     * @param id         事件id
     * @param type 查看流转阶段人员角色组
     */
    List<EventProcessDTO> getEventStageFlow(Integer id, Integer type);

    /**
     * 处理事件（修改状态）
     *
     * @param dto
     */
    boolean dealEvent(EventDealDTO dto);

    /// 统计信息查询 ///

    /**
     * 获取事件数量趋势
     *
     * @param query
     * @return
     */
    EventNumTrendDTO getNumTrend(EventQueryDTO query);

    /**
     * 统计事件级别数量
     *
     * @param query
     */
    List<ChartElementDTO<String, String>> getLevelCount(EventQueryDTO query);

    /**
     * 统计事件状态数量
     *
     * @param query
     */
    List<ChartElementDTO<String, String>> getStatusCount(EventQueryDTO query);

    /**
     * 统计事件状态数量
     *
     * @param query
     */
    List<ChartElementDTO<String, Integer>> getStatusCount2(EventQueryDTO query);

    /**
     * 根据事件来源统计事件
     *
     * @param query
     */
    List<ChartElementDTO<String, String>> getSourceCount(EventQueryDTO query);

    /**
     * 根据事件处理方式统计事件
     *
     * @param query
     */
    List<ChartElementDTO<String, String>> getDealCount(EventQueryDTO query);

    /**
     * 根据事件类型统计事件
     *
     * @param query
     */
    List<ChartElementDTO<String, String>> getTypeCount(EventQueryDTO query);

    /**
     * 根据辖区统计事件
     *
     * @param query
     */
    List<ChartElementDTO<String, Integer>> getDistrictCount(EventQueryDTO query);

    /**
     * 根据管段统计事件
     *
     * @param query
     */
    List<ChartElementDTO<String, Integer>> getRoadCount(EventQueryDTO query);

    /**
     * 根据日统计事件级别数量
     *
     * @param query
     * @return
     */
    EventLevelChartDTO getLevelCountByDay(EventQueryDTO query);

    /**
     * 对外提供事件查询接口
     *
     * @param code
     * @return
     */
    List<EventDTO> getEventByCode(String code);

    /**
     * 导出事件列表
     *
     * @param query
     * @return
     */
    Workbook exportEvent(EventQueryDTO query);

}
