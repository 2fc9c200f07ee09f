/*
 * Records and reports task executions such as inspections and repairs, using MyBatis-Plus for the
 * record table and a Redis counter for record codes. A live execution runs through start, then any
 * number of pointUpload calls, then end. start creates the row with the first coordinate. Each
 * upload appends a "longitude,latitude" point to the pipe-separated track and overwrites distance
 * and last position. end appends the final point, computes the duration, sets the end status and
 * saves the chosen issue items. Query methods pass the request to mapper SQL and then add files,
 * parsed track arrays, roles, enum names or organisation units, while statistics methods reshape
 * mapper rows into chart lists or hand event counts to the event service, and the export methods
 * turn exported rows into Excel workbooks.
 */
package com.valdanix.zgd.basic.service.maintain.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.enums.EventLevelEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventSourceEnum;
import com.valdanix.zgd.basic.api.dto.enums.EventTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.TaskExecuteRecordStatusEnum;
import com.valdanix.zgd.basic.api.dto.enums.TaskTypeEnum;
import com.valdanix.zgd.basic.api.dto.request.event.EventQueryDTO;
import com.valdanix.zgd.basic.api.dto.request.maintain.TaskExecuteRecordQueryDTO;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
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
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskPatrolRecordExportDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskTestRecordExportDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysOrganizationDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysRoleDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.entity.event.HsEvent;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecord;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecordIssue;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysOrganization;
import com.valdanix.zgd.basic.dao.mapper.maintain.HsTaskExecuteRecordMapper;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.service.HsRoadService;
import com.valdanix.zgd.basic.service.event.HsEventService;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecuteRecordIssueService;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecuteRecordService;
import com.valdanix.zgd.basic.service.sys.HsSysOrganizationService;
import com.valdanix.zgd.basic.service.sys.HsSysUserRoleService;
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
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HsTaskExecuteRecordServiceImpl extends ServiceImpl<HsTaskExecuteRecordMapper, HsTaskExecuteRecord> implements HsTaskExecuteRecordService {
    /**
     * Used only to warn when a stored track string cannot be parsed in getInspectList.
     */
    private static final Logger log = LoggerFactory.getLogger(HsTaskExecuteRecordServiceImpl.class);

    @Resource
    private HsTaskExecuteRecordMapper hsTaskExecuteRecordMapper;

    @Resource
    private HsFileService hsFileService;

    @Resource
    private HsTaskExecuteRecordIssueService hsTaskExecuteRecordIssueService;

    @Resource
    private HsRoadService hsRoadService;

    @Resource
    private HsSysUserRoleService hsSysUserRoleService;

    @Resource
    private HsSysOrganizationService hsSysOrganizationService;

    @Resource
    private HsEventService hsEventService;

    /**
     * Raw template used only by getRecordCode, to increment a counter keyed by task type and date
     * string.
     */
    @Resource
    private RedisTemplate redisTemplate;

    @Override
    public IPage<TaskExecutorRecordDTO> getPage(Page page, TaskExecuteRecordQueryDTO queryDTO) {
        // The mapper query fills the page, and eventNum is then taken from the size of each
        // record's event list, so every record must carry a non-null event list.
        IPage<TaskExecutorRecordDTO> result = hsTaskExecuteRecordMapper.selectRecordPage(page, queryDTO);
        result.getRecords().forEach(e->e.setEventNum(e.getEvent().size()));
        return result;
    }

    @Override
    public IPage<TaskExecutorRecordDTO> getSelfPage(Page page, TaskExecuteRecordQueryDTO queryDTO) {
        // Runs the same mapper query and eventNum step as getPage; this method adds no filter of
        // its own beyond what queryDTO already holds.
        IPage<TaskExecutorRecordDTO> result = hsTaskExecuteRecordMapper.selectRecordPage(page, queryDTO);
        result.getRecords().forEach(e->e.setEventNum(e.getEvent().size()));
        return result;
    }

    @Override
    public TaskExecutorRecordWarpDTO getInspectList(TaskExecuteRecordQueryDTO queryDTO) {
        // Unpaged list of records. The first pass gathers every referenced file id and tallies
        // statuses, so all files can be fetched with one query instead of one query per record.
        List<TaskExecutorRecordDTO> records = hsTaskExecuteRecordMapper.selectRecordList(queryDTO);

        List<Integer> allFileIds = Lists.newArrayList();


        int endNum = 0;
        int executingNum = 0;
        for (TaskExecutorRecordDTO e : records) {
            if (StrUtil.isNotBlank(e.getFileId())) {
                // fileId is a comma-separated id list such as "12,15"; Integer.parseInt throws on
                // any blank or non-numeric part, e.g. "12, 15" because of the space.
                List<Integer> fileIds = Arrays.stream(e.getFileId().split(",")).map(Integer::parseInt).collect(Collectors.toList());
                allFileIds.addAll(fileIds);
            }

            // Records whose status is neither END nor EXECUTING are counted in neither total.
            if (TaskExecuteRecordStatusEnum.END.getType().equals(e.getStatus())){
                endNum++;
            }

            if (TaskExecuteRecordStatusEnum.EXECUTING.getType().equals(e.getStatus())){
                executingNum++;
            }
        }
        List<HsFile> allFiles = Lists.newArrayList();
        // Skipping the query when the id list is empty avoids building an IN clause with no
        // values.
        if (CollUtil.isNotEmpty(allFileIds)){
            allFiles = hsFileService.list(new LambdaQueryWrapper<HsFile>().in(HsFile::getId, allFileIds));
        }

        // Second pass: each record keeps only the fetched files whose id appears in its own fileId
        // string, compared as text, so the work grows with records times files.
        for (TaskExecutorRecordDTO r : records) {
            List<HsFileDTO> files = Lists.newArrayList();
            for (HsFile f : allFiles) {
                if (StrUtil.isNotBlank(r.getFileId()) && Arrays.asList(r.getFileId().split(",")).contains(String.valueOf(f.getId()))) {
                    HsFileDTO hsFileDTO = new HsFileDTO();
                    hsFileDTO.setAddress(f.getAddress());
                    hsFileDTO.setFileName(f.getFileName());
                    hsFileDTO.setId(f.getId());
                    hsFileDTO.setFileType(f.getFileType());
                    files.add(hsFileDTO);
                }
            }
            // A malformed track only logs a warning and leaves trackArray unset, so one bad record
            // does not fail the whole list.
            try {
                r.setTrackArray(convertStr2Array(r.getTrack()));
            } catch (Exception e) {
                log.warn("任务执行记录，轨迹转换错误",e);
            }
            r.setFiles(files);
            r.setFileNum(files.size());
        }

        TaskExecutorRecordWarpDTO result = new TaskExecutorRecordWarpDTO();
        result.setRecords(records).setEndNum(endNum).setExecutingNum(executingNum);
        return result;
    }

    @Override
    public TaskExecutorRecordDTO getDetail(Integer id) {
        // Unlike getInspectList, a malformed track here lets the parse exception propagate to the
        // caller.
        TaskExecutorRecordDTO result = hsTaskExecuteRecordMapper.selectDetail(id);
        Double[][] trackArray = convertStr2Array(result.getTrack());
        result.setTrackArray(trackArray);
        // The file service resolves the files from the comma-separated fileId, and fileNum is the
        // size of its result.
        List<HsFileDTO> fileDTOS = hsFileService.getFiles(result.getFileId());
        // Roles are attached only when the mapper returned an executor.
        if (null != result.getExecutor()) {
            List<SysRoleDTO> sysRoleDTOS = hsSysUserRoleService.getRolesByUserId(result.getExecutor().getId());
            result.getExecutor().setRoles(sysRoleDTOS);
        }

        result.setFileNum(fileDTOS.size());
        result.setEventNum(result.getEvent().size());
        result.setFiles(fileDTOS);
        return result;
    }

    @Override
    public List<EventDTO> getEvent(Integer id) {
        List<EventDTO> result = hsTaskExecuteRecordMapper.selectEventById(id);
        // Each event gets display names for its level, type and source codes from the enum
        // lookups.
        result.forEach(e->e.setLevelName(EventLevelEnum.getDescByType(e.getLevel()))
                .setTypeName(EventTypeEnum.getDescByType(e.getType()))
                .setSourceTypeName(EventSourceEnum.getDescByType(e.getSourceType())));
        return result;
    }

    @Override
    public InspectOverviewDTO countOverview(TaskExecuteRecordQueryDTO queryDTO) {
        // The mapper supplies the base figures, and eventNum and coverRate are then set from
        // separate counts: eventNum counts non-deleted events whose occurTime lies between start
        // and end inclusive, ignoring the other filters in queryDTO.
        InspectOverviewDTO result = hsTaskExecuteRecordMapper.selectInspectOverview(queryDTO);

        //事件数
        Integer eventNum = hsEventService.count(new LambdaQueryWrapper<HsEvent>().between(HsEvent::getOccurTime,queryDTO.getStart(),queryDTO.getEnd()).eq(HsEvent::getDeleted,0));
        //巡检覆盖率计算
        Integer allRoadNum = hsRoadService.count();
        // 已巡检道路数
        Integer inspectRoadNum = hsTaskExecuteRecordMapper.selectInspectRoadNum(queryDTO);
        // Coverage is inspected roads over all roads as a fraction with four decimals, not
        // multiplied by 100. For example, 200 roads with 50 inspected gives "0.2500", i.e. 0.25;
        // with no roads, getPercentage returns "0.00" and the rate is 0.0.
        Double coverRate = Double.valueOf(getPercentage(allRoadNum,inspectRoadNum));

        result.setEventNum(eventNum).setCoverRate(coverRate);
        return result;
    }

    @Override
    public List<InspectRankDTO> getRoadDistanceRank(TaskExecuteRecordQueryDTO queryDTO) {
        // Any ordering comes from the mapper query; only the district distance ranking and the
        // organisation ranking are re-sorted in Java.
        return hsTaskExecuteRecordMapper.selectRoadDistanceRank(queryDTO);
    }

    @Override
    public List<InspectRankDTO> getDistrictDistanceRank(TaskExecuteRecordQueryDTO queryDTO) {
        List<InspectRankDTO> result = hsTaskExecuteRecordMapper.selectDistrictDistanceRank(queryDTO);
        // Sorted by distance, largest first; a null distance makes the comparator throw
        // NullPointerException.
        result = result.stream().sorted(Comparator.comparing(InspectRankDTO::getDistance).reversed()).collect(Collectors.toList());
        return result;
    }

    @Override
    public List<InspectRankDTO> getRoadTimesRank(TaskExecuteRecordQueryDTO queryDTO) {
        return hsTaskExecuteRecordMapper.selectRoadTimesRank(queryDTO);
    }

    @Override
    public List<InspectRankDTO> getDistrictTimesRank(TaskExecuteRecordQueryDTO queryDTO) {
        return hsTaskExecuteRecordMapper.selectDistrictTimesRank(queryDTO);
    }

    @Override
    public InspectCountByDayDTO getCountByDay(TaskExecuteRecordQueryDTO queryDTO) {
        // Each mapper row is one day. The rows are split into four parallel lists that share the
        // same index, so times.get(i) belongs to nums.get(i).
        List<InspectCountByDayDTO> inspectCountByDayDTOS = hsTaskExecuteRecordMapper.selectCountByDay(queryDTO);
        InspectCountByDayDTO result = new InspectCountByDayDTO();

        List<Integer> nums = Lists.newArrayList();
        List<LocalDate> times = Lists.newArrayList();
        List<BigDecimal> distances = Lists.newArrayList();
        List<BigDecimal> durations = Lists.newArrayList();

        inspectCountByDayDTOS.forEach(e->{
            nums.add(e.getNum());
            times.add(e.getTime());
            distances.add(e.getDistance());
            // Duration is converted from seconds to hours with two decimals, e.g. 5400 becomes
            // 1.50; a null duration fails on unboxing.
            durations.add(seconds2hour(e.getDuration()));
        });

        result.setDistances(distances).setNums(nums).setTimes(times).setDurations(durations);

        return result;
    }

    @Override
    public InspectCountByDayDTO getEventCountByDay(List<Integer> eventSourceTypes, TaskExecuteRecordQueryDTO queryDTO) {
        // Same per-day reshaping as getCountByDay, keeping only the date and event count of each
        // row.
        List<InspectCountByDayDTO> inspectCountByDayDTOS = hsTaskExecuteRecordMapper.selectEventCountByDay(eventSourceTypes,queryDTO);
        InspectCountByDayDTO result = new InspectCountByDayDTO();

        List<LocalDate> times = Lists.newArrayList();
        List<Integer> eventNums = Lists.newArrayList();

        inspectCountByDayDTOS.forEach(e->{
            times.add(e.getTime());
            eventNums.add(e.getEventNum());
        });

        result.setTimes(times);
        result.setEventNums(eventNums);
        return result;
    }

    @Override
    public List<ChartElementDTO<String, Integer>> getEventCountByDistrict(List<Integer> eventSourceTypes, TaskExecuteRecordQueryDTO queryDTO) {
        // Only start, end and the source types are carried over; every other filter in queryDTO is
        // dropped before the event service counts by district.
        EventQueryDTO eventQueryDTO = new EventQueryDTO();
        eventQueryDTO.setStart(queryDTO.getStart()).setEnd(queryDTO.getEnd()).setSourceTypes(eventSourceTypes);
        return hsEventService.getDistrictCount(eventQueryDTO);
    }

    @Override
    public List<ChartElementDTO<String, String>> getEventCountByStatus(List<Integer> eventSourceTypes, TaskExecuteRecordQueryDTO queryDTO) {
        // Narrows the query the same way as getEventCountByDistrict, but the event service groups
        // the counts by status.
        EventQueryDTO eventQueryDTO = new EventQueryDTO();
        eventQueryDTO.setStart(queryDTO.getStart()).setEnd(queryDTO.getEnd()).setSourceTypes(eventSourceTypes);
        return hsEventService.getStatusCount(eventQueryDTO);
    }

    @Override
    public List<ChartElementDTO<String, String>> getEventCountByDeal(List<Integer> eventSourceTypes, TaskExecuteRecordQueryDTO queryDTO) {
        // Narrows the query the same way again, with the counts produced by getDealCount.
        EventQueryDTO eventQueryDTO = new EventQueryDTO();
        eventQueryDTO.setStart(queryDTO.getStart()).setEnd(queryDTO.getEnd()).setSourceTypes(eventSourceTypes);
        return hsEventService.getDealCount(eventQueryDTO);
    }

    @Override
    public List<ChartElementDTO<String, Integer>> getCountByOrg(TaskExecuteRecordQueryDTO queryDTO) {
        // Returned in mapper order; getCountByOrgRank runs the same query and sorts the result.
        return hsTaskExecuteRecordMapper.selectCountByOrg(queryDTO);
    }

    @Override
    public List<ChartElementDTO<String, Integer>> getCountByOrgRank(TaskExecuteRecordQueryDTO queryDTO) {
        List<ChartElementDTO<String, Integer>> result = hsTaskExecuteRecordMapper.selectCountByOrg(queryDTO);
        // Sorts the mapper's list in place by value, highest first; every value must be non-null
        // for the comparator.
        result.sort(Comparator.comparing(ChartElementDTO<String, Integer>::getValue).reversed());
        return result ;
    }

    @Override
    public InspectCountByDistrictDTO getInspectCountByDistrict(TaskExecuteRecordQueryDTO queryDTO) {
        // Rows are split into parallel district, count and distance lists that share one index,
        // for charting.
        List<InspectCountByDistrictDTO> districtCounts = hsTaskExecuteRecordMapper.selectInspectCountByDistrict(queryDTO);
        InspectCountByDistrictDTO result = new InspectCountByDistrictDTO();

        List<String> districts = Lists.newArrayList();
        List<Integer> nums = Lists.newArrayList();
        List<BigDecimal> distances = Lists.newArrayList();
        districtCounts.forEach(e->{
            districts.add(e.getDistrict());
            nums.add(e.getNum());
            distances.add(e.getDistance());
        });

        result.setDistances(distances).setDistricts(districts).setNums(nums);

        return result;
    }

    @Override
    public Integer start(ExecutorRecordStartDTO startDTO) {
        // The code is generated first, so an unknown type throws UnifiedException before any row
        // is written.
        String code = getRecordCode(startDTO.getType());
        HsTaskExecuteRecord hsTaskExecuteRecord = new HsTaskExecuteRecord();
        hsTaskExecuteRecord.setCode(code);
        hsTaskExecuteRecord.setExecutorId(startDTO.getExecutorId());
        // Coordinates are stored longitude first, as "lon,lat". The same string seeds both the
        // track and lastPosition, and convertStr2Array reads them back in this order.
        String coordinate = startDTO.getLongitude().toString() + "," + startDTO.getLatitude().toString();
        hsTaskExecuteRecord.setTrack(coordinate);
        hsTaskExecuteRecord.setTargetId(startDTO.getTargetId());
        // Start time comes from the server clock, not the request; end() computes the duration
        // against it.
        hsTaskExecuteRecord.setStartTime(TimeUtils.getNowLocalDateTime());
        hsTaskExecuteRecord.setTaskId(startDTO.getTaskId());
        hsTaskExecuteRecord.setType(startDTO.getType());
        hsTaskExecuteRecord.setLastPosition(coordinate);
        save(hsTaskExecuteRecord);
        // MyBatis-Plus fills the generated id into the entity on save, and callers pass it back as
        // recordId to pointUpload and end.
        return hsTaskExecuteRecord.getId();
    }

    @Override
    public boolean pointUpload(PointUploadDTO pointUploadDTO) {
        // Reads the full row only to get the current track; the record must exist, or getTrack
        // throws.
        HsTaskExecuteRecord hsTaskExecuteRecord = getById(pointUploadDTO.getRecordId());

        String originalTrack = hsTaskExecuteRecord.getTrack();
        // A fresh entity holds just the id and the changed fields; under MyBatis-Plus's default
        // not-null update strategy, only these columns are written.
        HsTaskExecuteRecord toUpdateRecord = new HsTaskExecuteRecord();
        toUpdateRecord.setId(hsTaskExecuteRecord.getId());
        String coordinate = pointUploadDTO.getLongitude().toString() + "," + pointUploadDTO.getLatitude().toString();
        // Appends with "|" as the point separator: track "121.5,31.2" plus point 121.6,31.3
        // becomes "121.5,31.2|121.6,31.3".
        String track = originalTrack + "|" + coordinate;
        toUpdateRecord.setTrack(track);
        toUpdateRecord.setLastPosition(coordinate);

        // Distance replaces the stored value rather than adding to it. intValue truncates first,
        // and the result is divided by 1000 to three decimals, so 1234.9 becomes 1234 and then
        // 1.234.
        toUpdateRecord.setDistance(new BigDecimal(pointUploadDTO.getDistance().intValue()).divide(BigDecimal.valueOf(1000),3, RoundingMode.HALF_UP).doubleValue());

        return updateById(toUpdateRecord);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean end(ExecutorRecordEndDTO endDTO) {
        HsTaskExecuteRecord hsTaskExecuteRecord = getById(endDTO.getRecordId());

        HsTaskExecuteRecord toUpdateRecord = new HsTaskExecuteRecord();
        toUpdateRecord.setId(hsTaskExecuteRecord.getId());
        // Track extension and distance conversion mirror pointUpload, with the final coordinate as
        // the last point.
        String originalTrack = hsTaskExecuteRecord.getTrack();
        String coordinate = endDTO.getLongitude().toString() + "," + endDTO.getLatitude().toString();
        String track = originalTrack + "|" + coordinate;
        toUpdateRecord.setTrack(track);

        toUpdateRecord.setDistance(new BigDecimal(endDTO.getDistance().intValue()).divide(BigDecimal.valueOf(1000),3, RoundingMode.HALF_UP).doubleValue());

        toUpdateRecord.setEndTime(TimeUtils.getNowLocalDateTime());
        // Duration uses the stored start time and the end time just set, e.g. 08:00:00 to 09:30:15
        // gives 5415 seconds.
        Integer duration = getDuration(hsTaskExecuteRecord.getStartTime(),toUpdateRecord.getEndTime());
        toUpdateRecord.setDuration(duration);
        toUpdateRecord.setStatus(TaskExecuteRecordStatusEnum.END.getType());
        toUpdateRecord.setExecuteResult(endDTO.getExecuteResult());
        toUpdateRecord.setFileId(endDTO.getFileId());
        toUpdateRecord.setLastPosition(coordinate);
        //保存执行记录的问题项
        List<Integer> itemIds = endDTO.getIssueItems();
        // Each issue item id becomes one link row to this record. An empty or null list saves
        // none, and a repeated id is saved once per occurrence.
        if (CollUtil.isNotEmpty(itemIds)){
            List<HsTaskExecuteRecordIssue> issues = Lists.newArrayList();
            itemIds.forEach(e->{
                HsTaskExecuteRecordIssue issue = new HsTaskExecuteRecordIssue();
                issue.setIssueItemId(e);
                issue.setTaskExecuteRecordId(hsTaskExecuteRecord.getId());
                issues.add(issue);
            });
            hsTaskExecuteRecordIssueService.saveBatch(issues);
        }

        return updateById(toUpdateRecord);
    }

    @Override
    public boolean repairSubmit(RepairSubmitDTO repairSubmitDTO) {
        // Uses the same code generation as start, but creates an already finished record in one
        // call: start and end times come from the request, no track or distance is stored, and
        // status is set directly.
        String code = getRecordCode(repairSubmitDTO.getType());
        HsTaskExecuteRecord hsTaskExecuteRecord = new HsTaskExecuteRecord();
        hsTaskExecuteRecord.setCode(code);
        hsTaskExecuteRecord.setExecutorId(repairSubmitDTO.getExecutorId());
        hsTaskExecuteRecord.setTargetId(repairSubmitDTO.getTargetId());
        hsTaskExecuteRecord.setStartTime(repairSubmitDTO.getStart());
        hsTaskExecuteRecord.setEndTime(repairSubmitDTO.getEnd());
        hsTaskExecuteRecord.setTaskId(repairSubmitDTO.getTaskId());
        hsTaskExecuteRecord.setStatus(1);
        hsTaskExecuteRecord.setExecuteResult(repairSubmitDTO.getExecuteResult());
        hsTaskExecuteRecord.setAddress(repairSubmitDTO.getAddress());
        hsTaskExecuteRecord.setType(repairSubmitDTO.getType());
        hsTaskExecuteRecord.setFileId(repairSubmitDTO.getFileId());
        return save(hsTaskExecuteRecord);
    }

    @Override
    public List<TaskExecutorRecordDTO> getInspectByDistrictIds(List<Integer> districtIds) {
        // Reuses getInspectList restricted to daily-inspection records in the given districts, so
        // file linking, track parsing and status counting all apply; only the records are
        // returned.
        TaskExecuteRecordQueryDTO queryDTO = new TaskExecuteRecordQueryDTO();
        List<Integer> types = Lists.newArrayList();
        types.add(TaskTypeEnum.DAILY_INSPECTION.getType());
        queryDTO.setTypes(types);
        queryDTO.setDistrictIdList(districtIds);
        TaskExecutorRecordWarpDTO taskExecutorRecordWarpDTO = getInspectList(queryDTO);
        List<TaskExecutorRecordDTO> result = taskExecutorRecordWarpDTO.getRecords();

        result.forEach(e->{
            SysUserDTO sysUserDTO = new SysUserDTO();
            sysUserDTO.setContact(e.getExecutorContact());
            sysUserDTO.setRealName(e.getExecutorName());
            // One organisation lookup per record, plus a parent lookup when the organisation is
            // found.
            HsSysOrganization organization = hsSysOrganizationService.getById(e.getExecuteOrganizationId());
            if (null != organization) {
                Set<SysOrganizationDTO> parent = hsSysOrganizationService.getParentByParentId(organization.getParentId());
                SysOrganizationDTO sysOrganizationDTO = new SysOrganizationDTO();
                BeanUtils.copyProperties(organization,sysOrganizationDTO);
                // The record's own organisation is added to its ancestors, so a top-level
                // organisation can itself be the unit.
                parent.add(sysOrganizationDTO);
                // 没有上级机构的即为所属单位
                SysOrganizationDTO unit = parent.stream().filter(o -> null == o.getParentId()).collect(Collectors.toList()).get(0);
                sysUserDTO.setOrganizationName(unit.getName());
                // The executor is replaced only when the organisation exists; otherwise the
                // record's executor is left untouched.
                e.setExecutor(sysUserDTO);
            }

        });
        return result;
    }

    @Override
    public Workbook exportTaskExecuteRecord(TaskExecuteRecordQueryDTO queryDTO, int type) {
        // Type 0 selects the test-record layout; every other value, including negatives, falls
        // through to the patrol layout.
        if (type == 0){
            return exportTaskTestRecord(queryDTO);
        }

        return exportTaskPatrolRecord(queryDTO);
    }

    public Workbook exportTaskTestRecord(TaskExecuteRecordQueryDTO queryDTO) {
        List<TaskTestRecordExportDTO> recordExportDTOS = new ArrayList<>();
        // Both exports read the same mapper query and differ only in the target DTO and the date
        // format, here date only.
        List<TaskExecutorRecordDTO> records = hsTaskExecuteRecordMapper.export(queryDTO);

        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        for (TaskExecutorRecordDTO record : records) {

            TaskTestRecordExportDTO dto = new TaskTestRecordExportDTO();
            // Copies properties with matching names and types; the lines below then read the
            // copied startTime, endTime, executor and event.
            BeanUtils.copyProperties(record,dto);
            if (null != dto.getStartTime()){
                dto.setStartTimeStr(dto.getStartTime().format(df));
            } else{
                dto.setStartTimeStr(null);
            }
            if (null != dto.getEndTime()){
                dto.setEndTimeStr(dto.getEndTime().format(df));
            } else{
                dto.setEndTimeStr(null);
            }
            if (null != dto.getExecutor()){
                dto.setExecutorNameStr(dto.getExecutor().getRealName());
            } else{
                dto.setExecutorNameStr(null);
            }
            // The copied event list must be non-null, as its size becomes eventNum.
            dto.setEventNum(dto.getEvent().size());
            recordExportDTOS.add(dto);
        }
        ExportParams params = new ExportParams();
        // Easypoi builds the sheet from the export DTO class with default export parameters.
        Workbook workbook = ExcelExportUtil.exportExcel(params, TaskTestRecordExportDTO.class, recordExportDTOS);
        return workbook;
    }

    public Workbook exportTaskPatrolRecord(TaskExecuteRecordQueryDTO queryDTO) {
        List<TaskPatrolRecordExportDTO> recordExportDTOS = new ArrayList<>();
        List<TaskExecutorRecordDTO> records = hsTaskExecuteRecordMapper.export(queryDTO);

        // Same conversion as the test export, but the time strings keep hour and minute.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

        for (TaskExecutorRecordDTO record : records) {

            TaskPatrolRecordExportDTO dto = new TaskPatrolRecordExportDTO();
            BeanUtils.copyProperties(record,dto);

            if (null != dto.getStartTime()){
                dto.setStartTimeStr(dto.getStartTime().format(df));
            } else{
                dto.setStartTimeStr(null);
            }
            if (null != dto.getEndTime()){
                dto.setEndTimeStr(dto.getEndTime().format(df));
            } else{
                dto.setEndTimeStr(null);
            }
            if (null != dto.getExecutor()){
                dto.setExecutorNameStr(dto.getExecutor().getRealName());
            } else{
                dto.setExecutorNameStr(null);
            }
            dto.setEventNum(dto.getEvent().size());
            recordExportDTOS.add(dto);
        }
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, TaskPatrolRecordExportDTO.class, recordExportDTOS);
        return workbook;
    }

    /**
     * Parses the stored track back into [longitude, latitude] pairs: "121.5,31.2|121.6,31.3"
     * becomes {{121.5,31.2},{121.6,31.3}}. Null or empty input returns null, and a point without a
     * comma or with a non-number throws.
     */
    private Double[][] convertStr2Array(String track){
        if (StrUtil.isNotEmpty(track)){
            String[] points = track.split("\\|");
            int pointNum = points.length;
            Double[][] coordinateArray = new Double[pointNum][2];
            for (int i = 0; i < pointNum; i++) {
                String[] point = points[i].split(",");
                coordinateArray[i][0] = Double.valueOf(point[0]);
                coordinateArray[i][1] = Double.valueOf(point[1]);
            }
            return coordinateArray;
        }
        return null;
    }

    private Integer getDuration(LocalDateTime start,LocalDateTime end){
        Duration duration = Duration.between(start, end);
        // getSeconds gives whole seconds. toIntExact throws ArithmeticException beyond the int
        // range, and an end before the start gives a negative value.
        int seconds = Math.toIntExact(duration.getSeconds());
        return seconds;
    }


    private BigDecimal seconds2hour(Integer seconds){
        BigDecimal s = BigDecimal.valueOf(seconds);
        // 3600 seconds per hour, rounded HALF_UP to two places, e.g. 5415 gives 1.504, rounded to
        // 1.50.
        BigDecimal d = BigDecimal.valueOf(60*60);
        return s.divide(d,2,RoundingMode.HALF_UP);
    }



    private String getRecordCode(Integer type){
        // A code is the type's brief prefix, then the date string from TimeUtils.getDays, then a
        // padded sequence number.
        TaskTypeEnum taskTypeEnum = TaskTypeEnum.getEnumByType(type);
        if (null == taskTypeEnum){
            throw new UnifiedException("任务执行类型错误");
        }

        String dateStr = TimeUtils.getDays();
        String key = taskTypeEnum.getBrief()+dateStr;
        // Redis INCR is atomic, so concurrent callers get distinct numbers; a missing key starts
        // from 0, so the first code for a key ends in 001.
        Long num = redisTemplate.boundValueOps(key).increment(1);
        // %03d pads to at least three digits, so 7 gives "007" and 1234 stays "1234".
        String dayNum = String.format("%03d",num);
        String code = key+dayNum;
        return code;
    }

    /**
     * Returns count/total as a decimal string with four places, rounded HALF_UP; a null or zero
     * total returns "0.00" instead of dividing, and a null count throws when unboxed.
     */
    private String getPercentage(Integer total,Integer count){
        String result = "0.00";
        if (null == total || 0 == total){
            return result;
        }
        BigDecimal total1 = BigDecimal.valueOf(total);
        BigDecimal count1 = BigDecimal.valueOf(count);
        result = count1.divide(total1,4,RoundingMode.HALF_UP).toString();
        return result;
    }
}
