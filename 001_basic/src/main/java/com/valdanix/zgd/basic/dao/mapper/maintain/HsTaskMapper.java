/*
 * Extends the MyBatis-Plus CRUD for HsTask with a filtered task page, a page narrowed by an extra
 * id, single-task detail, a task's execution records and targets, and an export list.
 */
package com.valdanix.zgd.basic.dao.mapper.maintain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.maintain.TaskQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskTargetDTO;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTask;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HsTaskMapper extends BaseMapper<HsTask> {

    IPage<TaskDTO> selectTaskPage(Page page, @Param("queryDTO") TaskQueryDTO queryDTO);

    /**
     * Besides the Page and the queryDTO filter, binds a separate id parameter that the statement
     * reads as id.
     */
    IPage<TaskDTO> selectSelfPage(Page page, @Param("queryDTO") TaskQueryDTO queryDTO, @Param("id") Integer id);

    List<TaskExecutorRecordDTO> selectTaskExecuteRecord(@Param("id") Integer id);

    TaskDTO selectDetail(@Param("id") Integer id);

    /**
     * 查询任务关联目标
     */
    List<TaskTargetDTO> selectTaskTarget(@Param("id") Integer id);

    /**
     * Takes the same TaskQueryDTO as selectTaskPage but no Page, returning a plain list.
     */
    List<TaskDTO> exportTask(@Param("queryDTO") TaskQueryDTO queryDTO);
}
