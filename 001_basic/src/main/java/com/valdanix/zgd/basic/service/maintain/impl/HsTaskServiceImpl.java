/*
 * Implements the inspection-task service on top of MyBatis-Plus ServiceImpl. It ties each task row
 * to its target rows and executor rows, and sends a system message to the executors when a task is
 * saved, started or stopped, or deleted. The page, self-page and export queries first turn the
 * optional status filter into a status list on the query object, then hand it to the custom
 * mapper. The message parameters always use the keys road, name and date. addOrUpdate builds them
 * from the request, while startOrStop and removeTask build them from stored rows through
 * getMessageParam.
 */
package com.valdanix.zgd.basic.service.maintain.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Maps;
import com.valdanix.zgd.basic.api.dto.enums.EnableStatusEnum;
import com.valdanix.zgd.basic.api.dto.enums.MessageTaskTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.MessageTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.TaskStatusEnum;
import com.valdanix.zgd.basic.api.dto.enums.TaskTypeEnum;
import com.valdanix.zgd.basic.api.dto.request.maintain.TaskQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.IssueItemDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExportDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskTargetDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysOrganizationDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTask;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecutor;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskTarget;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;
import com.valdanix.zgd.basic.dao.mapper.maintain.HsTaskMapper;
import com.valdanix.zgd.basic.service.maintain.HsIssueItemService;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecutorService;
import com.valdanix.zgd.basic.service.maintain.HsTaskService;
import com.valdanix.zgd.basic.service.maintain.HsTaskTargetService;
import com.valdanix.zgd.basic.service.message.HsMessageService;
import com.valdanix.zgd.basic.service.sys.HsSysOrganizationService;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 巡检任务表 服务实现类
 * </p>
 *
 */
@Service
public class HsTaskServiceImpl extends ServiceImpl<HsTaskMapper, HsTask> implements HsTaskService {

    /**
     * Custom mapper for the joined queries: pages, detail, targets, execution records and export.
     * Plain CRUD such as getById, update and removeByIds comes from the inherited ServiceImpl
     * methods.
     */
    @Resource
    private HsTaskMapper hsTaskMapper;
    /**
     * Executor rows link a task to users. addOrUpdate replaces them on edit, and startOrStop and
     * removeTask read them to build the message recipients.
     */
    @Resource
    private HsTaskExecutorService hsTaskExecutorService;
    /**
     * Target rows of a task. Their names are joined into the "road" message parameter.
     */
    @Resource
    private HsTaskTargetService hsTaskTargetService;
    /**
     * Used to walk an executing organization up to its top-level unit in getTaskExecuteRecord.
     */
    @Resource
    private HsSysOrganizationService hsSysOrganizationService;
    /**
     * Supplies the issue-item list that getTaskIssueItem searches by the task's issue item id.
     */
    @Resource
    private HsIssueItemService hsIssueItemService;
    /**
     * Delivers the task notices as MSG_TASK messages with a task-specific code.
     */
    @Resource
    private HsMessageService hsMessageService;

    @Override
    public IPage<TaskDTO> getPage(Page page, TaskQueryDTO taskQueryDTO) {
        List<Integer> statusList = Lists.newArrayList();
        // Status 3 is a combined filter that expands into UNABLE and TIMEOUT. Any other non-null
        // value filters on itself, and null selects every status listed by TaskStatusEnum.
        if (Integer.valueOf(3).equals(taskQueryDTO.getStatus())) {
            statusList.add(TaskStatusEnum.UNABLE.getStatus());
            statusList.add(TaskStatusEnum.TIMEOUT.getStatus());
        } else if (null != taskQueryDTO.getStatus()) {
            statusList.add(taskQueryDTO.getStatus());
        } else {
            statusList.addAll(TaskStatusEnum.getList().stream().map(TaskStatusEnum::getStatus).collect(Collectors.toList()));
        }
        // The list is written back onto the caller's query object, which is what the mapper reads.
        // The passed DTO is therefore changed by this call.
        taskQueryDTO.setStatusList(statusList);
        return hsTaskMapper.selectTaskPage(page, taskQueryDTO);
    }

    /**
     * Uses the same status expansion as getPage. The only difference is the userId passed on to
     * selectSelfPage.
     */
    @Override
    public IPage<TaskDTO> getSelfPage(Page page, TaskQueryDTO taskQueryDTO, Integer userId) {
        List<Integer> statusList = Lists.newArrayList();
        if (Integer.valueOf(3).equals(taskQueryDTO.getStatus())) {
            statusList.add(TaskStatusEnum.UNABLE.getStatus());
            statusList.add(TaskStatusEnum.TIMEOUT.getStatus());
        } else if (null != taskQueryDTO.getStatus()) {
            statusList.add(taskQueryDTO.getStatus());
        } else {
            statusList.addAll(TaskStatusEnum.getList().stream().map(TaskStatusEnum::getStatus).collect(Collectors.toList()));
        }
        taskQueryDTO.setStatusList(statusList);
        return hsTaskMapper.selectSelfPage(page, taskQueryDTO, userId);
    }

    @Override
    public TaskDTO getDetail(Integer id) {
        return hsTaskMapper.selectDetail(id);
    }

    @Override
    public IssueItemDTO getTaskIssueItem(Integer id) {
        IssueItemDTO result = new IssueItemDTO();
        List<IssueItemDTO> allIssueItems = hsIssueItemService.getTree(null);
        HsTask hsTask = getById(id);
        // Only the entries of the list returned by getTree are compared, and the stream does not
        // descend into them. With no match, the empty IssueItemDTO created above is returned
        // instead of null.
        List<IssueItemDTO> matchItems = allIssueItems.stream().filter(e -> e.getId().equals(hsTask.getIssueItemId())).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(matchItems)) {
            result = matchItems.get(0);
        }
        return result;
    }

    @Override
    public List<TaskTargetDTO> getTaskTarget(Integer id) {
        return hsTaskMapper.selectTaskTarget(id);
    }

    @Override
    public List<TaskExecutorRecordDTO> getTaskExecuteRecord(Integer id) {
        List<TaskExecutorRecordDTO> result = hsTaskMapper.selectTaskExecuteRecord(id);
        // Each record's executing organization name is replaced by the name of its top-level unit.
        // Records whose organization id matches no row keep the value the mapper returned.
        result.forEach(e->{
            HsSysOrganization organization = hsSysOrganizationService.getById(e.getExecuteOrganizationId());
            if(null!=organization){
                // The ancestors found from the parent id, plus the organization itself copied into
                // a DTO, form one set. The entry whose parentId is null is taken as the unit. For
                // example, a team under a department under a company with a null parentId yields
                // the company's name.
                Set<SysOrganizationDTO> parent = hsSysOrganizationService.getParentByParentId(organization.getParentId());
                SysOrganizationDTO sysOrganizationDTO = new SysOrganizationDTO();
                BeanUtils.copyProperties(organization,sysOrganizationDTO);
                parent.add(sysOrganizationDTO);
                SysOrganizationDTO unit = parent.stream().filter(item -> null == item.getParentId()).collect(Collectors.toList()).get(0);
                e.setExecuteOrganization(unit.getName());
            }

        });
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean addOrUpdate(TaskDTO taskDTO) {
        HsTask hsTask = new HsTask();
        BeanUtils.copyProperties(taskDTO, hsTask);
        // Saving first lets the generated task id be read back and written onto each target and
        // executor row. An edit (an id in the request) updates the task and replaces its targets
        // and executors with the request's.
        saveOrUpdate(hsTask);
        if (null != taskDTO.getId()) {
            hsTaskTargetService.remove(new LambdaQueryWrapper<HsTaskTarget>().eq(HsTaskTarget::getTaskId, hsTask.getId()));
            hsTaskExecutorService.remove(new LambdaQueryWrapper<HsTaskExecutor>().eq(HsTaskExecutor::getTaskId, hsTask.getId()));
        }
        List<HsTaskTarget> taskTargets = Lists.newArrayList();
        // Each target becomes a row carrying the task id, which is known only after the save
        // above. Its id, name and type are copied from the request.
        taskDTO.getTarget().forEach(e -> {
            taskTargets.add(HsTaskTarget.builder().targetId(e.getTargetId()).targetName(e.getTargetName()).targetType(e.getTargetType()).taskId(hsTask.getId()).build());
        });
        hsTaskTargetService.saveBatch(taskTargets);

        List<HsTaskExecutor> taskExecutors = Lists.newArrayList();
        // Executors are optional. With none, no executor rows are written, and the message below
        // receives the request's empty or null executor list as recipients.
        if (CollUtil.isNotEmpty(taskDTO.getExecutor())) {
            taskDTO.getExecutor().forEach(e -> {
                taskExecutors.add(HsTaskExecutor.builder().taskId(hsTask.getId()).userId(e.getId()).userName(e.getRealName()).build());
            });
            hsTaskExecutorService.saveBatch(taskExecutors);
        }
        // "road" is the target names joined by commas in request order. For example, targets "A"
        // and "B" give "A,B". "date" is the current time from TimeUtils.
        Map<String, String> params = Maps.newHashMap();
        params.put("date", TimeUtils.getTime());
        params.put("name", hsTask.getName());
        List<String> roads = taskDTO.getTarget().stream().map(TaskTargetDTO::getTargetName).collect(Collectors.toList());
        params.put("road", StringUtils.join(roads, ","));
        String messageCode;
        // The message code follows the task type. UnifiedException is thrown here without a throws
        // clause, so it is unchecked. Under this @Transactional method, an unknown type therefore
        // rolls back the task, target and executor rows already written.
        if (TaskTypeEnum.DAILY_INSPECTION.getType().equals(taskDTO.getType())) {
            messageCode = MessageTaskTypeEnum.DAILY_INSPECTION.getCode();
        } else if (TaskTypeEnum.PIPE_MAINTAIN.getType().equals(taskDTO.getType())) {
            messageCode = MessageTaskTypeEnum.PIPE_MAINTAIN.getCode();
        } else {
            throw new UnifiedException("类型参数错误");
        }
        // Recipients are the executor DTOs from the request as given, not the saved executor rows.
        hsMessageService.sendSystemMessage(MessageTypeEnum.MSG_TASK.getType(), messageCode, taskDTO.getExecutor(), params);
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean startOrStop(Integer id, Integer status) {
        // The status is written before the task is read back. The read only supplies the name for
        // the message, and the target rows are looked up by id.
        update(new LambdaUpdateWrapper<HsTask>().eq(HsTask::getId, id).set(HsTask::getStatus, status));
        HsTask hsTask = getById(id);
        List<HsTaskExecutor> taskExecutors = hsTaskExecutorService.list(new LambdaQueryWrapper<HsTaskExecutor>().eq(HsTaskExecutor::getTaskId, id));
        List<SysUserDTO> sysUserDTOS = Lists.newArrayList();
        // Stored executor rows are reduced to SysUserDTOs carrying only userId and userName, which
        // is what the message service receives as recipients.
        taskExecutors.forEach(e -> {
            SysUserDTO sysUserDTO = new SysUserDTO();
            sysUserDTO.setUserName(e.getUserName());
            sysUserDTO.setUserId(e.getUserId());
            sysUserDTOS.add(sysUserDTO);
        });
        Map<String, String> params = getMessageParam(hsTask);
        String messageCode;

        // Here the status is matched against EnableStatusEnum, not TaskStatusEnum. Any other value
        // throws after the update above, and the transaction undoes that update.
        if (EnableStatusEnum.UNABLE.getType().equals(status)) {
            messageCode = MessageTaskTypeEnum.TASK_STOP.getCode();
        } else if (EnableStatusEnum.ENABLE.getType().equals(status)) {
            messageCode = MessageTaskTypeEnum.TASK_RESTART.getCode();
        } else {
            throw new UnifiedException("类型参数错误");
        }
        hsMessageService.sendSystemMessage(MessageTypeEnum.MSG_TASK.getType(), messageCode, sysUserDTOS, params);
        return true;
    }

    @Override
    public boolean removeTask(List<Integer> ids) {
        // Ids with no row are absent from this list and get no notice, but they are still passed
        // to removeByIds below.
        List<HsTask> hsTasks = listByIds(ids);
        hsTasks.forEach(t -> {
            HsTask hsTask = getById(t.getId());
            // Each task's current executors are the recipients of its TASK_DELETE notice. The
            // notice's road parameter comes from the target rows that still exist at this point.
            List<HsTaskExecutor> taskExecutors = hsTaskExecutorService.list(new LambdaQueryWrapper<HsTaskExecutor>().eq(HsTaskExecutor::getTaskId, t.getId()));
            List<SysUserDTO> sysUserDTOS = Lists.newArrayList();
            taskExecutors.forEach(e -> {
                SysUserDTO sysUserDTO = new SysUserDTO();
                sysUserDTO.setUserName(e.getUserName());
                sysUserDTO.setUserId(e.getUserId());
                sysUserDTOS.add(sysUserDTO);
            });
            Map<String, String> params = getMessageParam(hsTask);
            hsMessageService.sendSystemMessage(MessageTypeEnum.MSG_TASK.getType(), MessageTaskTypeEnum.TASK_DELETE.getCode(), sysUserDTOS, params);
        });
        // Tasks are removed only after their notices are sent, since they can no longer be loaded afterwards
        removeByIds(ids);
        return true;
    }

    @Override
    public Workbook exportTask(TaskQueryDTO taskQueryDTO) {
        List<Integer> statusList = Lists.newArrayList();
        // Uses the same status expansion as getPage, so the export matches the list screen for the
        // same filter.
        if (Integer.valueOf(3).equals(taskQueryDTO.getStatus())) {
            statusList.add(TaskStatusEnum.UNABLE.getStatus());
            statusList.add(TaskStatusEnum.TIMEOUT.getStatus());
        } else if (null != taskQueryDTO.getStatus()) {
            statusList.add(taskQueryDTO.getStatus());
        } else {
            statusList.addAll(TaskStatusEnum.getList().stream().map(TaskStatusEnum::getStatus).collect(Collectors.toList()));
        }
        taskQueryDTO.setStatusList(statusList);
        List<TaskExportDTO> taskExportDTOS = new ArrayList<>();
        // Each TaskDTO from the mapper carries its executor and target lists. BeanUtils copies
        // every property with a matching name onto the export row before the display fields are
        // filled in.
        List<TaskDTO> tasks =  hsTaskMapper.exportTask( taskQueryDTO);
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        for (TaskDTO task : tasks) {
            TaskExportDTO dto = new TaskExportDTO();
            BeanUtils.copyProperties(task, dto);
            // Rate type codes 0 to 4 map to one-time, daily, weekly, monthly and yearly labels.
            // Any other code leaves the label unset.
            if (null != dto.getRateType()) {
                if (dto.getRateType() == 0) {
                    dto.setRateTypeName("一次性");
                } else if (dto.getRateType() == 1) {
                    dto.setRateTypeName("每日");
                } else if (dto.getRateType() == 2) {
                    dto.setRateTypeName("每周");
                } else if (dto.getRateType() == 3) {
                    dto.setRateTypeName("每月");
                }  else if (dto.getRateType() == 4) {
                    dto.setRateTypeName("每年");
                }
            }
            if (null != dto.getEffectiveTimeStart()) {
                dto.setEffectiveTimeStartStr(dto.getEffectiveTimeStart().format(df));
            }
            if (null != dto.getEffectiveTimeEnd()) {
                dto.setEffectiveTimeEndStr(dto.getEffectiveTimeEnd().format(df));
            }
            if (null != dto.getType()) {
                // The type label comes from TaskTypeEnum's description for the stored type code.
                dto.setTypeName(TaskTypeEnum.getEnumByType(dto.getType()).getDesc());
            }
            if (null != dto.getStatus()) {
                // Status 0 is shown as stopped, 1 as enabled and 2 as expired. Other codes,
                // including those of the combined filter, get no label.
                if (dto.getStatus() == 0) {
                    dto.setStatusName("停用");
                } else if (dto.getStatus() == 1) {
                    dto.setStatusName("启用");
                } else if (dto.getStatus() == 2) {
                    dto.setStatusName("已过期");
                }
            }
            if(null != dto.getExecutor()){
                // Real names are joined with commas, skipping null names, and the trailing comma
                // is trimmed. For example, "A", null, "B" gives "A,B". If every name is null,
                // executorName stays unset.
                String executorsName="";
                for (SysUserDTO executor : dto.getExecutor()) {
                    if(executor.getRealName() ==null){
                        continue;
                    }
                    executorsName += executor.getRealName() +",";
                }
                if(executorsName.length() >0){
                    dto.setExecutorName(executorsName.substring(0, executorsName.length()-1));
                }
            }

            if(null != dto.getTarget()){
                // Target names are joined in the same way, skipping nulls and trimming the
                // trailing comma.
                String targetsName="";
                for (TaskTargetDTO target : dto.getTarget()) {
                    if(target.getTargetName() ==null){
                        continue;
                    }
                    targetsName += target.getTargetName()+",";
                }
                if(targetsName.length() >0){
                    dto.setTargetName(targetsName.substring(0, targetsName.length()-1));
                }
            }


            // An empty or missing target name is shown as "--". No such placeholder is given to
            // the executor name.
            if(dto.getTargetName() ==null || dto.getTargetName().equals("")){
                dto.setTargetName("--");
            }

            if (null != dto.getCreateTime()) {
                // All three dates use the yyyy-MM-dd pattern.
                dto.setCreateTimeStr(dto.getCreateTime().format(df));
            }
            taskExportDTOS.add(dto);
        }
        ExportParams params = new ExportParams();
        // easypoi builds the sheet from TaskExportDTO's annotations with default ExportParams. The
        // returned workbook is left for the caller to write out.
        Workbook workbook = ExcelExportUtil.exportExcel(params, TaskExportDTO.class, taskExportDTOS);
        return workbook;
    }

    /**
     * 获取消息需要的参数
     */
    private Map<String, String> getMessageParam(HsTask hsTask) {
        // Targets are read from the database, so this must run while the task's target rows exist.
        // removeTask calls it before removeByIds for that reason. No targets yields an empty road
        // string.
        List<HsTaskTarget> hsTaskTargets = hsTaskTargetService.list(new LambdaQueryWrapper<HsTaskTarget>().eq(HsTaskTarget::getTaskId, hsTask.getId()));
        String road = "";
        List<String> roads = hsTaskTargets.stream().map(HsTaskTarget::getTargetName).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(hsTaskTargets)) {
            road = StringUtils.join(roads, ",");
        }
        Map<String, String> params = Maps.newHashMap();
        params.put("road", road);
        params.put("name", hsTask.getName());
        params.put("date", TimeUtils.getTime());
        return params;
    }
}
