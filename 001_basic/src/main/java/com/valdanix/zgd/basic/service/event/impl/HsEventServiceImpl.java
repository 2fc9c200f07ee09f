/*
 * Implements the event service: saving and publishing events, paging and listing them with derived
 * display fields, detail views, moving an event through its workflow, chart statistics and an
 * Excel export. Each event owns a chain of process rows, and the listing methods treat the newest
 * row by create time as the current step. That row's comma-joined availableTypes decide which
 * actions dealEvent accepts and which actions the listing methods leave visible. publishEvent
 * opens the chain with a handled SUBMIT row and a pending command-center row. Each dealEvent
 * branch closes the pending row, usually saves the next one, and notifies users through
 * sendEventMessage; organization scoping goes through getUnitId, which maps an organization to its
 * root unit.
 */
package com.valdanix.zgd.basic.service.event.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Maps;
import com.valdanix.zgd.basic.api.dto.enums.EventLevelEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventProcessEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventProcessQueryEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventProcessStatusEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventSourceEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventStatusEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventTargetEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventTimeStatusEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.MessageEventTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.MessageTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.OrganizationEnum;
import com.valdanix.zgd.basic.api.dto.request.event.EventQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.api.dto.response.common.ChartElementDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDealDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventExportDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventLevelChartDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventNumTrendDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventProcessDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventTargetDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysOrganizationDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.entity.event.HsEvent;
import com.valdanix.zgd.basic.dao.entity.event.HsEventProcess;
import com.valdanix.zgd.basic.dao.entity.event.HsEventTarget;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.dao.mapper.event.HsEventMapper;
import com.valdanix.zgd.basic.dao.mapper.event.HsEventProcessMapper;
import com.valdanix.zgd.basic.security.util.SecurityUtil;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.service.event.HsEventProcessService;
import com.valdanix.zgd.basic.service.event.HsEventService;
import com.valdanix.zgd.basic.service.event.HsEventTargetService;
import com.valdanix.zgd.basic.service.message.HsMessageService;
import com.valdanix.zgd.basic.service.sys.HsSysOrganizationService;
import com.valdanix.zgd.basic.service.sys.HsSysUserService;
import com.valdanix.zgd.common.exception.ExceptionEnum;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 事件表 服务实现类
 * </p>
 */
@Service
public class HsEventServiceImpl extends ServiceImpl<HsEventMapper, HsEvent> implements HsEventService {
    /**
     * Returned by getTimeMark once the limit time has passed, and used by getDetail as the remark
     * for events that are no longer processing but carry a timeout time status.
     */
    private static String TIMEOUT_MARK = "超时";
    /**
     * Appended to the hour count in getTimeMark, giving remarks such as "3h".
     */
    private static String TIME_MARK_SUFFIX = "h";
    @Resource
    private HsEventMapper hsEventMapper;
    @Resource
    private HsEventProcessService hsEventProcessService;
    @Resource
    private HsSysOrganizationService hsSysOrganizationService;
    @Resource
    private HsEventTargetService hsEventTargetService;
    @Resource
    private HsFileService hsFileService;
    @Resource
    private HsSysUserService hsSysUserService;
    @Resource
    private HsMessageService hsMessageService;
    /**
     * Used directly, beside hsEventProcessService, for the single-row newest-process lookups that
     * end in a raw limit clause.
     */
    @Resource
    private HsEventProcessMapper hsEventProcessMapper;

    /**
     * Saves an event as a draft or publishes it, then replaces its target rows with those in the
     * DTO. Everything runs in one transaction, so an exception from publishEvent or the target
     * save rolls back the earlier deletion and event write.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean addOrUpdate(EventDTO eventDTO) {
        // On update the existing target rows are deleted first and rebuilt below, so the DTO's
        // target list replaces the stored one rather than merging with it.
        if (null != eventDTO.getId()) {
            hsEventTargetService.remove(
                    new LambdaQueryWrapper<HsEventTarget>().eq(HsEventTarget::getEventId, eventDTO.getId())
            );
        }
        HsEvent hsEvent = new HsEvent();
        // Same-named properties are copied, including the id, so a present id makes the later save
        // update that row instead of inserting.
        BeanUtils.copyProperties(eventDTO, hsEvent);

        List<HsFileDTO> fileDTOS = eventDTO.getFiles();
        if (CollUtil.isNotEmpty(fileDTOS)){
            // Attachments are stored on the event as one comma-joined id string, e.g. files with
            // ids 3 and 8 become "3,8"; the read methods split it back with Integer.parseInt.
            String fileId = CollUtil.join(fileDTOS.stream().map(HsFileDTO::getId).collect(Collectors.toList()), ",");
            hsEvent.setFileId(fileId);
        }

        // 1代表提交,其余存为草稿
        if (eventDTO.getPublishStatus() != null && 1 == eventDTO.getPublishStatus()) {
            // publishEvent sets the processing status, saves the event and opens the workflow
            // chain; any other publish status, including null, saves a draft with status 0 and
            // creates no process rows.
            publishEvent(hsEvent);
        } else {
            hsEvent.setStatus(0);
            this.saveOrUpdate(hsEvent);
        }

        List<HsEventTarget> targets = Lists.newArrayList();
        List<EventTargetDTO> eventTargetDTOS = eventDTO.getTargets();
        // 无事件对象时事件已保存，saveBatch 空列表会返回 false
        if (CollUtil.isEmpty(eventTargetDTOS)) {
            return true;
        }
        for (EventTargetDTO e: eventTargetDTOS) {
            HsEventTarget hsEventTarget = new HsEventTarget();
            BeanUtils.copyProperties(e, hsEventTarget);
            // The event id is read after the save, which fills in the generated id for a new row;
            // every target also takes the event's target type rather than one of its own.
            hsEventTarget.setEventId(hsEvent.getId());
            hsEventTarget.setTargetType(hsEvent.getTargetType());
            targets.add(hsEventTarget);
        }
        return hsEventTargetService.saveBatch(targets);
    }

    /**
     * Pages the events visible to the caller's root unit, adds display fields and the newest
     * process to each row, then clears availableTypes on rows the caller may not act on. An
     * unknown organization id returns null rather than an empty page.
     */
    @Override
    public IPage<EventDTO> getPageByCondition(Page page, EventQueryDTO eventQueryDTO) {
        //组织架构用户可查看的
        List<String> availableTypeList = new ArrayList<>();
        // TIMEOUT is not a stored event status; it is rewritten into the processing status plus a
        // timeout time status before the query runs.
        if(EventStatusEnum.TIMEOUT.getStatus().equals(eventQueryDTO.getEventStatus())){
            eventQueryDTO.setEventStatus(EventStatusEnum.PROCESSING.getStatus());
            eventQueryDTO.setTimeStatus(EventTimeStatusEnum.TIMEOUT.getStatus());
        }
        HsSysOrganization organization = hsSysOrganizationService.getById(eventQueryDTO.getOrganizationId());
        if(null == organization) {
            // The caller's organization must exist; it is read before any query so scoping can be
            // derived from it.
            return null;
        }
        Integer thinId = getUnitId(organization.getId(), organization.getParentId());
        HsSysOrganization unit = hsSysOrganizationService.getById(thinId);
        // The caller's own organization type, not its unit's, picks the availableTypes strings it
        // may act on. These are later compared by whole-string equality, so "1,2,4" matches only
        // an event whose step holds exactly that string.
        if(organization.getType().equals(0)){
            availableTypeList.add("1,2,4");
            availableTypeList.add("7");
        }
        if(organization.getType().equals(1)){
            availableTypeList.add("8");
            availableTypeList.add("10");
        }
        if(organization.getType().equals(2)){
            availableTypeList.add("5");
        }
        if(organization.getType().equals(3)){
            availableTypeList.add("3");
            availableTypeList.add("6");
        }
        // The query is scoped to the root unit and that unit's type, overwriting the caller's
        // organization id in the DTO that was passed in.
        eventQueryDTO.setOrganizationId(thinId);
        eventQueryDTO.setOrganizationType(unit.getType());
        IPage<EventDTO> result = hsEventMapper.selectPageByCondition(page, eventQueryDTO);
        result.getRecords().forEach(e -> {
            // Hour and minute differences are filled only while fewer than twelve whole hours
            // remain before the limit; see getTimeDifference.
            e.setHourDifference(getTimeDifference(e.getLimitTime(), false))
                    .setMinuteDifference(getTimeDifference(e.getLimitTime(), true))
                    .setTypeName(EventTypeEnum.getDescByType(e.getType()))
                    .setLevelName(EventLevelEnum.getDescByType(e.getLevel()))
                    .setSourceTypeName(EventSourceEnum.getDescByType(e.getSourceType()))
                    .setTargetTypeName(EventTargetEnum.getDescByType(e.getTargetType()))
                    .setStatusName(EventStatusEnum.getDescByType(e.getStatus()));
            if(EventStatusEnum.PROCESSING.getStatus().equals(e.getStatus())){
                e.setTimeoutRemark(getTimeMark(e.getLimitTime()));
            }
            //给事件设置最后一步流程
            HsEventProcess hsEventProcess = hsEventProcessMapper.selectOne(
                    new LambdaQueryWrapper<HsEventProcess>()
                            .eq(HsEventProcess::getEventId, e.getId())
                            .orderByDesc(HsEventProcess::getCreateTime)
                            .last("limit 1")
            );
            // The newest process row supplies the current step at the cost of one query per
            // record. Completed or revoked events keep whatever availableTypes the record already
            // had, and events with no process rows get the SUBMIT type.
            if(hsEventProcess != null){
                EventProcessDTO hsEventProcessDTO = new EventProcessDTO();
                BeanUtils.copyProperties(hsEventProcess, hsEventProcessDTO);
                e.setLastProcess(hsEventProcessDTO);
                if(!EventStatusEnum.COMPLETE.getStatus().equals(e.getStatus()) && !EventStatusEnum.REVOKE.getStatus().equals(e.getStatus())){
                    e.setAvailableTypes( hsEventProcess.getAvailableTypes());
                }

            }else{
                e.setAvailableTypes(EventProcessEnum.SUBMIT.getType().toString());
            }
        });
        List<EventDTO> records = result.getRecords();
        // For example, a caller whose organization type is 3 keeps a row whose step holds "6" but
        // loses one holding "3,6", since matching is by exact string. A null userId in the query
        // throws once a row has an assigned processor.
        for (EventDTO record : records) {
            //前端通过availableTypes控制按钮是否显示，没有toProcessorId时才起作用
            //有toProcessorId则是决定toProcessorId是不是当前用户，如果不是说明不能操作

            //如果toProcessorId为空
            if(record.getToProcessorId() == null){
                //并且当前操作用户没有当前流程下权限，则置为空
                if(!availableTypeList.contains(record.getAvailableTypes())){
                    record.setAvailableTypes(null);
                }
            }
            //如果不为空
            if(record.getToProcessorId() != null ){
                //并且传过来的userId不是当前事件流程所属者，则置为空
                if(!eventQueryDTO.getUserId().equals(record.getToProcessorId())){
                    record.setAvailableTypes(null);
                }
            }
        }
        return result;
    }

    /**
     * Pages the caller's own work: drafts awaiting submission, steps the user has handled, or
     * pending items, each with display fields and the newest process attached. Unlike
     * getPageByCondition, rows are not cleared by the caller's permissions.
     */
    @Override
    public IPage<EventDTO> getSelfPageByCondition(Page page, EventQueryDTO eventQueryDTO) {
        HsSysOrganization organization = hsSysOrganizationService.getById(eventQueryDTO.getOrganizationId());
        if(null == organization) {
            return null;
        }
        Integer thinId = getUnitId(organization.getId(), organization.getParentId());
        HsSysOrganization unit = hsSysOrganizationService.getById(thinId);
        eventQueryDTO.setOrganizationId(thinId);
        eventQueryDTO.setOrganizationType(unit.getType());
        Integer eventProcessStatus = eventQueryDTO.getEventProcessStatus();
        IPage<EventDTO> result = null;
        Integer eventStatus = eventQueryDTO.getEventStatus();
        // TO_SUBMIT uses the mapper's own paged count. Every other path turns off the automatic
        // count and fills the total from a separate count query, after rewriting TIMEOUT and
        // NOT_TIMEOUT into processing status plus the matching time status.
        if(EventStatusEnum.TO_SUBMIT.getStatus().equals(eventStatus)){
            result = hsEventMapper.selectToSubmitPageByCondition(page, eventQueryDTO);
        }else{
            page.setSearchCount(false);
            // 已超时
            if(EventStatusEnum.TIMEOUT.getStatus().equals(eventQueryDTO.getEventStatus())){
                eventQueryDTO.setEventStatus(EventStatusEnum.PROCESSING.getStatus());
                eventQueryDTO.setTimeStatus(EventTimeStatusEnum.TIMEOUT.getStatus());
            }
            //未超时
            if(EventStatusEnum.NOT_TIMEOUT.getStatus().equals(eventQueryDTO.getEventStatus())){
                eventQueryDTO.setEventStatus(EventStatusEnum.PROCESSING.getStatus());
                eventQueryDTO.setTimeStatus(EventTimeStatusEnum.NORMAL.getStatus());
            }
            //已办
            if(EventProcessStatusEnum.DEAL.getStatus().equals(eventProcessStatus)){
                result = hsEventMapper.selectProcessPage(page, eventQueryDTO);
                result.setTotal(hsEventMapper.selectProcessPageCount(eventQueryDTO));
                if(CollUtil.isNotEmpty(result.getRecords())){
                    List<EventDTO> records = result.getRecords();
                    List<Integer> eventIds = records.stream().map(EventDTO::getId).collect(Collectors.toList());
                    List<HsEventProcess> allEventProcesses = hsEventProcessService.list(
                            new LambdaQueryWrapper<HsEventProcess>()
                                    .eq(HsEventProcess::getProcessorId, eventQueryDTO.getUserId())
                                    .in(HsEventProcess::getEventId, eventIds)
                    );
                    Map<Integer, List<HsEventProcess>> collect = allEventProcesses.stream().collect(Collectors.groupingBy(HsEventProcess::getEventId));
                    collect.forEach((eventId, list) -> {
                        //取最大时间即为 dealTime
                        records.forEach(e ->{
                            if(e.getId().equals(eventId)){
                                Optional<HsEventProcess> max = list.stream().max(Comparator.comparing(HsEventProcess::getDealTime));
                                // The Optional is non-empty here because groupingBy only creates
                                // groups that hold at least one row.
                                HsEventProcess lastDeal = max.get();
                                e.setDealTime(lastDeal.getDealTime());
                            }
                        });
                    });
                }
            }
            //待办
            else if(EventProcessStatusEnum.TO_DEAL.getStatus().equals(eventProcessStatus)) {
                //查看当前organizationId如果为指挥中心则，不需要处理处置单位
                //查看当前organizationId如果为处置单位，不需要处理指挥中心单位
                if (null != eventQueryDTO.getOrganizationId()) {
                    // The unit type decides which filter is dropped: a command center clears
                    // userId so the mapper sees only the organization, while the DISPOSE,
                    // MANAGER_UNIT and DEAL_UNIT types clear organizationId so it sees only the
                    // user.
                    Integer organizationType = eventQueryDTO.getOrganizationType();
                    if (OrganizationEnum.COMMAND_CENTER.getType().equals(organizationType)) {
                        eventQueryDTO.setUserId(null);
                        result = hsEventMapper.selectPageByOrganizationId(page, eventQueryDTO);
                        result.setTotal(hsEventMapper.selectPageByOrganizationIdCount(eventQueryDTO));
                    }
                    else if (OrganizationEnum.DISPOSE.getType().equals(organizationType)) {
                        eventQueryDTO.setOrganizationId(null);
                        result = hsEventMapper.selectPageByOrganizationId(page, eventQueryDTO);
                        result.setTotal(hsEventMapper.selectPageByOrganizationIdCount(eventQueryDTO));
                    }
                    else if (OrganizationEnum.MANAGER_UNIT.getType().equals(organizationType)) {
                        eventQueryDTO.setOrganizationId(null);
                        result = hsEventMapper.selectPageByOrganizationId(page, eventQueryDTO);
                        result.setTotal(hsEventMapper.selectPageByOrganizationIdCount(eventQueryDTO));
                    }
                    else if (OrganizationEnum.DEAL_UNIT.getType().equals(organizationType)) {
                        eventQueryDTO.setOrganizationId(null);
                        result = hsEventMapper.selectPageByOrganizationId(page, eventQueryDTO);
                        result.setTotal(hsEventMapper.selectPageByOrganizationIdCount(eventQueryDTO));
                    }else {
                        // Any other unit type returns the request page itself with no records.
                        result = page;
                    }
                }else{
                    result = page;
                }
            }else{
                // An eventProcessStatus that is neither DEAL nor TO_DEAL, including null, is
                // rejected with a parameter error.
                throw new UnifiedException(ExceptionEnum.ERROR_PARAMETER.getMessage())  ;
            }
        }
        result.getRecords().forEach(e -> {
            e.setHourDifference(getTimeDifference(e.getLimitTime(), false))
                    .setMinuteDifference(getTimeDifference(e.getLimitTime(), true))
                    .setTypeName(EventTypeEnum.getDescByType(e.getType()))
                    .setLevelName(EventLevelEnum.getDescByType(e.getLevel()))
                    .setSourceTypeName(EventSourceEnum.getDescByType(e.getSourceType()))
                    .setTargetTypeName(EventTargetEnum.getDescByType(e.getTargetType()))
                    .setStatusName(EventStatusEnum.getDescByType(e.getStatus()));

            if(EventStatusEnum.PROCESSING.getStatus().equals(e.getStatus())){
                e.setTimeoutRemark(getTimeMark(e.getLimitTime()));
            }

        });
        //给事件设置可办理流程类型
         if(result!= null && CollUtil.isNotEmpty(result.getRecords())){
             result.getRecords().forEach(record ->{
                 HsEventProcess hsEventProcess = hsEventProcessMapper.selectOne(
                         new LambdaQueryWrapper<HsEventProcess>()
                                 .eq(HsEventProcess::getEventId, record.getId())
                                 .orderByDesc(HsEventProcess::getCreateTime)
                                 .last("limit 1")
                 );
                 if(hsEventProcess != null){
                     EventProcessDTO hsEventProcessDTO = new EventProcessDTO();
                     BeanUtils.copyProperties(hsEventProcess, hsEventProcessDTO);
                     record.setLastProcess(hsEventProcessDTO);
                     if(!EventStatusEnum.COMPLETE.getStatus().equals(record.getStatus()) && !EventStatusEnum.REVOKE.getStatus().equals(record.getStatus())){
                         record.setAvailableTypes( hsEventProcess.getAvailableTypes());
                     }
                 }else{
                     record.setAvailableTypes(EventProcessEnum.SUBMIT.getType().toString());
                 }
             });
         }
        return result;
    }

    /**
     * Returns every matching event, unpaged, with attachments, display fields and non-deleted
     * targets. Attachment rows for the whole result are fetched in one query and matched back by
     * id, while targets still cost one query per event.
     */
    @Override
    public List<EventDTO> getListByCondition(EventQueryDTO eventQueryDTO) {
        if(EventStatusEnum.TIMEOUT.getStatus().equals(eventQueryDTO.getEventStatus())){
            eventQueryDTO.setEventStatus(EventStatusEnum.PROCESSING.getStatus());
            eventQueryDTO.setTimeStatus(EventTimeStatusEnum.TIMEOUT.getStatus());
        }
        // The PROCESSING event status is compared with eventProcessStatus here, and a match
        // restricts the query to the normal time status.
        if(EventStatusEnum.PROCESSING.getStatus().equals(eventQueryDTO.getEventProcessStatus())){
            eventQueryDTO.setTimeStatus(EventTimeStatusEnum.NORMAL.getStatus());
        }
        List<EventDTO> result = hsEventMapper.selectListByCondition(eventQueryDTO);
        if(EventStatusEnum.TIMEOUT.getStatus().equals(eventQueryDTO.getEventStatus())){
            // Drops events that are both timed out and completed; every other combination passes
            // the filter.
            result = result.stream().filter(e -> (!EventTimeStatusEnum.TIMEOUT.getStatus().equals(e.getTimeStatus()))||!EventStatusEnum.COMPLETE.getStatus().equals(e.getStatus())).collect(Collectors.toList());
        }
        List<Integer> allFileIds = Lists.newArrayList();
        for (EventDTO e: result) {
            if(StrUtil.isNotBlank(e.getFileId())){
                // Each comma-separated piece must parse as an integer; a blank string is skipped,
                // but a malformed piece throws NumberFormatException.
                List<Integer> fileIds = Arrays.stream(e.getFileId().split(",")).map(Integer::parseInt)
                        .collect(Collectors.toList());
                allFileIds.addAll(fileIds);
            }
        }
        List<HsFile> allFiles = Lists.newArrayList();
        // The file query runs only when some event has attachments.
        if (CollUtil.isNotEmpty(allFileIds)){
            allFiles = hsFileService.list(
                    new LambdaQueryWrapper<HsFile>()
                            .in(HsFile::getId, allFileIds)
            );
        }

        for (EventDTO e: result) {
            List<Integer> fileIds = new ArrayList<>();
            if(StrUtil.isNotBlank(e.getFileId())){
                 fileIds = Arrays.stream(e.getFileId().split(",")).map(Integer::parseInt)
                        .collect(Collectors.toList());
            }
            List<HsFileDTO> files = Lists.newArrayList();
            // Each event scans the whole fetched file list, so a file id shared by several events
            // is attached to each of them.
            for (HsFile f: allFiles) {
                if(CollUtil.isNotEmpty(fileIds)) {
                    if(fileIds.contains(f.getId())) {
                        HsFileDTO hsFileDTO = new HsFileDTO();
                        hsFileDTO.setAddress(f.getAddress());
                        hsFileDTO.setFileName(f.getFileName());
                        hsFileDTO.setId(f.getId());
                        hsFileDTO.setFileType(f.getFileType());
                        files.add(hsFileDTO);
                    }
                }
            }

            e.setFiles(files);
            e.setHourDifference(getTimeDifference(e.getLimitTime(), false))
                    .setMinuteDifference(getTimeDifference(e.getLimitTime(), true))
                    .setTypeName(EventTypeEnum.getDescByType(e.getType()))
                    .setLevelName(EventLevelEnum.getDescByType(e.getLevel()))
                    .setSourceTypeName(EventSourceEnum.getDescByType(e.getSourceType()))
                    .setTargetTypeName(EventTargetEnum.getDescByType(e.getTargetType()))
                    .setStatusName(EventStatusEnum.getDescByType(e.getStatus()));
            if(EventStatusEnum.PROCESSING.getStatus().equals(e.getStatus())){
                e.setTimeoutRemark(getTimeMark(e.getLimitTime()));
            }
            List<HsEventTarget> ets = hsEventTargetService.list(new LambdaQueryWrapper<HsEventTarget>().eq(HsEventTarget::getEventId,e.getId()).eq(HsEventTarget::getDeleted,0));
            List<EventTargetDTO> etDtos = Lists.newArrayList();
            if(CollUtil.isNotEmpty(ets)){
                for(HsEventTarget et:ets){
                    EventTargetDTO etDto = new EventTargetDTO();
                    BeanUtils.copyProperties(et,etDto);
                    etDtos.add(etDto);
                }
                // Targets are set only when some exist; otherwise the field keeps whatever the
                // mapper put there.
                e.setTargets(etDtos);
            }
        }
        return result;
    }

    /**
     * Loads one event with its targets, its attachments, the attachments of its workflow steps and
     * its display fields, then decides whether userId may act on it. organizationId is used only
     * to look up the caller's organization and its type.
     */
    @Override
    public EventDTO getDetail(Integer id,Integer organizationId,Integer userId) {
        //组织架构用户可查看的
        List<String> availableTypeList = new ArrayList<>();
        List<Integer> userIdList = new ArrayList<>();

        EventDTO result = hsEventMapper.selectDetail(id);
        if (null == result) {
            // A missing event throws, unlike the list methods, which return null or empty results.
            throw new UnifiedException("事件不存在");
        }
        List<EventTargetDTO> targets = Lists.newArrayList();
        // Unlike getListByCondition, targets are loaded here without a deleted filter.
        List<HsEventTarget> hsEventTargets = hsEventTargetService.list(
                new LambdaQueryWrapper<HsEventTarget>()
                        .eq(HsEventTarget::getEventId, result.getId())
        );
        hsEventTargets.forEach(e -> {
            EventTargetDTO target = new EventTargetDTO();
            BeanUtils.copyProperties(e, target);

            targets.add(target);
        });

        if(StrUtil.isNotBlank(result.getFileId())){
            List<Integer> fileIds = Arrays.stream(result.getFileId().split(",")).map(Integer::parseInt)
                    .collect(Collectors.toList());
            List<HsFile> hsFiles = hsFileService.list(
                    new LambdaQueryWrapper<HsFile>()
                            .in(HsFile::getId, fileIds)
            );
            List<HsFileDTO> fileDTOS = new ArrayList<>();
            for (HsFile file : hsFiles) {
                HsFileDTO dto = new HsFileDTO();
                BeanUtils.copyProperties(file,dto);
                fileDTOS.add(dto);
            }
            result.setFiles(fileDTOS);

        }

        // A processing event shows the live mark from getTimeMark; any other status shows
        // TIMEOUT_MARK only when its time status is timeout, and otherwise no remark.
        String timeoutRemark = null;
        // 耗时
        if (EventStatusEnum.PROCESSING.getStatus().equals(result.getStatus())){
            timeoutRemark = getTimeMark(result.getLimitTime());
        }else if(EventTimeStatusEnum.TIMEOUT.getStatus().equals(result.getTimeStatus())){
            timeoutRemark = TIMEOUT_MARK;
        }
        result.setTypeName(EventTypeEnum.getDescByType(result.getType()))
                .setLevelName(EventLevelEnum.getDescByType(result.getLevel()))
                .setSourceTypeName(EventSourceEnum.getDescByType(result.getSourceType()))
                .setTargetTypeName(EventTargetEnum.getDescByType(result.getTargetType()))
                .setStatusName(EventStatusEnum.getDescByType(result.getStatus()))
                .setTargets(targets)
                .setTimeoutRemark(timeoutRemark);

        // 根据organizationId和此事件流步骤的organizationId，判断可办理事项
        HsSysOrganization currentUserOrg = hsSysOrganizationService.getById(organizationId);

        // A null organization leaves the list empty, so the event keeps availableTypes only if its
        // assigned processor equals userId.
        if(currentUserOrg != null ){
            if(currentUserOrg.getType().equals(0)){
                availableTypeList.add("1,2,4");
                availableTypeList.add("7");
            }
            if(currentUserOrg.getType().equals(1)){
                availableTypeList.add("8");
                availableTypeList.add("10");
                userIdList.add(userId);
            }
            if(currentUserOrg.getType().equals(2)){
                availableTypeList.add("5");
                userIdList.add(userId);
            }
            if(currentUserOrg.getType().equals(3)){
                availableTypeList.add("3");
                availableTypeList.add("6");
                userIdList.add(userId);
            }
        }

        HsSysOrganization toProcessOrg = hsSysOrganizationService.getById(result.getToProcessOrgId());
        HsSysOrganization currentUnit = currentUserOrg == null ? null
                : hsSysOrganizationService.getById(getUnitId(currentUserOrg.getId(),currentUserOrg.getParentId()));
        //获取事件的流程附件
        List<HsEventProcess> eventProcessList = hsEventProcessService.list(
                new LambdaQueryWrapper<HsEventProcess>()
                        .eq(HsEventProcess::getEventId, id)
                        .ne(HsEventProcess::getProcessType, 0)
        );
        List<String> processFileIds = Lists.newArrayList();
        // File ids of every step except process type 0 are gathered, and each step's own comma
        // list is joined again, e.g. steps holding "3,4" and "7" give "3,4,7" and ids 3, 4 and 7.
        processFileIds = eventProcessList.stream().filter(e -> StringUtils.hasText(e.getFileId()) ).map(e -> e.getFileId()).collect(Collectors.toList());
        String processFileIdsStr = String.join(",", processFileIds);     //这是一串files字符串，修改为对象
        if(StrUtil.isNotBlank(processFileIdsStr)){
            List<Integer> fileIds = Arrays.stream(processFileIdsStr.split(",")).map(Integer::parseInt)
                    .collect(Collectors.toList());
            if(CollUtil.isNotEmpty(fileIds)){
                List<HsFile> hsFiles = hsFileService.list(
                        new LambdaQueryWrapper<HsFile>()
                                .in(HsFile::getId, fileIds)
                );
                List<HsFileDTO> fileDTOS1 = new ArrayList<>();
                for (HsFile file : hsFiles) {
                    HsFileDTO dto1= new HsFileDTO();
                    BeanUtils.copyProperties(file,dto1);
                    fileDTOS1.add(dto1);
                }
                result.setProcessFiles(fileDTOS1);
            }

        }
        // The processor comparison is called on the event's value, so a null userId clears
        // availableTypes instead of throwing.
        if (availableTypeList != null) {
            //如果toProcessorId为空
            if(result.getToProcessorId() == null ){
                //并且当前操作用户没有当前流程下权限，则置为空
                if(!availableTypeList.contains(result.getAvailableTypes())){
                    result.setAvailableTypes(null);
                }
            }
            //如果不为空
            if(result.getToProcessorId() != null ){
                //并且传过来的userId不是当前事件流程所属者，则置为空
                if(!result.getToProcessorId().equals(userId)){
                    result.setAvailableTypes(null);
                }
            }
        }
        return result;
    }

    /**
     * Publishes a stored event by id; the event must exist, since publishEvent writes to the
     * loaded entity directly.
     */
    @Override
    public boolean submitEvent(Integer id) {
        HsEvent hsEvent = this.getById(id);
        return publishEvent(hsEvent);
    }

    /**
     * Returns the handled steps of one event whose process types match the query type, each with
     * its attachment files; for the RESULT query it narrows this to the outcome of a completed
     * event.
     */
    @Override
    public List<EventProcessDTO> getEventStageFlow(Integer id, Integer type) {
        // An unknown query type yields an empty list here and ends in the parameter-error
        // exception at the bottom.
        List<Integer> types = EventProcessEnum.getMatchTypeList(type);
        if(CollUtil.isNotEmpty(types)){
            if(EventProcessQueryEnum.RESULT.getType().equals(type)){
               types.add(EventProcessEnum.CLOSE.getType());
            }
            if(EventProcessQueryEnum.FLOW.getType().equals(type)){
               types.add(EventProcessEnum.HANDLE.getType());
            }
            List<EventProcessDTO> result = hsEventMapper.selectProcessFlow(id, types);
            // Only steps with status 1, the value dealEvent and publishEvent set on handled rows,
            // are kept; pending steps are dropped.
            result = result.stream().filter(e -> 1 == e.getStatus()).collect(Collectors.toList());
            result.forEach(r ->{
                // Files are fetched with one query per step that has attachments.
                if(StrUtil.isNotBlank(r.getFileId())){
                    List<Integer> fileIds = Arrays.stream(r.getFileId().split(",")).map(Integer::parseInt)
                            .collect(Collectors.toList());
                    List<HsFile> hsFiles = hsFileService.list(
                            new LambdaQueryWrapper<HsFile>()
                                    .in(HsFile::getId, fileIds)
                    );
                    List<HsFileDTO> fileDTOS = new ArrayList<>();
                    for (HsFile file : hsFiles) {
                        HsFileDTO dto = new HsFileDTO();
                        BeanUtils.copyProperties(file,dto);
                        fileDTOS.add(dto);
                    }
                    r.setFiles(fileDTOS);
                }
            });
            if(EventProcessQueryEnum.RESULT.getType().equals(type)) {
                HsEvent event = this.getById(id);
                // A completed event's result is its newest handled HANDLE step by create time
                // followed by all CLOSE steps; any other status yields null. Optional.get throws
                // if a completed event has no HANDLE step among the returned steps.
                if(EventStatusEnum.COMPLETE.getStatus().equals(event.getStatus())) {
                    Optional<EventProcessDTO> max = result.stream().filter(e -> EventProcessEnum.HANDLE.getType().equals(e.getProcessType())).max(Comparator.comparing(EventProcessDTO::getCreateTime));
                    EventProcessDTO lastDeal = max.get();
                    List<EventProcessDTO> closeProcess = result.stream().filter(e -> EventProcessEnum.CLOSE.getType().equals(e.getProcessType())).collect(Collectors.toList());
                    List<EventProcessDTO> assemblyResult = Lists.newArrayList();
                    assemblyResult.add(lastDeal);
                    assemblyResult.addAll(closeProcess);
                    result = assemblyResult;
                }else {
                    result = null;
                }
            }
            return result;
        }
        throw new UnifiedException(ExceptionEnum.ERROR_PARAMETER.getMessage());
    }

    /**
     * Moves an event one step along its workflow: the request names the pending process row and
     * the action type, which must be listed in that row's availableTypes. Each branch validates
     * its fields, refuses a row already handled, marks the row handled, usually saves the next
     * pending row and notifies recipients. One transaction covers all writes, so a thrown
     * validation or lookup error rolls back what came before.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean dealEvent(EventDealDTO eventDealDTO){
        // The type is resolved to the enum first; an unknown type leaves it null and is rejected
        // before any lookup.
        eventDealDTO.setEventProcessEnum(EventProcessEnum.getEnumByType(eventDealDTO.getType()));
        if(null == eventDealDTO.getEventProcessEnum()) {
            throw new UnifiedException(ExceptionEnum.ERROR_PARAMETER);
        }
        HsEventProcess hsEventProcess = hsEventProcessService.getById(eventDealDTO.getId());
        // The pending row must exist and belong to the event named in the request, so a row id
        // taken from another event is refused.
        if(null == hsEventProcess || !Objects.equals(hsEventProcess.getEventId(), eventDealDTO.getEventId())){
            throw new UnifiedException(ExceptionEnum.ERROR_PARAMETER);
        }
        // checkDealType accepts only a type listed in the row's availableTypes, e.g. "5" accepts
        // 5, while an empty string accepts nothing.
        if(!checkDealType(hsEventProcess, eventDealDTO.getType())){
            throw new UnifiedException("处理类型错误");
        }
        //下一次流程可办理的流程类型
        List<Integer> availableTypes = Lists.newArrayList();
        // Filled and saved only by branches that open a further step; CANCEL and CLOSE end the
        // chain without one.
        HsEventProcess nextProcess = new HsEventProcess();
       HsEvent hsEvent = this.getById(eventDealDTO.getEventId());
        switch (eventDealDTO.getEventProcessEnum())
        {
            case CANCEL:
                if(StrUtil.isEmpty(eventDealDTO.getRemark())){
                    throw new UnifiedException("撤销原因不能为空!");
                }
                checkHaveDeal(eventDealDTO.getId());
                // 事件状态 -> 已撤销
                hsEvent.setStatus(EventStatusEnum.REVOKE.getStatus());
                // Revoking records the close time and creates no next process, so the revoked
                // event has no pending step afterwards.
                hsEvent.setCloseTime(TimeUtils.getNowLocalDateTime());
                this.updateById(hsEvent);

                // 上一流程信息 状态-已办理 记录办理信息
                hsEventProcess.setProcessType(EventProcessEnum.CANCEL.getType());
                hsEventProcess.setProcessorId(eventDealDTO.getProcessorId());
                hsEventProcess.setRemark(eventDealDTO.getRemark());
                hsEventProcess.setStatus(1);
                hsEventProcess.setDealTime(TimeUtils.getNowLocalDateTime());
                // Minutes between the row's create time and now; every branch records it the same
                // way when closing the pending row.
                hsEventProcess.setConsumeTime(getConsumeTime(hsEventProcess.getCreateTime()));
                hsEventProcessService.updateById(hsEventProcess);

                sendEventMessage(eventDealDTO.getEventId(), EventProcessEnum.CANCEL, null, null, eventDealDTO.getRemark());

                break;
            case APPOINT_TO_ORG:
                if(StrUtil.isEmpty(eventDealDTO.getRemark())){
                    throw new UnifiedException("指派意见不能为空!");
                }
                if(eventDealDTO.getTimeLimit() == null){
                    throw new UnifiedException("处置时间不能为空!");
                }
                if(eventDealDTO.getUserId() == null){
                    throw new UnifiedException("指派处置单位人员不能为空!");
                }
                checkHaveDeal(eventDealDTO.getId());
                // 上一流程信息 状态-已办理 记录办理信息
                hsEventProcess.setProcessType(EventProcessEnum.APPOINT_TO_ORG.getType());
                hsEventProcess.setProcessorId(eventDealDTO.getProcessorId());
                hsEventProcess.setRemark(eventDealDTO.getRemark());
                hsEventProcess.setStatus(1);
                hsEventProcess.setDealTime(TimeUtils.getNowLocalDateTime());
                hsEventProcess.setConsumeTime(getConsumeTime(hsEventProcess.getCreateTime()));
                hsEventProcessService.updateById(hsEventProcess);

                // 指派处置单位，更新事件处置期限
                if(null != eventDealDTO.getTimeLimit()){
                    hsEvent.setLimitTime(eventDealDTO.getTimeLimit());
                    this.updateById(hsEvent);
                }

                // The next step is a HANDLE row assigned to the chosen user and that user's root
                // unit, offering only APPOINT_TO_PERSON; the user and its organization must exist,
                // or the lookups throw.
                nextProcess.setProcessType(EventProcessEnum.HANDLE.getType());
                nextProcess.setProcessorId(eventDealDTO.getUserId());
                HsSysUser user = hsSysUserService.getById(eventDealDTO.getUserId());
                HsSysOrganization org1 = hsSysOrganizationService.getById(user.getOrganizationId());
                nextProcess.setOrganizationId(getUnitId(org1.getId(), org1.getParentId()));
                nextProcess.setEventId(eventDealDTO.getEventId());
                availableTypes.add(EventProcessEnum.APPOINT_TO_PERSON.getType());
                nextProcess.setAvailableTypes(CollUtil.join(availableTypes, ","));
                nextProcess.setStatus(0);
                hsEventProcessService.save(nextProcess);

                //  指挥中心指派至处置单位，指派有限期
                if(null != eventDealDTO.getTimeLimit()){
                    this.update(
                            new LambdaUpdateWrapper<HsEvent>()
                                    .eq(HsEvent::getId, eventDealDTO.getEventId())
                                    .set(HsEvent::getLimitTime, eventDealDTO.getTimeLimit())
                    );
                }
                // The appointed user receives the message, and the template gets that user's real
                // name as its recipients value.
                sendEventMessage(eventDealDTO.getEventId(), EventProcessEnum.APPOINT_TO_ORG, null, eventDealDTO.getUserId(), "");
                break;
            case APPOINT_TO_PERSON:
                if(StrUtil.isEmpty(eventDealDTO.getRemark())){
                    throw new UnifiedException("指派意见不能为空!");
                }
                if(eventDealDTO.getTimeLimit() == null){
                    throw new UnifiedException("处置时间不能为空!");
                }
                if(eventDealDTO.getUserId() == null){
                    throw new UnifiedException("指派处置人员不能为空!");
                }
                checkHaveDeal(eventDealDTO.getId());

                // 上一流程信息 状态-已办理 记录办理信息
                hsEventProcess.setProcessType(EventProcessEnum.APPOINT_TO_PERSON.getType());
                hsEventProcess.setProcessorId(eventDealDTO.getProcessorId());
                hsEventProcess.setRemark(eventDealDTO.getRemark());
                hsEventProcess.setStatus(1);
                hsEventProcess.setDealTime(TimeUtils.getNowLocalDateTime());
                hsEventProcess.setConsumeTime(getConsumeTime(hsEventProcess.getCreateTime()));
                hsEventProcessService.updateById(hsEventProcess);

                // 指派处置人员，更新事件处置期限
                if(null != eventDealDTO.getTimeLimit()){
                    hsEvent.setLimitTime(eventDealDTO.getTimeLimit());
                    this.updateById(hsEvent);
                }

                // The person-level assignment offers HANDLE to the chosen user, again filed under
                // that user's root unit.
                nextProcess.setProcessType(EventProcessEnum.HANDLE.getType());
                nextProcess.setProcessorId(eventDealDTO.getUserId());
                HsSysUser hsSysUser = hsSysUserService.getById(eventDealDTO.getUserId());
                HsSysOrganization organization = hsSysOrganizationService.getById(hsSysUser.getOrganizationId());
                nextProcess.setOrganizationId(getUnitId(organization.getId(), organization.getParentId()));
                nextProcess.setEventId(eventDealDTO.getEventId());
                availableTypes.add(EventProcessEnum.HANDLE.getType());
                nextProcess.setAvailableTypes(CollUtil.join(availableTypes, ","));
                nextProcess.setStatus(0);
                hsEventProcessService.save(nextProcess);

                //   指挥中心指派至处置人，指派有限期
                if(null != eventDealDTO.getTimeLimit()){
                    this.update(
                            new LambdaUpdateWrapper<HsEvent>()
                                    .eq(HsEvent::getId, eventDealDTO.getEventId())
                                    .set(HsEvent::getLimitTime, eventDealDTO.getTimeLimit())
                    );
                }
                sendEventMessage(eventDealDTO.getEventId(), EventProcessEnum.APPOINT_TO_PERSON, null, eventDealDTO.getUserId(), "");
                break;
            case REPORT:
                if(eventDealDTO.getUserId() == null){
                    throw new UnifiedException("上报人员不能为空!");
                }
                if(StrUtil.isEmpty(eventDealDTO.getRemark())){
                    throw new UnifiedException("上报意见不能为空!");
                }
                checkHaveDeal(eventDealDTO.getId());

                // 上一流程信息 状态-已办理 记录办理信息
                hsEventProcess.setProcessType(EventProcessEnum.REPORT.getType());
                hsEventProcess.setProcessorId(eventDealDTO.getProcessorId());
                hsEventProcess.setRemark(eventDealDTO.getRemark());
                hsEventProcess.setStatus(1);
                hsEventProcess.setDealTime(TimeUtils.getNowLocalDateTime());
                hsEventProcess.setConsumeTime(getConsumeTime(hsEventProcess.getCreateTime()));
                hsEventProcessService.updateById(hsEventProcess);

                // Exactly one root organization of the manager-unit type is expected: none throws
                // the message below, and getOne with its default setting also throws when several
                // rows match.
                HsSysOrganization managerOrganization = hsSysOrganizationService.getOne(
                        new LambdaQueryWrapper<HsSysOrganization>()
                                .eq(HsSysOrganization::getType, OrganizationEnum.MANAGER_UNIT.getType())
                                .isNull(HsSysOrganization::getParentId)
                );
                if(null == managerOrganization){
                    throw new UnifiedException("尚未在系统中录入主管单位，请检查");
                }

                // The report goes to the chosen user within the manager unit, who may then only
                // give INSTRUCTIONS, while every user of that unit is messaged.
                nextProcess.setEventId(eventDealDTO.getEventId());
                nextProcess.setProcessType(EventProcessEnum.INSTRUCTIONS.getType());
                nextProcess.setProcessorId(eventDealDTO.getUserId());
                nextProcess.setOrganizationId(managerOrganization.getId());
                availableTypes.add(EventProcessEnum.INSTRUCTIONS.getType());
                nextProcess.setAvailableTypes(CollUtil.join(availableTypes, ","));
                nextProcess.setStatus(0);
                hsEventProcessService.save(nextProcess);

                sendEventMessage(eventDealDTO.getEventId(), EventProcessEnum.REPORT, managerOrganization.getId(), null, "");
                break;
            case INSTRUCTIONS:
                if(StrUtil.isEmpty(eventDealDTO.getRemark())){
                    throw new UnifiedException("批示原因不能为空!");
                }
                checkHaveDeal(eventDealDTO.getId());
                // 上一流程信息 状态-已办理 记录办理信息
                hsEventProcess.setProcessType(EventProcessEnum.INSTRUCTIONS.getType());
                hsEventProcess.setProcessorId(eventDealDTO.getProcessorId());
                hsEventProcess.setRemark(eventDealDTO.getRemark());
                hsEventProcess.setStatus(1);
                hsEventProcess.setDealTime(TimeUtils.getNowLocalDateTime());
                hsEventProcess.setConsumeTime(getConsumeTime(hsEventProcess.getCreateTime()));
                hsEventProcessService.updateById(hsEventProcess);

                HsSysOrganization commandOrganization = hsSysOrganizationService.getOne(
                        new LambdaQueryWrapper<HsSysOrganization>()
                                .eq(HsSysOrganization::getType, OrganizationEnum.COMMAND_CENTER.getType())
                                .isNull(HsSysOrganization::getParentId)
                );
                if(null == commandOrganization){
                    throw new UnifiedException("尚未在系统中录入指挥中心单位，请检查");
                }

                // After instructions the event returns to the root command center with the same
                // three actions publishEvent first offers; no processor is assigned, so the
                // listing methods fall back to the organization-type check.
                nextProcess.setEventId(eventDealDTO.getEventId());
                nextProcess.setOrganizationId(commandOrganization.getId());
                availableTypes.add(EventProcessEnum.CANCEL.getType());
                availableTypes.add(EventProcessEnum.APPOINT_TO_ORG.getType());
                availableTypes.add(EventProcessEnum.REPORT.getType());
                nextProcess.setAvailableTypes(CollUtil.join(availableTypes, ","));
                nextProcess.setStatus(0);
                hsEventProcessService.save(nextProcess);
                sendEventMessage(eventDealDTO.getEventId(), EventProcessEnum.INSTRUCTIONS, commandOrganization.getId(), null, "");
                break;
            case HANDLE:
                if(StrUtil.isEmpty(eventDealDTO.getRemark())){
                    throw new UnifiedException("处置描述不能为空!");
                }
                // A handling step must carry an attachment id string, which is stored on the
                // handled row and later shown by getDetail and getEventStageFlow.
                if(StrUtil.isEmpty(eventDealDTO.getFileId())){
                    throw new UnifiedException("尚未上传处置图片或视频!");
                }
                checkHaveDeal(eventDealDTO.getId());

                // 上一流程信息 状态-已办理 记录办理信息
                hsEventProcess.setProcessType(EventProcessEnum.HANDLE.getType());
                hsEventProcess.setProcessorId(eventDealDTO.getProcessorId());
                hsEventProcess.setRemark(eventDealDTO.getRemark());
                hsEventProcess.setStatus(1);
                hsEventProcess.setDealTime(TimeUtils.getNowLocalDateTime());
                hsEventProcess.setConsumeTime(getConsumeTime(hsEventProcess.getCreateTime()));
                hsEventProcess.setFileId(eventDealDTO.getFileId());
                hsEventProcessService.updateById(hsEventProcess);
                // 通知指挥中心已处置
                HsSysOrganization commandOrganization1 = hsSysOrganizationService.getOne(
                        new LambdaQueryWrapper<HsSysOrganization>()
                                .eq(HsSysOrganization::getType, OrganizationEnum.COMMAND_CENTER.getType())
                                .isNull(HsSysOrganization::getParentId)
                );
                if(null == commandOrganization1){
                    throw new UnifiedException("尚未在系统中录入指挥中心单位，请检查");
                }
                // Evaluation goes back to the command center and is assigned to the event's
                // reporter, with EVALUATE as the only action offered.
                nextProcess.setEventId(eventDealDTO.getEventId());
                nextProcess.setOrganizationId(commandOrganization1.getId());
                nextProcess.setProcessorId(hsEvent.getReporterId());
                availableTypes.add(EventProcessEnum.EVALUATE.getType());
                nextProcess.setAvailableTypes(CollUtil.join(availableTypes, ","));
                nextProcess.setStatus(0);
                hsEventProcessService.save(nextProcess);
                sendEventMessage(eventDealDTO.getEventId(), EventProcessEnum.HANDLE, commandOrganization1.getId(), null, "");
                break;
            case REJECT:
                if(StrUtil.isEmpty(eventDealDTO.getRemark())){
                    throw new UnifiedException("驳回原因不能为空!");
                }
                checkHaveDeal(eventDealDTO.getId());

                // 上一流程信息 状态-已办理 记录办理信息
                hsEventProcess.setProcessType(EventProcessEnum.REJECT.getType());
                hsEventProcess.setProcessorId(eventDealDTO.getProcessorId());
                hsEventProcess.setRemark(eventDealDTO.getRemark());
                hsEventProcess.setStatus(1);
                hsEventProcess.setDealTime(TimeUtils.getNowLocalDateTime());
                hsEventProcess.setConsumeTime(getConsumeTime(hsEventProcess.getCreateTime()));
                hsEventProcessService.updateById(hsEventProcess);

                // 获取已办理的处置流程，驳回给其处置人
                HsEventProcess lastDealProcess = hsEventProcessService.list(
                        new LambdaQueryWrapper<HsEventProcess>()
                                .eq(HsEventProcess::getEventId, eventDealDTO.getEventId())
                                .eq(HsEventProcess::getProcessType, EventProcessEnum.HANDLE.getType())
                                .eq(HsEventProcess::getStatus, 1)
                ).get(0);
                // A rejection reopens HANDLE for the organization and processor of the first
                // handled HANDLE row the query returns; get(0) throws IndexOutOfBoundsException if
                // the event has none.
                nextProcess.setEventId(eventDealDTO.getEventId());
                nextProcess.setOrganizationId(lastDealProcess.getOrganizationId());
                nextProcess.setProcessType(EventProcessEnum.HANDLE.getType());
                nextProcess.setProcessorId(lastDealProcess.getProcessorId());
                availableTypes.add(EventProcessEnum.HANDLE.getType());
                nextProcess.setAvailableTypes(CollUtil.join(availableTypes, ","));
                nextProcess.setStatus(0);
                hsEventProcessService.save(nextProcess);
                sendEventMessage(eventDealDTO.getEventId(), EventProcessEnum.REJECT, null, lastDealProcess.getProcessorId(), eventDealDTO.getRemark());
                break;
            case EVALUATE: {
                if(StrUtil.isEmpty(eventDealDTO.getRemark())){
                    throw new UnifiedException("评价不能为空!");
                }
                checkHaveDeal(eventDealDTO.getId());

                // 上一流程信息 状态-已办理 记录办理信息
                hsEventProcess.setProcessType(EventProcessEnum.EVALUATE.getType());
                hsEventProcess.setProcessorId(eventDealDTO.getProcessorId());
                hsEventProcess.setRemark(eventDealDTO.getRemark());
                hsEventProcess.setStatus(1);
                hsEventProcess.setDealTime(TimeUtils.getNowLocalDateTime());
                hsEventProcess.setConsumeTime(getConsumeTime(hsEventProcess.getCreateTime()));
                hsEventProcessService.updateById(hsEventProcess);

                // commandOrganization is the variable declared in the INSTRUCTIONS case; all cases
                // share one switch scope, and it is assigned here before use.
                commandOrganization = hsSysOrganizationService.getOne(
                        new LambdaQueryWrapper<HsSysOrganization>()
                                .eq(HsSysOrganization::getType, OrganizationEnum.COMMAND_CENTER.getType())
                                .isNull(HsSysOrganization::getParentId)
                );
                if(null == commandOrganization){
                    throw new UnifiedException("尚未在系统中录入指挥中心单位，请检查");
                }

                nextProcess.setEventId(eventDealDTO.getEventId());
                // isPass "0" offers REJECT to the evaluator, whose id was just copied onto
                // hsEventProcess; "1" offers CLOSE at the command center with no processor; any
                // other value saves a row with an empty availableTypes string that checkDealType
                // never accepts.
                if("0".equals(eventDealDTO.getIsPass())){
                    availableTypes.add(EventProcessEnum.REJECT.getType());
                    nextProcess.setProcessorId(hsEventProcess.getProcessorId());
                }
                if("1".equals(eventDealDTO.getIsPass())){
                    nextProcess.setOrganizationId(commandOrganization.getId());
                    availableTypes.add(EventProcessEnum.CLOSE.getType());
                }
                nextProcess.setAvailableTypes(CollUtil.join(availableTypes, ","));
                nextProcess.setStatus(0);
                hsEventProcessService.save(nextProcess);
                // The message goes to the evaluator by processorId; the EVALUATE branch of
                // sendEventMessage ignores the organization id and passes the empty remark as its
                // evaluate value.
                sendEventMessage(eventDealDTO.getEventId(), EventProcessEnum.EVALUATE, commandOrganization.getId(), eventDealDTO.getProcessorId(), "");
                break;
            }
            case CLOSE:
                if(StrUtil.isEmpty(eventDealDTO.getRemark())){
                    throw new UnifiedException("事件评价不能为空！");
                }
                checkHaveDeal(eventDealDTO.getId());

                // 上一流程信息 状态-已办理 记录办理信息
                hsEventProcess.setProcessType(EventProcessEnum.CLOSE.getType());
                hsEventProcess.setProcessorId(eventDealDTO.getProcessorId());
                hsEventProcess.setRemark(eventDealDTO.getRemark());
                hsEventProcess.setStatus(1);
                hsEventProcess.setDealTime(TimeUtils.getNowLocalDateTime());
                hsEventProcess.setConsumeTime(getConsumeTime(hsEventProcess.getCreateTime()));
                hsEventProcessService.updateById(hsEventProcess);

                // Closing marks the event COMPLETE through a targeted update and saves no further
                // process row.
                this.update(
                        new LambdaUpdateWrapper<HsEvent>()
                                .eq(HsEvent::getId, eventDealDTO.getEventId())
                                .set(HsEvent::getStatus, EventStatusEnum.COMPLETE.getStatus())
                );

                // The handler to notify is taken from the first handled HANDLE row, as in REJECT;
                // sendEventMessage also notifies the reporter.
                HsEventProcess dealProcess = hsEventProcessService.list(
                        new LambdaQueryWrapper<HsEventProcess>()
                                .eq(HsEventProcess::getEventId, eventDealDTO.getEventId())
                                .eq(HsEventProcess::getProcessType, EventProcessEnum.HANDLE.getType())
                                .eq(HsEventProcess::getStatus, 1)
                ).get(0);
                sendEventMessage(eventDealDTO.getEventId(), EventProcessEnum.CLOSE, null, dealProcess.getProcessorId(), eventDealDTO.getRemark());
                break;
            default:
                throw new UnifiedException(ExceptionEnum.ERROR_PARAMETER);
        }
        return true;
    }

    /**
     * Counts events per day over the statuses EventStatusEnum.getCountList selects and splits the
     * mapper's rows into parallel time and count lists that keep the mapper's order.
     */
    @Override
    public EventNumTrendDTO getNumTrend(EventQueryDTO eventQueryDTO) {
        List<Integer> countStatus = EventStatusEnum.getCountList().stream().map(EventStatusEnum::getStatus).collect(Collectors.toList());
        eventQueryDTO.setQueryStatus(countStatus);
        List<ChartElementDTO<String, Integer>> elementDTOS = hsEventMapper.selectCountByDay(eventQueryDTO);
        EventNumTrendDTO result = new EventNumTrendDTO();
        List<String> times = Lists.newArrayList();
        List<Integer> count = Lists.newArrayList();
        for (ChartElementDTO<String, Integer> e: elementDTOS) {
            times.add(e.getName());
            count.add(e.getValue());
        }
        result.setTimes(times);
        result.setCount(count);
        return result;
    }

    /**
     * Counts events per level and converts the counts to shares. Every known level is seeded with
     * zero so it still appears when no event has it; mapper rows override the seeds, and keys
     * without a matching enum are skipped.
     */
    @Override
    public List<ChartElementDTO<String, String>> getLevelCount(EventQueryDTO eventQueryDTO) {
        List<Integer> countStatus = EventStatusEnum.getCountList().stream().map(EventStatusEnum::getStatus).collect(Collectors.toList());
        eventQueryDTO.setQueryStatus(countStatus);
        List<ChartElementDTO<String, Integer>> result = Lists.newArrayList();
        List<EventLevelEnum> eventLevels = EventLevelEnum.getList();
        Map<Integer, Integer> map = Maps.newHashMap();
        eventLevels.forEach( e -> {
            map.put(e.getType(), 0);
        });
        List<ChartElementDTO<String, Integer>> elementDTOS = hsEventMapper.selectLevelCount(eventQueryDTO);
        elementDTOS.forEach( e -> {
            map.put(e.getType(), e.getValue());
        });
        // Output order follows HashMap iteration, not the enum's declaration order.
        map.forEach((key, value) -> {
            if(null != EventLevelEnum.getEnumByType(key)) {
                ChartElementDTO<String, Integer> elementDTO = new ChartElementDTO<>();
                elementDTO.setName(EventLevelEnum.getEnumByType(key).getDesc())
                        .setType(key)
                        .setValue(value);
                result.add(elementDTO);
            }
        });
        return convert(result);
    }

    /**
     * Same zero-seeding and share conversion as getLevelCount, but the seeded status keys also
     * become the query's status filter, so only getCountList statuses are counted.
     */
    @Override
    public List<ChartElementDTO<String, String>> getStatusCount(EventQueryDTO eventQueryDTO) {
        List<ChartElementDTO<String, Integer>> result = Lists.newArrayList();
        List<EventStatusEnum> eventStatusEnums = EventStatusEnum.getCountList();
        Map<Integer, Integer> map = Maps.newHashMap();
        eventStatusEnums.forEach( e -> {
            map.put(e.getStatus(), 0);
        });
        eventQueryDTO.setQueryStatus(new ArrayList<>(map.keySet()));
        List<ChartElementDTO<String, Integer>> elementDTOS = hsEventMapper.selectStatusCount(eventQueryDTO);
        elementDTOS.forEach( e -> {
            // The mapper value goes through its string form and Integer.parseInt before it
            // replaces the seed.
            map.put(e.getType(), Integer.parseInt(String.valueOf(e.getValue())));
        });
        map.forEach((key, value) -> {
            if(null != EventStatusEnum.getEnumByType(key)) {
                ChartElementDTO<String, Integer> elementDTO = new ChartElementDTO<>();
                elementDTO.setName(EventStatusEnum.getEnumByType(key).getDesc())
                        .setType(key)
                        .setValue(value);
                result.add(elementDTO);
            }
        });
        return convert(result);
    }

    /**
     * Returns raw counts, not shares, for the getQueryList statuses, forcing the processing event
     * status into the query and adding a separately counted TIMEOUT entry.
     */
    @Override
    public List<ChartElementDTO<String, Integer>> getStatusCount2(EventQueryDTO eventQueryDTO){
        eventQueryDTO.setEventStatus(EventStatusEnum.PROCESSING.getStatus());
        List<ChartElementDTO<String, Integer>> result = Lists.newArrayList();
        List<EventStatusEnum> eventStatusEnums = EventStatusEnum.getQueryList();
        Map<Integer, Integer> map = Maps.newHashMap();
        eventStatusEnums.forEach( e -> {
            map.put(e.getStatus(), 0);
        });
        eventQueryDTO.setQueryStatus(new ArrayList<>(map.keySet()));
        List<ChartElementDTO<String, Integer>> elementDTOS = hsEventMapper.selectStatusCount(eventQueryDTO);
        // The timeout count is stored before mapper rows are applied, so a mapper row of TIMEOUT
        // type would replace it.
        Integer timeoutNum = hsEventMapper.selectTimeoutCount(eventQueryDTO);
        map.put(EventStatusEnum.TIMEOUT.getStatus(), timeoutNum);
        elementDTOS.forEach( e -> {
            map.put(e.getType(), e.getValue());
        });
        map.forEach((key, value) -> {
            if(null != EventStatusEnum.getEnumByType(key)) {
                ChartElementDTO<String, Integer> elementDTO = new ChartElementDTO<>();
                elementDTO.setName(EventStatusEnum.getEnumByType(key).getDesc())
                        .setType(key)
                        .setValue(value);
                result.add(elementDTO);
            }
        });
        return result;
    }

    /**
     * Per-source shares, built with the same zero-seeding, enum check and conversion as
     * getLevelCount.
     */
    @Override
    public List<ChartElementDTO<String, String>> getSourceCount(EventQueryDTO eventQueryDTO) {
        List<Integer> countStatus = EventStatusEnum.getCountList().stream().map(EventStatusEnum::getStatus).collect(Collectors.toList());
        eventQueryDTO.setQueryStatus(countStatus);
        List<ChartElementDTO<String, Integer>> result = Lists.newArrayList();
        List<EventSourceEnum> eventSources = EventSourceEnum.getList();
        Map<Integer, Integer> map = Maps.newHashMap();
        eventSources.forEach( e -> {
            map.put(e.getType(), 0);
        });
        List<ChartElementDTO<String, Integer>> elementDTOS = hsEventMapper.selectSourceCount(eventQueryDTO);
        elementDTOS.forEach( e -> {
            map.put(e.getType(), e.getValue());
        });
        map.forEach((key, value) -> {
            if(null != EventSourceEnum.getEnumByType(key)) {
                ChartElementDTO<String, Integer> elementDTO = new ChartElementDTO<>();
                elementDTO.setName(EventSourceEnum.getEnumByType(key).getDesc())
                        .setType(key)
                        .setValue(value);
                result.add(elementDTO);
            }
        });
        return convert(result);
    }

    /**
     * Shares by time status, seeded with zero for every EventTimeStatusEnum entry and counted over
     * getCountList statuses.
     */
    @Override
    public List<ChartElementDTO<String, String>> getDealCount(EventQueryDTO eventQueryDTO) {
        List<Integer> countStatus = EventStatusEnum.getCountList().stream().map(EventStatusEnum::getStatus).collect(Collectors.toList());
        eventQueryDTO.setQueryStatus(countStatus);
        List<ChartElementDTO<String, Integer>> result = Lists.newArrayList();
        List<EventTimeStatusEnum> eventTimeStatus = EventTimeStatusEnum.getList();
        Map<Integer, Integer> map = Maps.newHashMap();
        eventTimeStatus.forEach( e -> {
            map.put(e.getStatus(), 0);
        });
        List<ChartElementDTO<String, Integer>> elementDTOS = hsEventMapper.selectTimeStatusCount(eventQueryDTO);
        elementDTOS.forEach( e -> {
            map.put(e.getType(), Integer.parseInt(String.valueOf(e.getValue())));
        });
        map.forEach((key, value) -> {
            if(null != EventTimeStatusEnum.getEnumByType(key)) {
                ChartElementDTO<String, Integer> elementDTO = new ChartElementDTO<>();
                elementDTO.setName(EventTimeStatusEnum.getEnumByType(key).getDesc())
                        .setType(key)
                        .setValue(value);
                result.add(elementDTO);
            }
        });
        return convert(result);
    }

    /**
     * Per-type shares, built with the same zero-seeding, enum check and conversion as
     * getLevelCount.
     */
    @Override
    public List<ChartElementDTO<String, String>> getTypeCount(EventQueryDTO eventQueryDTO) {
        List<Integer> countStatus = EventStatusEnum.getCountList().stream().map(EventStatusEnum::getStatus).collect(Collectors.toList());
        eventQueryDTO.setQueryStatus(countStatus);
        List<ChartElementDTO<String, Integer>> result = Lists.newArrayList();
        List<EventTypeEnum> eventTypes = EventTypeEnum.getList();
        Map<Integer, Integer> map = Maps.newHashMap();
        eventTypes.forEach( e -> {
            map.put(e.getType(), 0);
        });
        List<ChartElementDTO<String, Integer>> elementDTOS = hsEventMapper.selectTypeCount(eventQueryDTO);
        elementDTOS.forEach( e -> {
            map.put(e.getType(), e.getValue());
        });
        map.forEach((key, value) -> {
            if(null != EventTypeEnum.getEnumByType(key)) {
                ChartElementDTO<String, Integer> elementDTO = new ChartElementDTO<>();
                elementDTO.setName(EventTypeEnum.getEnumByType(key).getDesc())
                        .setType(key)
                        .setValue(value);
                result.add(elementDTO);
            }
        });
        return convert(result);
    }

    /**
     * Returns the mapper's per-district counts directly, restricted to getCountList statuses, with
     * no seeding or share conversion.
     */
    @Override
    public List<ChartElementDTO<String, Integer>> getDistrictCount(EventQueryDTO eventQueryDTO) {
        List<Integer> countStatus = EventStatusEnum.getCountList().stream().map(EventStatusEnum::getStatus).collect(Collectors.toList());
        eventQueryDTO.setQueryStatus(countStatus);
        return hsEventMapper.selectDistrictCount(eventQueryDTO);
    }

    /**
     * Returns the mapper's per-road counts directly under the same status restriction as
     * getDistrictCount.
     */
    @Override
    public List<ChartElementDTO<String, Integer>> getRoadCount(EventQueryDTO eventQueryDTO) {
        List<Integer> countStatus = EventStatusEnum.getCountList().stream().map(EventStatusEnum::getStatus).collect(Collectors.toList());
        eventQueryDTO.setQueryStatus(countStatus);
        return hsEventMapper.selectRoadCount(eventQueryDTO);
    }

    /**
     * Splits the mapper's per-day rows into three parallel lists, so index i of times, generalNums
     * and urgentNums describes the same day.
     */
    @Override
    public EventLevelChartDTO getLevelCountByDay(EventQueryDTO eventQueryDTO) {
        List<EventLevelChartDTO> eventLevelChartDTOS = hsEventMapper.selectLevelCountByDay(eventQueryDTO);
        List<LocalDate> times = Lists.newArrayList();
        List<Integer> generalNums = Lists.newArrayList();
        List<Integer> urgentNums = Lists.newArrayList();
        eventLevelChartDTOS.forEach( e ->{
            times.add(e.getTime());
            generalNums.add(e.getGeneralNum());
            urgentNums.add(e.getUrgentNum());
        });
        EventLevelChartDTO result = new EventLevelChartDTO();
        result.setTimes(times);
        result.setGeneralNums(generalNums);
        result.setUrgentNums(urgentNums);
        return result;
    }

    /**
     * Looks up events by code and fills only the name fields; time remarks, processes and
     * attachments are left untouched.
     */
    @Override
    public List<EventDTO> getEventByCode(String code) {
        List<EventDTO> result = hsEventMapper.selectEventByCode(code);
        result.forEach(e -> e.setTypeName(EventTypeEnum.getDescByType(e.getType()))
                        .setLevelName(EventLevelEnum.getDescByType(e.getLevel()))
                        .setSourceTypeName(EventSourceEnum.getDescByType(e.getSourceType()))
                        .setTargetTypeName(EventTargetEnum.getDescByType(e.getTargetType()))
                        .setStatusName(EventStatusEnum.getDescByType(e.getStatus()))
        );
        return result;
    }

    /**
     * Builds an Excel workbook of the events getPageByCondition would show, unpaged, with the same
     * status rewrite, unit scoping, newest-process lookup and permission clearing, before copying
     * each event into an EventExportDTO.
     */
    @Override
    public Workbook exportEvent(EventQueryDTO eventQueryDTO) {
        // 组织架构用户可查看的
        List<String> availableTypeList = new ArrayList<>();
        if(EventStatusEnum.TIMEOUT.getStatus().equals(eventQueryDTO.getEventStatus())){
            eventQueryDTO.setEventStatus(EventStatusEnum.PROCESSING.getStatus());
            eventQueryDTO.setTimeStatus(EventTimeStatusEnum.TIMEOUT.getStatus());
        }
        HsSysOrganization organization = hsSysOrganizationService.getById(eventQueryDTO.getOrganizationId());
        if(null == organization) {
            // As in getPageByCondition, an unknown organization returns null instead of a
            // workbook.
            return null;
        }
        Integer thinId = getUnitId(organization.getId(), organization.getParentId());
        HsSysOrganization unit = hsSysOrganizationService.getById(thinId);
        if(organization.getType().equals(0)){
            availableTypeList.add("1,2,4");
            availableTypeList.add("7");
        }
        if(organization.getType().equals(1)){
            availableTypeList.add("8");
            availableTypeList.add("10");
        }
        if(organization.getType().equals(2)){
            availableTypeList.add("5");
        }
        if(organization.getType().equals(3)){
            availableTypeList.add("3");
            availableTypeList.add("6");
        }
        eventQueryDTO.setOrganizationId(thinId);
        eventQueryDTO.setOrganizationType(unit.getType());
        // The export query returns every matching event at once and issues one process query per
        // event afterwards.
        List<EventDTO> events = hsEventMapper.exportByCondition(eventQueryDTO);
        events.forEach(e -> {
            e.setHourDifference(getTimeDifference(e.getLimitTime(), false))
                    .setMinuteDifference(getTimeDifference(e.getLimitTime(), true))
                    .setTypeName(EventTypeEnum.getDescByType(e.getType()))
                    .setLevelName(EventLevelEnum.getDescByType(e.getLevel()))
                    .setSourceTypeName(EventSourceEnum.getDescByType(e.getSourceType()))
                    .setTargetTypeName(EventTargetEnum.getDescByType(e.getTargetType()))
                    .setStatusName(EventStatusEnum.getDescByType(e.getStatus()));
            if(EventStatusEnum.PROCESSING.getStatus().equals(e.getStatus())){
                e.setTimeoutRemark(getTimeMark(e.getLimitTime()));
            }
            //给事件设置最后一步流程
            HsEventProcess hsEventProcess = hsEventProcessMapper.selectOne(
                    new LambdaQueryWrapper<HsEventProcess>()
                            .eq(HsEventProcess::getEventId, e.getId())
                            .orderByDesc(HsEventProcess::getCreateTime)
                            .last("limit 1")
            );
            if(hsEventProcess != null){
                EventProcessDTO hsEventProcessDTO = new EventProcessDTO();
                BeanUtils.copyProperties(hsEventProcess, hsEventProcessDTO);
                e.setLastProcess(hsEventProcessDTO);
                if(!EventStatusEnum.COMPLETE.getStatus().equals(e.getStatus()) && !EventStatusEnum.REVOKE.getStatus().equals(e.getStatus())){
                    e.setAvailableTypes( hsEventProcess.getAvailableTypes());
                }

            }else{
                e.setAvailableTypes(EventProcessEnum.SUBMIT.getType().toString());
            }
        });
        for (EventDTO event : events) {
            //前端通过availableTypes控制按钮是否显示，没有toProcessorId时才起作用
            //有toProcessorId则是决定toProcessorId是不是当前用户，如果不是说明不能操作

            //如果toProcessorId为空
            if(event.getToProcessorId() == null){
                //并且当前操作用户没有当前流程下权限，则置为空
                if(!availableTypeList.contains(event.getAvailableTypes())){
                    event.setAvailableTypes(null);
                }
            }
            //如果不为空
            if(event.getToProcessorId() != null ){
                //并且传过来的userId不是当前事件流程所属者，则置为空
                if(!eventQueryDTO.getUserId().equals(event.getToProcessorId())){
                    event.setAvailableTypes(null);
                }
            }
        }
        List<EventExportDTO> eventExportDTOS = new ArrayList<>();
        // Occur and limit times become text as year-month-day hour:minute:second; a null time
        // leaves its text field unset.
        DateTimeFormatter df=DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (EventDTO event : events) {
            EventExportDTO dto2 = new EventExportDTO();
            BeanUtils.copyProperties(event,dto2);
            if (dto2.getOccurTime() != null) {
                dto2.setOccurTimeStr(df.format(dto2.getOccurTime()));
            }
            if (dto2.getLimitTime() !=null) {
                dto2.setLimitTimeStr(df.format(dto2.getLimitTime()));
            }
            // reporterName comes from the nested reporter's real name and stays unset when no
            // reporter was loaded.
            if (dto2.getReporter() != null) {
                dto2.setReporterName(dto2.getReporter().getRealName());
            }
            eventExportDTOS.add(dto2);
        }
        ExportParams params = new ExportParams();
        // easypoi builds the sheet from EventExportDTO's column definitions with default export
        // parameters.
        Workbook workbook = ExcelExportUtil.exportExcel(params, EventExportDTO.class, eventExportDTOS);

        return workbook;
    }

    /**
     * Re-reads the process row and throws if its status is already 1, meaning another user handled
     * it; a null status counts as pending. The row must exist, since its status is read directly.
     */
    private void checkHaveDeal(Integer processId){
        HsEventProcess hsEventProcess = hsEventProcessService.getById(processId);
        if(hsEventProcess.getStatus() != null && 1 == hsEventProcess.getStatus()){
            throw new UnifiedException("该步骤已被其他人操作，请检查");
        }
    }

    /**
     * Splits the row's comma-joined availableTypes into integers and checks membership, e.g. "2,3"
     * with type 3 returns true; null or empty availableTypes returns false for every type.
     */
    private boolean checkDealType(HsEventProcess hsEventProcess, Integer type){
        List<Integer> legalTypes = Lists.newArrayList();
        if(StrUtil.isNotEmpty(hsEventProcess.getAvailableTypes())) {
            legalTypes = Arrays.stream(hsEventProcess.getAvailableTypes().split(",")).map(Integer::parseInt)
                    .collect(Collectors.toList());
        }
        return legalTypes.contains(type);
    }

    /**
     * 公共发布事件方法
     * @param hsEvent
     * @return
     */
    private boolean publishEvent(HsEvent hsEvent) {
        // The status is set before the command-center lookup, so a missing root command center
        // with status 1 throws before anything is saved.
        hsEvent.setStatus(EventStatusEnum.PROCESSING.getStatus());

        HsSysOrganization hsSysOrganization = hsSysOrganizationService.getOne(
                new LambdaQueryWrapper<HsSysOrganization>()
                        .eq(HsSysOrganization::getType, OrganizationEnum.COMMAND_CENTER.getType())
                        .eq(HsSysOrganization::getStatus,1)
                        .isNull(HsSysOrganization::getParentId)
        );
        if(null == hsSysOrganization){
            throw new UnifiedException("尚未在系统中录入指挥中心单位或已停用，请检查");
        }
        // saveOrUpdate inserts a new event or updates an existing draft, and supplies the id that
        // both process rows below reference.
        this.saveOrUpdate(hsEvent);
        LocalDateTime now = TimeUtils.getNowLocalDateTime();
        // 事件流程 提交->指挥中心
        HsEventProcess submitProcess = new HsEventProcess();
        submitProcess.setProcessType(EventProcessEnum.SUBMIT.getType());
        submitProcess.setEventId(hsEvent.getId());
        // The SUBMIT row is recorded as already handled by the reporter, with the event content as
        // its remark.
        submitProcess.setStatus(1);
        submitProcess.setProcessorId(hsEvent.getReporterId());
        submitProcess.setRemark(hsEvent.getContent());
        submitProcess.setDealTime(now);

        hsEventProcessService.save(submitProcess);

        // 生成新的流程
        HsEventProcess hsEventProcess = new HsEventProcess();
        hsEventProcess.setOrganizationId(hsSysOrganization.getId());
        hsEventProcess.setEventId(hsEvent.getId());
        // The pending row is stamped one second after the submit row, so the newest-by-create-time
        // lookups pick this pending step even though both rows are written in the same instant.
        hsEventProcess.setCreateTime(now.plusSeconds(1));
        // 指挥中心可处置的流程类型
        List<Integer> availableTypes = Lists.newArrayList();
        availableTypes.add(EventProcessEnum.CANCEL.getType());
        availableTypes.add(EventProcessEnum.APPOINT_TO_ORG.getType());
        availableTypes.add(EventProcessEnum.REPORT.getType());
        hsEventProcess.setAvailableTypes(CollUtil.join(availableTypes, ","));
        hsEventProcess.setStatus(0);
        hsEventProcessService.save(hsEventProcess);
        sendEventMessage(hsEvent.getId(), EventProcessEnum.SUBMIT, hsSysOrganization.getId(), null, null);
        return true;
    }

    /**
     * 获取所属单位id
     * @param organizationId
     * @param organizationParentId
     * @return
     */
    private Integer getUnitId(Integer organizationId, Integer organizationParentId){
        // A root organization is its own unit. Otherwise the parent is loaded, combined with the
        // set the service returns for the parent's own parent id, and the first member without a
        // parent id is returned; get(0) throws when none of them is a root.
        if(null == organizationParentId) {
            return organizationId;
        }
        HsSysOrganization organization = hsSysOrganizationService.getById(organizationParentId);
        Set<SysOrganizationDTO> parent = hsSysOrganizationService.getParentByParentId(organization.getParentId());
        SysOrganizationDTO sysOrganizationDTO = new SysOrganizationDTO();
        BeanUtils.copyProperties(organization, sysOrganizationDTO);
        parent.add(sysOrganizationDTO);
        SysOrganizationDTO unit = parent.stream().filter(e -> null == e.getParentId()).collect(Collectors.toList()).get(0);
        return unit.getId();
    }

    /**
     * 获取超时时长标记
     * @param limitTime
     * @return
     */
    private String getTimeMark(LocalDateTime limitTime){
        // A null limit gives an empty string and a passed limit gives TIMEOUT_MARK. Otherwise
        // whole hours left plus one are shown, e.g. 2h30m left gives "3h" and exactly 2h gives
        // "3h"; 12 or more whole hours left gives null, so only the last twelve hours are marked.
        if(limitTime == null){
            return "";
        }
        LocalDateTime now = TimeUtils.getNowLocalDateTime();
        String timeMark = null;
        if(now.isAfter(limitTime)) {
            timeMark = TIMEOUT_MARK;
        }else{
            // 算法逻辑：向上取整
            Duration duration = Duration.between(now, limitTime);
            Long hours = duration.toHours()+1;
            if(hours <= 12) {
                timeMark = hours + TIME_MARK_SUFFIX;
            }
        }
        return timeMark;
    }

    /**
     * 获取时间差
     * @param limitTime
     * @param minute true: 计算不足一小时的分钟差, false: 计算小时差
     * @return
     */
    private Long getTimeDifference(LocalDateTime limitTime, boolean minute){
        if(limitTime == null){
            return null;
        }
        Long timeDifference = null;
        LocalDateTime now = TimeUtils.getNowLocalDateTime();
        // A null or passed limit gives null. Otherwise whole hours and leftover minutes are
        // returned only while fewer than 12 whole hours remain, e.g. 2h35m left gives 2 and 35,
        // 12h05m gives null for both, and exactly at the limit gives 0.
        if(!now.isAfter(limitTime)) {
            Duration duration = Duration.between(now, limitTime);
            Long hours = duration.toHours();
            if(hours+1 <= 12){
                if(minute){
                    Long minutes = duration.toMinutes();
                    timeDifference = minutes - (hours*60);
                }else{
                    timeDifference = hours;
                }
            }
        }
        return timeDifference;
    }

    /**
     * 获取消耗时间
     * @param localDateTime
     * @return
     */
    private Integer getConsumeTime(LocalDateTime localDateTime){
        // Whole minutes from the given time to now, truncated, e.g. 95 seconds gives 1; a span too
        // large for an int makes toIntExact throw ArithmeticException.
        LocalDateTime now = TimeUtils.getNowLocalDateTime();
        Duration duration = Duration.between(localDateTime, now);
        int minute = Math.toIntExact(duration.toMinutes());
        return minute;
    }

    /**
     * 转换 概算占比
     * @param elementDTOS
     * @return
     */
    private List<ChartElementDTO<String, String>> convert(List<ChartElementDTO<String, Integer>> elementDTOS){
        List<ChartElementDTO<String, String>> result = Lists.newArrayList();
        // The sum of all counts is the denominator; each output keeps the raw count in num, the
        // sum in total and the share as a string value, e.g. counts 1 and 3 give "0.2500" and
        // "0.7500".
        Integer sum = elementDTOS.stream().mapToInt(ChartElementDTO::getValue).sum();
        for (ChartElementDTO<String, Integer> e: elementDTOS) {
            ChartElementDTO<String, String> elementDTO = new ChartElementDTO<>();
            elementDTO.setValue(getPercentage(sum, e.getValue()));
            elementDTO.setName(e.getName());
            elementDTO.setType(e.getType());
            elementDTO.setNum(e.getValue());
            elementDTO.setTotal(sum);
            result.add(elementDTO);
        }
        return result;
    }

    /**
     * 转换百比小数
     * @param total
     * @param count
     * @return
     */
    private String getPercentage(Integer total, Integer count){
        // Returns a fraction, not a percent: count divided by total to four decimals, rounding
        // half up, e.g. 2 of 3 gives "0.6667". A null or zero total returns "0.00" without
        // dividing.
        String result = "0.00";
        if(null == total || 0 == total){
            return result;
        }
        BigDecimal total1 = BigDecimal.valueOf(total);
        BigDecimal count1 = BigDecimal.valueOf(count);
        // 设置四舍五入，保留四位小数
        result = count1.divide(total1, 4, RoundingMode.HALF_UP).toString();
        return result;
    }

    /**
     * 发送事件提醒
     * @param eventId
     * @param eventProcessEnum
     * @param orgId
     * @param processorId
     * @param remark
     * @return
     */
    private boolean sendEventMessage(Integer eventId, EventProcessEnum eventProcessEnum, Integer orgId, Integer processorId, String remark){
        // Builds the template values shared by every message: event name, address, current time
        // and the real name of the current user from SecurityUtil, which must be present since its
        // name is read. The switch then picks receivers and the message code by step.
        HsEvent hsEvent = this.getById(eventId);
        Map<String, String> params = Maps.newHashMap();
        HsSysUser user = SecurityUtil.getCurrentUserInfo();
        params.put("casename", hsEvent.getName());
        params.put("address", hsEvent.getAddress());
        params.put("date", TimeUtils.getTime());
        params.put("peoplename", user.getRealName());
        // 接收人信息
        List<SysUserDTO> receivers = Lists.newArrayList();
        Integer messageType = MessageTypeEnum.MSG_EVENT.getType();
        String messageCode = "";
        switch (eventProcessEnum)
        {
            case SUBMIT:
                // Organization-wide steps message every user the organization service returns for
                // orgId; single-user steps build each receiver with getUser.
                receivers = hsSysOrganizationService.getUsers(orgId);
                messageCode = MessageEventTypeEnum.EVENT_NEW.getCode();
                break;
            case CANCEL:
                params.put("cancellationreason", remark);
                receivers.add(getUser(hsEvent.getReporterId()));
                messageCode = MessageEventTypeEnum.EVENT_REVOKE.getCode();
                break;
            case APPOINT_TO_ORG:
                SysUserDTO sysUserDTO1 = getUser(processorId);
                receivers.add(sysUserDTO1);
                params.put("recipients", sysUserDTO1.getRealName());
                messageCode = MessageEventTypeEnum.EVENT_ASSIGN.getCode();
                break;
            case APPOINT_TO_PERSON:
                SysUserDTO sysUserDTO = getUser(processorId);
                receivers.add(sysUserDTO);
                params.put("recipients", sysUserDTO.getRealName());
                messageCode = MessageEventTypeEnum.EVENT_ASSIGN.getCode();
                break;
            case INSTRUCTIONS:
                receivers = hsSysOrganizationService.getUsers(orgId);
                messageCode = MessageEventTypeEnum.EVENT_INSTRUCTIONS.getCode();
                break;
            case HANDLE:
                receivers = hsSysOrganizationService.getUsers(orgId);
                messageCode = MessageEventTypeEnum.EVENT_DEAL.getCode();
                break;
            case REJECT:
                receivers.add(getUser(processorId));
                params.put("rejectionreason", remark);
                messageCode = MessageEventTypeEnum.EVENT_REJECT.getCode();
                break;
            case EVALUATE:
                receivers.add(getUser(processorId));
                params.put("evaluate", remark);
                messageCode = MessageEventTypeEnum.EVENT_EVALUATE.getCode();
                break;
            case REPORT:
                receivers = hsSysOrganizationService.getUsers(orgId);
                messageCode = MessageEventTypeEnum.EVENT_REPORT.getCode();
                break;
            case CLOSE:
                // Closing notifies both the handler passed in and the event's reporter.
                receivers.add(getUser(processorId));
                receivers.add(getUser(hsEvent.getReporterId()));
                messageCode = MessageEventTypeEnum.EVENT_CLOSE.getCode();
                break;
            default:
                throw new UnifiedException("事件消息类型错误");
        }
        return hsMessageService.sendSystemMessage(messageType, messageCode, receivers, params);
    }

    /**
     * Copies only id, real name and username into a SysUserDTO; the id must belong to an existing
     * user, since its fields are read directly.
     */
    private SysUserDTO getUser(Integer id){
        HsSysUser sysUser = hsSysUserService.getById(id);
        SysUserDTO sysUserDTO = new SysUserDTO();
        sysUserDTO.setId(sysUser.getId())
                .setRealName(sysUser.getRealName())
                .setUserName(sysUser.getUsername());
        return sysUserDTO;
    }
}
