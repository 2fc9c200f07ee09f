package com.valdanix.zgd.basic.service.maintain;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.maintain.TaskExecuteRecordQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.common.ChartElementDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.ExecutorRecordEndDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.ExecutorRecordStartDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectCountByDayDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectCountByDistrictDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectOverviewDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.InspectRankDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.PointUploadDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.RepairSubmitDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordWarpDTO;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecord;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * 任务执行记录 服务类
 */
public interface HsTaskExecuteRecordService extends IService<HsTaskExecuteRecord> {

    /// 基础功能接口 ///

    /**
     * 条件查询执行记录分页列表
     *
     * @param page
     * @param queryDTO
     */
    IPage<TaskExecutorRecordDTO> getPage(Page page, TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 查询个人执行记录分页列表
     *
     * @param page
     * @param queryDTO
     */
    IPage<TaskExecutorRecordDTO> getSelfPage(Page page, TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 查询巡查记录列表，附带文件和轨迹
     *
     * @param queryDTO
     */
    TaskExecutorRecordWarpDTO getInspectList(TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 获取执行记录详细信息
     *
     * @param id 记录id
     */
    TaskExecutorRecordDTO getDetail(Integer id);

    /**
     * 获取执行记录上报的事件
     *
     * @param id 记录id
     */
    List<EventDTO> getEvent(Integer id);

    /**
     * 开始执行
     *
     * @param startDTO
     * @return 新记录的id
     */
    Integer start(ExecutorRecordStartDTO startDTO);

    /**
     * 点位上传
     *
     * @param pointUploadDTO
     */
    boolean pointUpload(PointUploadDTO pointUploadDTO);

    /**
     * 结束执行
     *
     * @param endDTO
     */
    boolean end(ExecutorRecordEndDTO endDTO);

    /**
     * 维修记录提交
     *
     * @param repairSubmitDTO
     */
    boolean repairSubmit(RepairSubmitDTO repairSubmitDTO);

    /**
     * 根据辖区查询日常巡查记录
     *
     * @param districtIds 辖区id
     */
    List<TaskExecutorRecordDTO> getInspectByDistrictIds(List<Integer> districtIds);

    /**
     * 导出执行记录
     *
     * @param queryDTO
     * @param type 0 检测记录，其他 巡查记录
     */
    Workbook exportTaskExecuteRecord(TaskExecuteRecordQueryDTO queryDTO, int type);

    /// 统计信息查询 ///

    /**
     * 巡查概况
     *
     * @param queryDTO
     */
    InspectOverviewDTO countOverview(TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 道路巡查里程排名
     *
     * @param queryDTO
     */
    List<InspectRankDTO> getRoadDistanceRank(TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 辖区巡查里程排名
     *
     * @param queryDTO
     */
    List<InspectRankDTO> getDistrictDistanceRank(TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 道路巡查次数排名
     *
     * @param queryDTO
     */
    List<InspectRankDTO> getRoadTimesRank(TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 辖区巡查次数排名
     *
     * @param queryDTO
     */
    List<InspectRankDTO> getDistrictTimesRank(TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 按日统计巡查次数、里程和时长
     *
     * @param queryDTO
     */
    InspectCountByDayDTO getCountByDay(TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 按日统计事件数量
     *
     * @param eventSourceTypes 事件来源
     * @param queryDTO
     */
    InspectCountByDayDTO getEventCountByDay(List<Integer> eventSourceTypes, TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 按辖区统计事件数量
     *
     * @param eventSourceTypes 事件来源
     * @param queryDTO
     */
    List<ChartElementDTO<String, Integer>> getEventCountByDistrict(List<Integer> eventSourceTypes, TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 按状态统计事件数量
     *
     * @param eventSourceTypes 事件来源
     * @param queryDTO
     */
    List<ChartElementDTO<String, String>> getEventCountByStatus(List<Integer> eventSourceTypes, TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 按处理方式统计事件数量
     *
     * @param eventSourceTypes 事件来源
     * @param queryDTO
     */
    List<ChartElementDTO<String, String>> getEventCountByDeal(List<Integer> eventSourceTypes, TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 按机构统计巡查次数
     *
     * @param queryDTO
     */
    List<ChartElementDTO<String, Integer>> getCountByOrg(TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 按机构统计巡查次数，从多到少
     *
     * @param queryDTO
     */
    List<ChartElementDTO<String, Integer>> getCountByOrgRank(TaskExecuteRecordQueryDTO queryDTO);

    /**
     * 按辖区统计巡查次数和里程
     *
     * @param queryDTO
     */
    InspectCountByDistrictDTO getInspectCountByDistrict(TaskExecuteRecordQueryDTO queryDTO);
}
