package com.valdanix.zgd.basic.service.maintain;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.maintain.TaskQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.IssueItemDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskTargetDTO;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTask;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * 巡检任务 服务类
 */
public interface HsTaskService extends IService<HsTask> {

    /**
     * 条件查询任务分页列表
     *
     * @param page
     * @param taskQueryDTO
     */
    IPage<TaskDTO> getPage(Page page, TaskQueryDTO taskQueryDTO);

    /**
     * 查询个人任务分页列表
     *
     * @param page
     * @param taskQueryDTO
     * @param userId 用户id
     */
    IPage<TaskDTO> getSelfPage(Page page, TaskQueryDTO taskQueryDTO, Integer userId);

    /**
     * 获取任务详细信息
     *
     * @param id 任务id
     */
    TaskDTO getDetail(Integer id);

    /**
     * 获取任务的问题项
     *
     * @param id 任务id
     */
    IssueItemDTO getTaskIssueItem(Integer id);

    /**
     * 获取任务关联对象
     *
     * @param id 任务id
     */
    List<TaskTargetDTO> getTaskTarget(Integer id);

    /**
     * 获取任务执行记录
     *
     * @param id 任务id
     */
    List<TaskExecutorRecordDTO> getTaskExecuteRecord(Integer id);

    /**
     * 新增任务并通知执行人
     *
     * @param taskDTO
     */
    boolean addOrUpdate(TaskDTO taskDTO);

    /**
     * 启用或停用任务
     *
     * @param id     任务id
     * @param status 状态
     */
    boolean startOrStop(Integer id, Integer status);

    /**
     * 删除任务并通知执行人
     *
     * @param ids 任务id
     */
    boolean removeTask(List<Integer> ids);

    /**
     * 导出任务列表
     *
     * @param taskQueryDTO
     */
    Workbook exportTask(TaskQueryDTO taskQueryDTO);
}
