/*
 * Reads, writes, filters, exports and summarises line records through MyBatis-Plus, and joins each
 * line to its endpoint points, attached files, health values, flow stations and road links by
 * matching on the line code. The paged list, the warning list and both spreadsheet exports each
 * build the same kind of filter wrapper from optional request strings; the paged forms then add
 * health values and formatted lengths to the current page only. concat loads every line of one net
 * type, builds a directed adjacency map from each line's direction, and asks Graph for a path
 * between two lines; concatAnalyze applies it to each neighbouring pair of a list. The statistics
 * methods load whole tables and sum lengths, divided by 1000, into fixed buckets. Apart from the
 * injected collaborators, no state is held between calls.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.enums.LineNetTypeEnum;
import com.valdanix.zgd.basic.api.dto.request.AppLineRequestDTO;
import com.valdanix.zgd.basic.api.dto.response.Adjacent;
import com.valdanix.zgd.basic.api.dto.response.AppLineDTO;
import com.valdanix.zgd.basic.api.dto.response.ConcatDTO;
import com.valdanix.zgd.basic.api.dto.response.FlowCureDTO;
import com.valdanix.zgd.basic.api.dto.response.Graph;
import com.valdanix.zgd.basic.api.dto.response.HsLineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.HsLineDetailExportDTO;
import com.valdanix.zgd.basic.api.dto.response.HsLineWarningExportDTO;
import com.valdanix.zgd.basic.api.dto.response.IdNameDTO;
import com.valdanix.zgd.basic.api.dto.response.LeftAllDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LineInDTO;
import com.valdanix.zgd.basic.api.dto.response.LinePageDto;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.api.dto.response.PointDTO;
import com.valdanix.zgd.basic.api.dto.response.SurfaceDTO;
import com.valdanix.zgd.basic.api.dto.response.event.EventDTO;
import com.valdanix.zgd.basic.api.dto.response.maintain.TaskExecutorRecordDTO;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.entity.HsHealthValue;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsRoadALine;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.mapper.HsLineMapper;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.HsRoadALineMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterFlowRealDataMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterFlowStationMapper;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.service.HsHealthValueService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsRoadALineService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.LqDrainageHouseholdService;
import com.valdanix.zgd.basic.service.LqPumpingStationService;
import com.valdanix.zgd.basic.service.LqReceivingWaterBodyService;
import com.valdanix.zgd.basic.service.LqSewageTreatmentPlantService;
import com.valdanix.zgd.basic.service.event.HsEventService;
import com.valdanix.zgd.basic.service.helper.DsHelper;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecuteRecordService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.ExcelHelper;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 各类管道管段信息 服务实现类
 * </p>
 *
 */
@Service
public class HsLineServiceImpl extends ServiceImpl<HsLineMapper, HsLine> implements HsLineService {

    /**
     * Looked up by point code to get endpoint coordinates in addOrUpdate, detail, detailByCode,
     * detailByCodeNew and surface, and listed in full by leftAll for the point counts.
     */
    @Resource
    private HsPointService hsPointService;
    /**
     * Used only by detailByCodeNew, which reads the flow stations whose belonging line code
     * matches the requested line.
     */
    @Resource
    private HsWaterFlowStationService hsWaterFlowStationService;
    /**
     * deleteByIds passes each removed line's code to updateLineCode, and lineDataDetail uses it to
     * find the undeleted station of a line.
     */
    @Resource
    private HsWaterFlowStationMapper hsWaterFlowStationMapper;
    /**
     * Road-to-line links are matched on line code: getInspect reads them to collect road ids, and
     * deleteByIds removes them.
     */
    @Resource
    private HsRoadALineService hsRoadALineService;
    @Resource
    private HsRoadALineMapper hsRoadALineMapper;
    /**
     * getEvent hands its code straight to this service.
     */
    @Resource
    private HsEventService hsEventService;
    /**
     * getInspect passes the road ids of a line's links to getInspectByDistrictIds.
     */
    @Resource
    private HsTaskExecuteRecordService hsTaskExecuteRecordService;
    /**
     * Resolves the comma-separated file ids stored on a line into file addresses for the three
     * detail methods.
     */
    @Resource
    private HsFileService hsFileService;
    /**
     * Holds the custom queries this class needs besides the inherited CRUD: addGisLine for
     * geometry, getPage and getLineLength for the filtered lists, appLinePage, and selectList in
     * interSurface.
     */
    @Resource
    private HsLineMapper hsLineMapper;
    /**
     * Supplies health rows keyed by line code; the paged lists fetch them for one page of codes at
     * a time, and detailByCode fetches one by code.
     */
    @Resource
    private HsHealthValueService hsHealthValueService;
    /**
     * surface uses its two neighbour queries, which return IdNameDTO rows whose names are read as
     * line codes.
     */
    @Resource
    private HsPointMapper hsPointMapper;
    /**
     * lineDataDetail reads the time series of one station from it.
     */
    @Resource
    private HsWaterFlowRealDataMapper hsWaterFlowRealDataMapper;
    /**
     * A reference to this same service type; concat runs all of its line lookups through it rather
     * than through the inherited methods.
     */
    @Resource
    private HsLineService lineService;
    @Resource
    private LqDrainageHouseholdService drainageHouseholdService;
    /**
     * leftAll reports its count as one key-facility figure.
     */
    @Resource
    private LqSewageTreatmentPlantService sewageTreatmentPlantService;
    @Resource
    private LqReceivingWaterBodyService receivingWaterBodyService;
    /**
     * leftAll reports its count as the other key-facility figure.
     */
    @Resource
    private LqPumpingStationService pumpingStationService;
    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Copies the DTO onto a new entity, then saves it, and writes its geometry when both endpoint
     * codes are given. The entity is returned either way.
     */
    @Override
    public Result addOrUpdate(HsLineDetailDTO detailDTO) {

        HsLine line = new HsLine();
        BeanUtils.copyProperties(detailDTO, line);
        // Only a new line, one whose DTO carries no id, starts with the alarm flag at 0; on an
        // update the flag stays as copyProperties set it from the DTO.
        if (null == detailDTO.getId()) {
            line.setIsOpenAlarm(0);
        }
        if (null != detailDTO.getCompletedDate()) {
            // Age is whole elapsed years counted in 365-day years and truncated: a completion 3650
            // days ago gives 3650 days of milliseconds divided by 365 days of milliseconds, which
            // is 10. Leap days are not counted, so a line passes its true birthday a few days
            // before the age goes up.
            Long nowMillis = System.currentTimeMillis();
            Long completedMillis = TimeUtils.getTimestampOfDateTime(detailDTO.getCompletedDate());
            int ageYears = (int) ((nowMillis - completedMillis) / (365 * 24 * 60 * 60 * 1000L));
            line.setLineAge(ageYears);
        }

        // The threshold is derived only when ds parses as a plain integer. A value such as one
        // with an X separator throws NumberFormatException inside the try, leaves the threshold as
        // copied and lets the save go on.
        if (StrUtil.isNotBlank(detailDTO.getDs())) {
            try {
                Integer ds = Integer.parseInt(detailDTO.getDs());
                double dsy = DsHelper.getDsYuzhi(ds);
                // The double is stored as text by concatenation, so 0.5 becomes "0.5" and 1
                // becomes "1.0".
                line.setFullThresholdValue(dsy + "");
            } catch (Exception e) {

            }
        }

        if (null != detailDTO.getStartPoint() && null != detailDTO.getEndPoint()) {
            HsPoint start = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, detailDTO.getStartPoint()));
            // Both endpoints are checked before anything is written, so a missing point or a blank
            // X returns a failure with no row saved and no geometry added.
            if (null == start || (null != start && StrUtil.isBlank(start.getX()))) {
                return Result.fail("起点没有地理信息");
            }
            String startX = start.getX();
            String startY = start.getY();

            HsPoint end = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, detailDTO.getEndPoint()));
            if (null == end || (null != end && StrUtil.isBlank(end.getX()))) {
                return Result.fail("终点没有地理信息");
            }
            String endX = end.getX();
            String endY = end.getY();
            String code = detailDTO.getCode();

            // Builds a WKT string with one two-vertex part, X before Y; for example, a start of
            // 120.1, 30.2 and an end of 120.3, 30.4 give MULTILINESTRING((120.1 30.2,120.3 30.4)).
            String loc = "MULTILINESTRING((" + startX + " " + startY + "," + endX + " " + endY + "))";
            // The row is saved before the geometry is written, and addGisLine is keyed by the
            // DTO's code, not by the generated id.
            this.saveOrUpdate(line);
            hsLineMapper.addGisLine(code, loc);
        } else {
            this.saveOrUpdate(line);
        }
        return Result.success(line);
    }

    @Override
    public Result detail(Integer id) {
        // Builds the view for one id: the stored fields, elevations as absolute values, the length
        // formatted, both endpoint coordinates and the addresses of the attached files.
        HsLine line = getById(id);
        HsLineDetailDTO detailDTO = new HsLineDetailDTO();
        BeanUtils.copyProperties(line, detailDTO);
        // Elevations are stored as text and may be negative; parsing and taking the absolute value
        // turns "-3.25" into "3.25" and "-3" into "3.0".
        if (detailDTO.getStartZ() != null) {
            detailDTO.setStartZ(Math.abs(Double.parseDouble(detailDTO.getStartZ())) + "");
        }
        if (detailDTO.getEndZ() != null) {
            detailDTO.setEndZ(Math.abs(Double.parseDouble(detailDTO.getEndZ())) + "");
        }
        // Lengths in this class are passed through DoubleUtils.fixStringNumber with 2, so the
        // detail view, the lists and the exports show the same figure.
        if (StrUtil.isNotBlank(detailDTO.getLineLength())) {
            detailDTO.setLineLength(DoubleUtils.fixStringNumber(detailDTO.getLineLength(), 2));
        }
        // Coordinates are given as "x,y" text; an unknown point code leaves the field null rather
        // than failing.
        if (StrUtil.isNotBlank(line.getStartPoint())) {
            HsPoint point = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, line.getStartPoint()));
            if (null != point) {
                detailDTO.setStartxy(point.getX() + "," + point.getY());
            }
        }
        if (StrUtil.isNotBlank(line.getEndPoint())) {
            HsPoint point = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, line.getEndPoint()));
            if (null != point) {
                detailDTO.setEndxy(point.getX() + "," + point.getY());
            }
        }

        // fileIds is a comma-separated list of integer ids, so "4,9" turns into [4, 9]; the paths
        // follow the order in which listByIds returns the files, not the order of the ids.
        if (StrUtil.isNotBlank(line.getFileIds())) {
            List<String> paths = new ArrayList<>();
            List<Integer> fids = Arrays.asList(line.getFileIds().split(",")).stream().map(e -> Integer.valueOf(e)).collect(Collectors.toList());
            List<HsFile> files = hsFileService.listByIds(fids);
            for (HsFile file : files) {
                paths.add(file.getAddress());
            }
            detailDTO.setFilePaths(paths);
        }

        return Result.success(detailDTO);
    }

    @Override
    public List<EventDTO> getEvent(String code) {
        // Events are found by line code alone; no line lookup is done, so an unknown code simply
        // gives whatever the event service returns.
        List<EventDTO> result = hsEventService.getEventByCode(code);
        return result;
    }

    @Override
    public List<TaskExecutorRecordDTO> getInspect(String code) {
        // Starts as an empty list, so a line with no road links returns empty without querying
        // inspection records.
        List<TaskExecutorRecordDTO> result = Lists.newArrayList();
        List<HsRoadALine> hsRoadALines = hsRoadALineService.list(new LambdaQueryWrapper<HsRoadALine>().eq(HsRoadALine::getLineCode, code));
        if (CollUtil.isNotEmpty(hsRoadALines)) {
            // Every linked road id goes to the record query in a single call; a road linked twice
            // sends its id twice.
            List<Integer> roadIds = hsRoadALines.stream().map(HsRoadALine::getRoadId).collect(Collectors.toList());
            result = hsTaskExecuteRecordService.getInspectByDistrictIds(roadIds);
        }
        return result;
    }

    /**
     * Each line's code is read before anything is removed; unknown ids are skipped. Flow
     * stations and road links are matched by that code, so they are handled before removeByIds
     * runs.
     */
    @Override
    public Result deleteByIds(List<Integer> ids) {

        for (Integer id : ids) {
            HsLine line = getById(id);
            if (null == line) {
                continue;
            }
            // This must run before removeByIds, because the line's code is only readable while the
            // row still exists.
            hsWaterFlowStationMapper.updateLineCode(line.getCode());
            hsRoadALineService.remove(new LambdaQueryWrapper<HsRoadALine>().eq(HsRoadALine::getLineCode, line.getCode()));
        }
        // The full id list is passed, including ids skipped above as unknown.
        removeByIds(ids);

        return Result.success("成功");
    }

    @Override
    public Result getAllByPage(LinePageDto page, String type, String lineType, String texture,
                               String content, String ds, String deepWay,
                               String buriedYearSs, String buriedYearEe, String keyword, String year, String area) {
        // The same filter rules are rebuilt in periodicWarning, periodicWarningExport and
        // exportLine; a change to one filter here has to be made in those as well to keep the
        // screens and exports matching.
        LambdaQueryWrapper<HsLine> wrapper = new LambdaQueryWrapper<>();
        // Newest rows come first, and only rows with deleted equal to 0 are included.
        wrapper.orderByDesc(HsLine::getCreateTime).eq(HsLine::getDeleted, 0);
        if (StrUtil.isNotBlank(type)) {
            wrapper.eq(HsLine::getNetType, type);
        }
        if (StrUtil.isNotBlank(lineType)) {
            wrapper.eq(HsLine::getLineType, lineType);
        }
        if (StrUtil.isNotBlank(texture)) {
            wrapper.eq(HsLine::getLineTexture, texture);
        }
        if (StrUtil.isNotBlank(content)) {
            // The four substring matches are wrapped in one AND group, so the ORs join only with
            // each other and cannot bypass the type, texture and other filters.
            wrapper.and(e -> e.like(HsLine::getCode, content)
                    .or().like(HsLine::getStartPoint, content)
                    .or().like(HsLine::getEndPoint, content)
                    .or().like(HsLine::getRoadName, content)
            );
        }
        // ds takes three forms: "a,b" gives an inclusive range from a to b, exactly "1000" means
        // 1000 and above, and any other value must match exactly. For example, "300,600" adds ds
        // >= 300 and ds <= 600, while "800" adds ds = 800.
        if (StrUtil.isNotBlank(ds)) {
            if(ds.contains(",")){
                String[] split = ds.split(",");
                wrapper.ge(HsLine::getDs, split[0]);
                wrapper.le(HsLine::getDs, split[1]);
            } else if(ds.equals("1000")){
                wrapper.ge(HsLine::getDs, ds);
            }else{
                wrapper.eq(HsLine::getDs, ds);
            }

        }
        if (StrUtil.isNotBlank(deepWay)) {
            wrapper.eq(HsLine::getLayWay, deepWay);
        }

        // The buried-year range applies only when both ends are given, and between includes both
        // ends; a single bound alone is ignored.
        if (StringUtils.hasText(buriedYearSs) && StringUtils.hasText(buriedYearEe)) {
            wrapper.between(HsLine::getBuriedYear, buriedYearSs, buriedYearEe);
        }

        if (StringUtils.hasText(keyword)) {
            // A keyword with a percent sign is refused with an exception, not a failed Result, so
            // the caller's exception handling produces the response.
            if (keyword.contains("%")) {
                throw new UnifiedException("不支持%查询,请重试");
            }
            wrapper.like(HsLine::getCode, keyword);
        }

        if(StringUtils.hasText(year)){
            wrapper.eq(HsLine::getYear,year);
        }

        if(StringUtils.hasText(area)){
            wrapper.eq(HsLine::getArea,area);
        }


        // The page and the total length come from the same wrapper, so the length covers every
        // matching row, not just this page. A mapper figure of 12345.6 is divided into 12.3456 and
        // passed to fixNumber with 2.
        LinePageDto<HsLine> lineIPage = hsLineMapper.getPage(page, wrapper);
        double lineLength = hsLineMapper.getLineLength(wrapper);
        lineIPage.setLineLength(DoubleUtils.fixNumber(lineLength / 1000, 2));
        if (CollUtil.isNotEmpty(lineIPage.getRecords())) {
            List<String> codes = lineIPage.getRecords().stream().map(e -> e.getCode()).collect(Collectors.toList());
            // Health rows are fetched only for the codes on this page, in one IN query.
            List<HsHealthValue> values = hsHealthValueService.list(new LambdaQueryWrapper<HsHealthValue>()
                    .in(HsHealthValue::getLineCode, codes));
            // Collectors.toMap throws IllegalStateException if two health rows share a line code,
            // so each line code must have at most one health row.
            Map<String, HsHealthValue> heMap = values.stream().collect(Collectors.toMap(e -> e.getLineCode(), Function.identity()));
            for (HsLine record : lineIPage.getRecords()) {
                if (heMap.containsKey(record.getCode())) {
                    // Health is formatted with 0 places, and a line with no health row keeps
                    // whatever health the entity already held.
                    record.setHealth(DoubleUtils.fixStringNumber(heMap.get(record.getCode()).getHealthValue(), 0));
                }
                if (StrUtil.isNotBlank(record.getLineLength())) {
                    record.setLineLength(DoubleUtils.fixStringNumber(record.getLineLength(), 2));
                }
            }
        }
        return Result.success(lineIPage);
    }

    @Override
    public Result periodicWarning(LinePageDto page, String type, String lineType, String texture, String content, String ds, String deepWay, String buriedYearSs, String buriedYearEe, String keyword, String year) {

        // Uses the same filters as getAllByPage, minus area and the percent check on keyword.
        LambdaQueryWrapper<HsLine> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByDesc(HsLine::getCreateTime).eq(HsLine::getDeleted, 0);
        if (StrUtil.isNotBlank(type)) {
            wrapper.eq(HsLine::getNetType, type);
        }
        if (StrUtil.isNotBlank(lineType)) {
            wrapper.eq(HsLine::getLineType, lineType);
        }
        if (StrUtil.isNotBlank(texture)) {
            wrapper.eq(HsLine::getLineTexture, texture);
        }
        if (StrUtil.isNotBlank(content)) {
            wrapper.and(e -> e.like(HsLine::getCode, content)
                    .or().like(HsLine::getStartPoint, content)
                    .or().like(HsLine::getEndPoint, content)
                    .or().like(HsLine::getRoadName, content)
            );
        }

        if (StrUtil.isNotBlank(ds)) {
            if(ds.contains(",")){
                String[] split = ds.split(",");
                wrapper.ge(HsLine::getDs, split[0]);
                wrapper.le(HsLine::getDs, split[1]);
            } else if(ds.equals("1000")){
                wrapper.ge(HsLine::getDs, ds);
            }else{
                wrapper.eq(HsLine::getDs, ds);
            }
        }
        if (StrUtil.isNotBlank(deepWay)) {
            wrapper.eq(HsLine::getLayWay, deepWay);
        }

        if (StringUtils.hasText(buriedYearSs) && StringUtils.hasText(buriedYearEe)) {
            wrapper.between(HsLine::getBuriedYear, buriedYearSs, buriedYearEe);
        }

        if (StringUtils.hasText(keyword)) {
            wrapper.like(HsLine::getCode, keyword);
        }

        if(StringUtils.hasText(year)){
            wrapper.eq(HsLine::getYear,year);
        }

        LinePageDto<HsLine> lineIPage = hsLineMapper.getPage(page, wrapper);
        double lineLength = hsLineMapper.getLineLength(wrapper);
        lineIPage.setLineLength(DoubleUtils.fixNumber(lineLength / 1000, 2));
        // Filtering and sorting run after the page is fetched, so they affect only this page: rows
        // with no buried year are dropped and the rest are ordered oldest first. A page can
        // therefore hold fewer rows than its size while the total stays the count before
        // filtering.
        lineIPage.setRecords(lineIPage.getRecords().stream().filter(e -> e.getBuriedYear() != null).sorted(Comparator.comparing(e -> e.getBuriedYear()))
                .collect(Collectors.toList()));
        // Health and length formatting then run on the filtered records, so dropped rows take no
        // part in the health lookup.
        if (CollUtil.isNotEmpty(lineIPage.getRecords())) {
            List<String> codes = lineIPage.getRecords().stream().map(e -> e.getCode()).collect(Collectors.toList());
            List<HsHealthValue> values = hsHealthValueService.list(new LambdaQueryWrapper<HsHealthValue>()
                    .in(HsHealthValue::getLineCode, codes));
            Map<String, HsHealthValue> heMap = values.stream().collect(Collectors.toMap(e -> e.getLineCode(), Function.identity()));
            for (HsLine record : lineIPage.getRecords()) {
                if (heMap.containsKey(record.getCode())) {
                    record.setHealth(DoubleUtils.fixStringNumber(heMap.get(record.getCode()).getHealthValue(), 0));
                }
                if (StrUtil.isNotBlank(record.getLineLength())) {
                    record.setLineLength(DoubleUtils.fixStringNumber(record.getLineLength(), 2));
                }
            }
        }
        return Result.success(lineIPage);
    }

    @Override
    public Workbook periodicWarningExport(String type, String lineType, String texture, String content, String ds, String deepWay, String buriedYearSs, String buriedYearEe, String keyword, String year) {

        // Uses the same filters as periodicWarning, but reads every matching row with no paging.
        LambdaQueryWrapper<HsLine> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByDesc(HsLine::getCreateTime).eq(HsLine::getDeleted, 0);
        if (StrUtil.isNotBlank(type)) {
            wrapper.eq(HsLine::getNetType, type);
        }
        if (StrUtil.isNotBlank(lineType)) {
            wrapper.eq(HsLine::getLineType, lineType);
        }
        if (StrUtil.isNotBlank(texture)) {
            wrapper.eq(HsLine::getLineTexture, texture);
        }
        if (StrUtil.isNotBlank(content)) {
            wrapper.and(e -> e.like(HsLine::getCode, content)
                    .or().like(HsLine::getStartPoint, content)
                    .or().like(HsLine::getEndPoint, content)
                    .or().like(HsLine::getRoadName, content)
            );
        }

        if (StrUtil.isNotBlank(ds)) {
            if(ds.contains(",")){
                String[] split = ds.split(",");
                wrapper.ge(HsLine::getDs, split[0]);
                wrapper.le(HsLine::getDs, split[1]);
            } else if(ds.equals("1000")){
                wrapper.ge(HsLine::getDs, ds);
            }else{
                wrapper.eq(HsLine::getDs, ds);
            }
        }
        if (StrUtil.isNotBlank(deepWay)) {
            wrapper.eq(HsLine::getLayWay, deepWay);
        }

        if (StringUtils.hasText(buriedYearSs) && StringUtils.hasText(buriedYearEe)) {
            wrapper.between(HsLine::getBuriedYear, buriedYearSs, buriedYearEe);
        }

        if (StringUtils.hasText(keyword)) {
            wrapper.like(HsLine::getCode, keyword);
        }

        if(StringUtils.hasText(year)){
            wrapper.eq(HsLine::getYear,year);
        }

        List<HsLine> list = list(wrapper);

        // Here the buried-year filter and ascending sort cover the whole result, unlike the
        // per-page sort in periodicWarning.
        list = list.stream().filter(e -> e.getBuriedYear() != null).sorted(Comparator.comparing(e -> e.getBuriedYear()))
                .collect(Collectors.toList());

        List<HsLineWarningExportDTO> data = Lists.newArrayList();
        // Both year fields are written as date-time text using this pattern; a null year leaves
        // its text column empty.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (HsLine d : list) {
            HsLineWarningExportDTO dto = new HsLineWarningExportDTO();
            BeanUtils.copyProperties(d, dto);
            if(dto.getBuriedYear() != null){
                dto.setBuriedYearStr(df.format(dto.getBuriedYear()));
            }
            if(dto.getRefurbishmentYear() != null){
                dto.setRefurbishmentYearStr(df.format(dto.getRefurbishmentYear()));
            }
            data.add(dto);
        }

        ExportParams params = new ExportParams();
        // Sheet columns come from the export class handed to easypoi; default ExportParams give a
        // sheet with no title row.
        Workbook workbook = ExcelExportUtil.exportExcel(params, HsLineWarningExportDTO.class, data);

        return workbook;

    }


    @Override
    public Workbook exportLine(String type, String lineType, String texture, String content, String ds, String deepWay, String buriedYearSs, String buriedYearEe, String keyword, String year) {

        List<HsLineDetailExportDTO> detailDTOS = new ArrayList<>();
        // Same filter rules as the warning export, with no buried-year filtering or sorting, so
        // every matching row is exported in creation-time order.
        LambdaQueryWrapper<HsLine> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByDesc(HsLine::getCreateTime).eq(HsLine::getDeleted, 0);
        if (StrUtil.isNotBlank(type)) {
            wrapper.eq(HsLine::getNetType, type);
        }
        if (StrUtil.isNotBlank(lineType)) {
            wrapper.eq(HsLine::getLineType, lineType);
        }
        if (StrUtil.isNotBlank(texture)) {
            wrapper.eq(HsLine::getLineTexture, texture);
        }
        if (StrUtil.isNotBlank(content)) {
            wrapper.and(e -> e.like(HsLine::getCode, content)
                    .or().like(HsLine::getStartPoint, content)
                    .or().like(HsLine::getEndPoint, content)
                    .or().like(HsLine::getRoadName, content)
            );
        }
        if (StrUtil.isNotBlank(ds)) {
            if(ds.contains(",")){
                String[] split = ds.split(",");
                wrapper.ge(HsLine::getDs, split[0]);
                wrapper.le(HsLine::getDs, split[1]);
            } else if(ds.equals("1000")){
                wrapper.ge(HsLine::getDs, ds);
            }else{
                wrapper.eq(HsLine::getDs, ds);
            }
        }
        if (StrUtil.isNotBlank(deepWay)) {
            wrapper.eq(HsLine::getLayWay, deepWay);
        }

        if (StringUtils.hasText(buriedYearSs) && StringUtils.hasText(buriedYearEe)) {
            wrapper.between(HsLine::getBuriedYear, buriedYearSs, buriedYearEe);
        }

        if (StringUtils.hasText(keyword)) {
            wrapper.like(HsLine::getCode, keyword);
        }

        if(StringUtils.hasText(year)){
            wrapper.eq(HsLine::getYear,year);
        }

        List<HsLine> lines = list(wrapper);
        // The detection date is written as date-only text; a null date leaves its text column
        // empty.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        for (HsLine line : lines) {
            HsLineDetailExportDTO dto = new HsLineDetailExportDTO();
            BeanUtils.copyProperties(line, dto);
            // Direction codes 0, 1 and 2 map to fixed labels; any other value, or null, leaves the
            // direction name empty.
            if (null != dto.getDirectionId()) {
                if (dto.getDirectionId() == 0) {
                    dto.setDirectionName("起点到终点");
                } else if (dto.getDirectionId() == 1) {
                    dto.setDirectionName("终点到起点");
                } else if (dto.getDirectionId() == 2) {
                    dto.setDirectionName("双向流动");
                }
            }

            // Only a null length is skipped here, unlike the blank checks used elsewhere in this
            // class.
            if (null != dto.getLineLength()) {
                dto.setLineLength(DoubleUtils.fixStringNumber(dto.getLineLength(), 2));
            }
            if (null != dto.getDetectDate()) {
                dto.setDetectDateStr(df.format(dto.getDetectDate()));
            }
            detailDTOS.add(dto);
        }

        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, HsLineDetailExportDTO.class, detailDTOS);

        return workbook;
    }

    @Override
    public Workbook exportLineTemplate() {

        // The empty sheet takes its header from HsLineDetailDTO, the same class importLine reads
        // rows into, so the template and the import stay matched when that class changes.
        String sheetName = "管线导入模板";
        ExportParams exportParams = new ExportParams(null, sheetName);
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, HsLineDetailDTO.class, new ArrayList<>());
        return workbook;
    }

    @Override
    public Result importLine(MultipartFile file) {
        // Each row of the template (no title row) is saved as a new line through addOrUpdate; a code
        // already taken is refused, as the mapping import refuses it.
        return ExcelHelper.importRows(file, HsLineDetailDTO.class, 0, row -> {
            // Clearing the id makes every row an insert, so addOrUpdate also sets the alarm flag
            // to 0 for it.
            row.setId(null);
            // With a null id, judgeCode reports any existing line with this code as a clash.
            if (Boolean.TRUE.equals(judgeCode(row.getCode(), null).getData())) {
                return Result.fail("编号已存在");
            }
            return addOrUpdate(row);
        });
    }

    @Override
    public Result<HsLineDetailDTO> detailByCode(String code) {
        // An unknown code is not an error here: the result is an empty DTO, filled only with a
        // health value if a health row exists for the code.
        HsLine line = this.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, code));

        HsLineDetailDTO detailDTO = new HsLineDetailDTO();
        if (null != line) {
            BeanUtils.copyProperties(line, detailDTO);
            // These are null checks, so a stored empty string reaches parseDouble, whereas
            // detailByCodeNew checks for blank.
            if (null != detailDTO.getStartZ()) {
                detailDTO.setStartZ(Math.abs(Double.parseDouble(detailDTO.getStartZ())) + "");
            }
            if (null != detailDTO.getEndZ()) {
                detailDTO.setEndZ(Math.abs(Double.parseDouble(detailDTO.getEndZ())) + "");
            }
            if (StrUtil.isNotBlank(line.getStartPoint())) {
                HsPoint point = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, line.getStartPoint()));
                if (null != point) {
                    detailDTO.setStartxy(point.getX() + "," + point.getY());
                }
            }
            if (StrUtil.isNotBlank(line.getEndPoint())) {
                HsPoint point = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, line.getEndPoint()));
                if (null != point) {
                    detailDTO.setEndxy(point.getX() + "," + point.getY());
                }
            }

            if (StrUtil.isNotBlank(line.getFileIds())) {
                List<String> paths = new ArrayList<>();
                List<Integer> fids = Arrays.asList(line.getFileIds().split(",")).stream().map(e -> Integer.valueOf(e)).collect(Collectors.toList());
                List<HsFile> files = hsFileService.listByIds(fids);
                for (HsFile file : files) {
                    paths.add(file.getAddress());
                }
                detailDTO.setFilePaths(paths);
            }
            if (StrUtil.isNotBlank(detailDTO.getLineLength())) {
                detailDTO.setLineLength(DoubleUtils.fixStringNumber(detailDTO.getLineLength(), 2));
            }
        }

        // Health is looked up by the requested code, whether or not a line was found, and is
        // formatted with 0 places.
        HsHealthValue healthValue = hsHealthValueService.getOne(new LambdaQueryWrapper<HsHealthValue>().eq(HsHealthValue::getLineCode, code));
        if (null != healthValue) {
            detailDTO.setHealth(DoubleUtils.fixStringNumber(healthValue.getHealthValue(), 0));
        }
        return Result.success(detailDTO);
    }

    @Override
    public Result judgeCode(String code, Integer id) {
        Boolean flag = false;
        HsLine count = getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, code));
        if (null != id) {
            if (null != count && !count.getId().equals(id)) {
                flag = true;
            }
        } else {
            if (null != count) {
                flag = true;
            }
        }
        return Result.success(flag);
    }


    @Override
    public Result<LineDetailDTO> detailByCodeNew(String code) {
        LineDetailDTO res = new LineDetailDTO();
        HsLine line = getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, code));
        if (null == line) {
            return Result.fail("管段不存在");
        }
        BeanUtils.copyProperties(line, res);
        // Like detail, a line without elevations keeps them empty.
        if (StrUtil.isNotBlank(res.getStartZ())) {
            res.setStartZ(Math.abs(Double.parseDouble(res.getStartZ())) + "");
        }
        if (StrUtil.isNotBlank(res.getEndZ())) {
            res.setEndZ(Math.abs(Double.parseDouble(res.getEndZ())) + "");
        }
        if (StrUtil.isNotBlank(res.getLineLength())) {
            res.setLineLength(DoubleUtils.fixStringNumber(res.getLineLength(), 2));
        }
        if (StrUtil.isNotBlank(line.getFileIds())) {
            List<Integer> fids = Arrays.asList(line.getFileIds().split(",")).stream().map(e -> Integer.valueOf(e)).collect(Collectors.toList());
            List<HsFile> files = hsFileService.listByIds(fids);
            List<String> paths = new ArrayList<>();
            files.forEach(file -> paths.add(file.getAddress()));
            res.setFilePaths(paths);
        }
        // Both points are queried even when an endpoint code is blank, and both must be found for
        // either coordinate pair to be set.
        HsPoint start = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, line.getStartPoint()));
        HsPoint end = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, line.getEndPoint()));

        if (null != start && null != end) {
            String sta = start.getX() + "," + start.getY();
            String en = end.getX() + "," + end.getY();
            res.setStartLonLat(sta);
            res.setEndLonLat(en);
        }

        // Only the first station returned for the line is used, both for its id and for its latest
        // readings.
        List<HsWaterFlowStation> flowStations = hsWaterFlowStationService.list(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getBelongLineCode, line.getCode()));
        if (CollUtil.isNotEmpty(flowStations)) {
            res.setFlowDeviceId(flowStations.get(0).getId());
            // A station that has not reported yet leaves the values empty.
            /* 液位 */
            if (StrUtil.isNotBlank(flowStations.get(0).getLastWaterLevel())) {
                // The stored level is divided by 1000 and given three decimals, so "1234" becomes
                // "1.234".
                Double s = Double.valueOf(flowStations.get(0).getLastWaterLevel());
                String lastWaterLevel = String.format("%.3f", s / 1000);
                res.setLastWaterLevel(lastWaterLevel);
            }
            /* 流量 */
            if (StrUtil.isNotBlank(flowStations.get(0).getLastFlow())) {
                // Flow is taken as an absolute value and divided by 1000 before formatting with 5,
                // so "-2500" gives 2.5 before formatting.
                res.setLastFlow(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(flowStations.get(0).getLastFlow()) / 1000), 5));
            }
            /* 流速 */
            if (StrUtil.isNotBlank(flowStations.get(0).getLastSpeed())) {
                // Speed keeps its stored scale and is only made absolute before formatting with 3.
                res.setLastSpeed(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(flowStations.get(0).getLastSpeed())), 3));
            }
        }

        return Result.success(res);
    }

    @Override
    public Result<IPage<AppLineDTO>> appLinePage(AppLineRequestDTO requestDTO) {
        // The page number and size come from the request, which also goes to the mapper for the
        // query's own conditions.
        IPage<AppLineDTO> page = hsLineMapper.appLinePage(new Page(requestDTO.getCurrent(), requestDTO.getSize()), requestDTO);
        return Result.success(page);
    }

    @Override
    public ConcatDTO concat(String firstCode, String secondCode) {

        // Only undeleted lines count; the existence checks and the net-type check throw
        // IllegalArgumentException, which concatAnalyze turns into a failed Result.
        HsLine firstLine = lineService.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, firstCode).eq(HsLine::getDeleted, 0));
        HsLine secondLine = lineService.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, secondCode).eq(HsLine::getDeleted, 0));

        if (firstLine == null) {
            throw new IllegalArgumentException("起点不存在");
        }

        if (secondLine == null) {
            throw new IllegalArgumentException("终点不存在");
        }

        if (!firstLine.getNetType().equals(secondLine.getNetType())) {
            throw new IllegalArgumentException("起点终点管线类型不同");
        }

        ConcatDTO res = new ConcatDTO();
        //假定邻接表，第一行为起点，其他为终点
        //
        //  1-》2
        //  3-》4-》5
        //
        String codeOne = "";
        String codeTwo = "";

        // A code containing "_" is read as two point codes joined by "_", and the line's direction
        // picks the vertex to search from: direction 0 takes the first part and any other
        // direction, or none, takes the second. For example, "P1_P2" gives P1 with direction 0 and
        // P2 otherwise, while a code with no "_" is used whole.
        if (firstCode.contains("_")) {
            if (firstLine.getDirectionId() != null && firstLine.getDirectionId().equals(0)) {
                codeOne = Arrays.asList(firstCode.split("_")).get(0);
            } else {
                codeOne = Arrays.asList(firstCode.split("_")).get(1);
            }
        } else {
            codeOne = firstCode;
        }
        if (secondCode.contains("_")) {
            if (secondLine.getDirectionId() != null && secondLine.getDirectionId().equals(0)) {
                codeTwo = Arrays.asList(secondCode.split("_")).get(0);
            } else {
                codeTwo = Arrays.asList(secondCode.split("_")).get(1);
            }
        } else {
            codeTwo = secondCode;
        }

        List<HsLine> lines = Lists.newArrayList();

        // Only lines of the first line's net type are loaded, with just the five columns the graph
        // needs. A net type matching none of the three enum names leaves the list empty, so no
        // path is found and the method throws.
        if (LineNetTypeEnum.YS.getName().equals(firstLine.getNetType())) {
            lines = lineService.list(new LambdaQueryWrapper<HsLine>()
                    .select(HsLine::getId, HsLine::getCode, HsLine::getStartPoint, HsLine::getEndPoint, HsLine::getDirectionId)
                    .eq(HsLine::getNetType, "雨水"));
        }
        if (LineNetTypeEnum.WS.getName().equals(firstLine.getNetType())) {
            lines = lineService.list(new LambdaQueryWrapper<HsLine>()
                    .select(HsLine::getId, HsLine::getCode, HsLine::getStartPoint, HsLine::getEndPoint, HsLine::getDirectionId)
                    .eq(HsLine::getNetType, "污水"));
        }
        if (LineNetTypeEnum.YWHL.getName().equals(firstLine.getNetType())) {
            lines = lineService.list(new LambdaQueryWrapper<HsLine>()
                    .select(HsLine::getId, HsLine::getCode, HsLine::getStartPoint, HsLine::getEndPoint, HsLine::getDirectionId)
                    .eq(HsLine::getNetType, "雨污合流"));
        }

        List<String> allCodes = lines.stream().map(e -> e.getCode()).collect(Collectors.toList());

        // Each directed line is keyed by the point its flow leaves: direction 0 by its start point
        // and direction 1 by its end point. Lines with direction 2 or none are left out of the
        // graph.
        Map<String, List<HsLine>> lineMap = lines.stream()
                .filter(a1 -> a1.getDirectionId() != null && a1.getDirectionId().equals(0))
                .collect(Collectors.groupingBy(e -> e.getStartPoint()));
        Map<String, List<HsLine>> lineMap1 = lines.stream()
                .filter(a1 -> a1.getDirectionId() != null && a1.getDirectionId().equals(1))
                .collect(Collectors.groupingBy(e -> e.getEndPoint()));

        // Merges the direction-1 groups into lineMap, so a point that is the source of lines of
        // both directions gets one combined list.
        lineMap1.forEach((k, v) -> lineMap.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));

        // vertices has one entry per directed line's source point, so a point with three outgoing
        // lines is listed three times; its length also sets the size of adj.
        List<String> codes = lines.stream().filter(a1 -> a1.getDirectionId() != null && a1.getDirectionId().equals(0)).map(e -> e.getStartPoint()).collect(Collectors.toList());
        List<String> codes1 = lines.stream().filter(a1 -> a1.getDirectionId() != null && a1.getDirectionId().equals(1)).map(e -> e.getEndPoint()).collect(Collectors.toList());

        codes.addAll(codes1);
        String[] vertices = new String[codes.size()];
        codes.toArray(vertices);
        Adjacent[] adj = new Adjacent[codes.size()];

        Map<String, List<String>> adjMap = new HashMap<>(lineMap.size());
        List<Adjacent> adjacents = new ArrayList<>();

        // 构造邻接表(根据起始节点为key，末尾节点为value，将所有路线组合)

        for (String s : lineMap.keySet()) {
            Adjacent adjacent = new Adjacent();
            adjacent.setVertex(s);
            List<HsLine> lines1 = lineMap.get(s);
            List<String> endCodes = new ArrayList<>();
            for (HsLine line : lines1) {
                if (line.getDirectionId() != null && line.getDirectionId().equals(0)) {
                    endCodes.add(line.getEndPoint());
                    continue;
                }
                endCodes.add(line.getStartPoint());
            }
            adjacent.setChildren(endCodes);
            adjacents.add(adjacent);
            adjMap.put(s, endCodes);
        }

        // adj was sized by the vertices count, which can exceed the number of distinct sources;
        // toArray then leaves the slots after the last adjacency as null.
        adjacents.toArray(adj);

        // 构造邻接表结束
        Graph g = new Graph(vertices, adj, adjMap);
        // Only the first path string returned by Graph.dfs is used, and it is read as point codes
        // joined by "_".
        List<String> dfsPath = g.dfs(g.searchVertex(codeOne), g.searchVertex(codeTwo));

        if (CollUtil.isNotEmpty(dfsPath)) {
            List<String> list = Arrays.asList(dfsPath.get(0).split("_"));
            res.setPCodes(new ArrayList<>(list));
            List<String> lineList = Lists.newArrayList();
            // Each neighbouring pair of points is turned back into a line code: "a_b" if that code
            // exists, otherwise "b_a". For example, the path P1_P2_P3, where P1_P2 exists and
            // P2_P3 does not, gives [P1_P2, P3_P2].
            for (int i = 0; i < list.size() - 1; i++) {
                String virLine = list.get(i) + "_" + list.get(i + 1);
                if (!allCodes.contains(virLine)) {
                    lineList.add(list.get(i + 1) + "_" + list.get(i));
                } else {
                    lineList.add(virLine);
                }
            }
            // The second line's own code is appended, since the search ends at one of its points
            // and does not walk through it.
            lineList.add(secondCode);
            res.setLCodes(lineList);
        } else {
            // If there is no forward path, the search runs from the second line to the first, and
            // the first code is appended instead; if neither direction connects, an exception is
            // thrown.
            dfsPath = g.dfs(g.searchVertex(codeTwo), g.searchVertex(codeOne));
            if (CollUtil.isNotEmpty(dfsPath)) {
                List<String> list = Arrays.asList(dfsPath.get(0).split("_"));
                res.setPCodes(new ArrayList<>(list));
                List<String> lineList = Lists.newArrayList();
                for (int i = 0; i < list.size() - 1; i++) {
                    String virLine = list.get(i) + "_" + list.get(i + 1);
                    if (!allCodes.contains(virLine)) {
                        lineList.add(list.get(i + 1) + "_" + list.get(i));
                    } else {
                        lineList.add(virLine);
                    }
                }
                lineList.add(firstCode);
                res.setLCodes(lineList);
            } else {
                throw new UnifiedException("当前点位无连通");
            }

        }

        return res;
    }

    @Override
    public SurfaceDTO surface(String lineCode) {
        // Builds the cross-section data of one line: its fields, both end points, and the lines
        // meeting at each end, each list sorted by depth.
        SurfaceDTO res = new SurfaceDTO();
        HsLine line = getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, lineCode));
        if (null == line) {
            throw new UnifiedException("管段不存在");
        }
        LineDTO lineDTO = new LineDTO();
        BeanUtils.copyProperties(line, lineDTO);
        res.setLineDTO(lineDTO);
        HsPoint leftPoint = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, line.getStartPoint()));
        HsPoint endPoint = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, line.getEndPoint()));

        PointDTO left = new PointDTO();
        PointDTO right = new PointDTO();

        // A missing point leaves an empty PointDTO, not null, on the result.
        if (null != leftPoint) {
            BeanUtils.copyProperties(leftPoint, left);
        }

        if (null != endPoint) {
            BeanUtils.copyProperties(endPoint, right);
        }
        res.setLeftPoint(left);
        res.setRightPoint(right);

        List<LineInDTO> ldtos = new ArrayList<>();
        List<LineInDTO> rdtos = new ArrayList<>();

        // Names from the neighbour query are read as line codes; lines meeting the start point
        // report their end depth and lines meeting the end point report their start depth, so each
        // side shows the depth at the shared point.
        List<IdNameDTO> endList = hsPointMapper.getConcatLine(line.getStartPoint(), null);
        if (CollUtil.isNotEmpty(endList)) {
            List<String> codes = endList.stream().map(e -> e.getName()).collect(Collectors.toList());
            List<HsLine> lines = list(new LambdaQueryWrapper<HsLine>().in(HsLine::getCode, codes));
            for (HsLine ll : lines) {
                LineInDTO dto = new LineInDTO();
                dto.setCode(ll.getCode());
                dto.setDeep(ll.getEndDeep());
                ldtos.add(dto);
            }
        }

        List<IdNameDTO> startList = hsPointMapper.getConcatLineAsEnd(line.getEndPoint(), null);
        if (CollUtil.isNotEmpty(startList)) {
            List<String> codes = startList.stream().map(e -> e.getName()).collect(Collectors.toList());
            List<HsLine> lines = list(new LambdaQueryWrapper<HsLine>().in(HsLine::getCode, codes));
            for (HsLine ll : lines) {
                LineInDTO dto = new LineInDTO();
                dto.setCode(ll.getCode());
                dto.setDeep(ll.getStartDeep());
                rdtos.add(dto);
            }
        }

        // Both sides are sorted by depth ascending, so the shallowest connection comes first.
        ldtos = ldtos.stream().sorted(Comparator.comparing(e -> e.getDeep())).collect(Collectors.toList());
        rdtos = rdtos.stream().sorted(Comparator.comparing(e -> e.getDeep())).collect(Collectors.toList());
        res.setLeftCodes(ldtos);
        res.setRightCodes(rdtos);

        return res;
    }

    @Override
    public FlowCureDTO lineDataDetail(String lineCode, LocalDateTime startTime, LocalDateTime endTime) {

        FlowCureDTO res = new FlowCureDTO();

        // Only the first undeleted station on the line is read; a line with no station returns a
        // result whose lists are all unset.
        List<HsWaterFlowStation> waterFlowStationList = hsWaterFlowStationMapper.selectList(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getBelongLineCode, lineCode)
                .eq(HsWaterFlowStation::getDeleted, 0));
        if (CollUtil.isNotEmpty(waterFlowStationList)) {
            HsWaterFlowStation h = waterFlowStationList.get(0);
            // The time window is inclusive at both ends, and no ORDER BY is added, so the series
            // comes back in the database's order.
            List<HsWaterFlowRealData> data = hsWaterFlowRealDataMapper.selectList(new LambdaQueryWrapper<HsWaterFlowRealData>()
                    .eq(HsWaterFlowRealData::getStationId, h.getId())
                    .between(HsWaterFlowRealData::getDataTime, startTime, endTime)
                    .eq(HsWaterFlowRealData::getDeleted, 0));
            List<String> flows = Lists.newArrayList();
            List<LocalDateTime> localTimes = Lists.newArrayList();
            List<String> speeds = Lists.newArrayList();
            List<String> waterLevels = Lists.newArrayList();
            // The four lists stay index-aligned: entry i of each belongs to the same reading.
            for (HsWaterFlowRealData d : data) {
                flows.add(d.getFlow());
                localTimes.add(d.getDataTime());
                speeds.add(d.getSpeed());
                waterLevels.add(d.getWaterLevel());

            }
            res.setFlows(flows);
            res.setLocalTimes(localTimes);
            res.setSpeeds(speeds);
            res.setWaterLevels(waterLevels);
        }
        return res;
    }

    @Override
    public List<LineDTO> interSurface(List<String> codeList) {
        List<LineDTO> list = new ArrayList<>();
        // An empty or null list is refused; codes that match no line are left out of the result
        // without any error.
        if (CollUtil.isEmpty(codeList)) {
            throw new IllegalArgumentException("未发现管段");
        }
        List<HsLine> hsLines = hsLineMapper.selectList(new LambdaQueryWrapper<HsLine>().in(HsLine::getCode, codeList));
        if (CollUtil.isNotEmpty(hsLines)) {
            for (HsLine hsLine : hsLines) {
                LineDTO dto = new LineDTO();
                BeanUtils.copyProperties(hsLine, dto);
                // The line's net type is copied into the DTO's type field, which copyProperties
                // does not fill.
                dto.setType(hsLine.getNetType());
                list.add(dto);
            }
        }
        return list;
    }

    @Override
    public LeftAllDTO leftAll() {

        LeftAllDTO resultLeftAll = new LeftAllDTO();

        /* 管线构成 */
        List<NameValueDTO> lineList = Lists.newArrayList();
        NameValueDTO ys = new NameValueDTO();
        ys.setName("雨水管线");

        NameValueDTO ws = new NameValueDTO();
        ws.setName("污水管线");

        NameValueDTO yw = new NameValueDTO();
        yw.setName("雨污合流");

        // Reads every line and point row, then filters in memory; totals are sums of lengths
        // divided by 1000, and rows with a blank length or a net type outside the three are left
        // out.
        List<HsLine> lines = list();
        if (CollUtil.isEmpty(lines)) {
            ys.setValue("0");
            ws.setValue("0");
            yw.setValue("0");
        } else {
            List<HsLine> ysLines = lines.stream().filter(e -> "雨水".equals(e.getNetType())).collect(Collectors.toList());
            // Lengths are parsed from text, so 1200 and 800 on two rows sum to 2000, which becomes
            // 2.0 before formatting with 2.
            double ysl = ysLines.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            ys.setValue(DoubleUtils.fixStringNumber(ysl / 1000, 2));

            List<HsLine> wsLines = lines.stream().filter(e -> "污水".equals(e.getNetType())).collect(Collectors.toList());
            double wsl = wsLines.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            ws.setValue(DoubleUtils.fixStringNumber(wsl / 1000, 2));

            List<HsLine> ywLines = lines.stream().filter(e -> "雨污合流".equals(e.getNetType())).collect(Collectors.toList());
            double ywl = ywLines.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            yw.setValue(DoubleUtils.fixStringNumber(ywl / 1000, 2));
        }

        lineList.add(ys);
        lineList.add(ws);
        lineList.add(yw);
        resultLeftAll.setLineList(lineList);

        /* 附属设施和特征点 */

        List<NameValueDTO> appendantList = Lists.newArrayList();
        List<NameValueDTO> featureList = Lists.newArrayList();

        NameValueDTO wsj = new NameValueDTO();
        wsj.setName("污水井");

        NameValueDTO ysj = new NameValueDTO();
        ysj.setName("雨水井");
        NameValueDTO jxj = new NameValueDTO();
        jxj.setName("检修井");
        NameValueDTO ysb = new NameValueDTO();
        ysb.setName("雨水篦");
        NameValueDTO hfc = new NameValueDTO();
        hfc.setName("化粪池");
        NameValueDTO wsb = new NameValueDTO();
        wsb.setName("污水篦");
        NameValueDTO yj = new NameValueDTO();
        yj.setName("窨井");
        NameValueDTO hlb = new NameValueDTO();
        hlb.setName("合流篦");
        NameValueDTO csk = new NameValueDTO();
        csk.setName("出水口");
        NameValueDTO tcd = new NameValueDTO();
        tcd.setName("探测点");
        NameValueDTO zzd = new NameValueDTO();
        zzd.setName("转折点");
        NameValueDTO fpcq = new NameValueDTO();
        fpcq.setName("非普查区");
        NameValueDTO ylk = new NameValueDTO();
        ylk.setName("预留口");

        List<HsPoint> points = hsPointService.list();
        if (CollUtil.isEmpty(points)) {
            wsj.setValue("0");
            ysj.setValue("0");
            jxj.setValue("0");
            ysb.setValue("0");
            hfc.setValue("0");
            wsb.setValue("0");
            yj.setValue("0");
            hlb.setValue("0");
            csk.setValue("0");
            tcd.setValue("0");
            zzd.setValue("0");
            fpcq.setValue("0");
            ylk.setValue("0");
        } else {
            // Points are counted by exact match, first on the appendant field and then on the
            // feature field, so a single point can count in both lists.
            List<HsPoint> wsjs = points.stream().filter(e -> "污水井".equals(e.getAppendant())).collect(Collectors.toList());
            List<HsPoint> ysjs = points.stream().filter(e -> "雨水井".equals(e.getAppendant())).collect(Collectors.toList());
            List<HsPoint> jxjs = points.stream().filter(e -> "检修井".equals(e.getAppendant())).collect(Collectors.toList());
            List<HsPoint> ysbs = points.stream().filter(e -> "雨水篦".equals(e.getAppendant())).collect(Collectors.toList());
            List<HsPoint> hfcs = points.stream().filter(e -> "化粪池".equals(e.getAppendant())).collect(Collectors.toList());
            List<HsPoint> wsbs = points.stream().filter(e -> "污水篦".equals(e.getAppendant())).collect(Collectors.toList());
            List<HsPoint> yjs = points.stream().filter(e -> "窨井".equals(e.getAppendant())).collect(Collectors.toList());
            List<HsPoint> hlbs = points.stream().filter(e -> "合流篦".equals(e.getAppendant())).collect(Collectors.toList());
            List<HsPoint> csks = points.stream().filter(e -> "出水口".equals(e.getFeature())).collect(Collectors.toList());
            List<HsPoint> tcds = points.stream().filter(e -> "探测点".equals(e.getFeature())).collect(Collectors.toList());
            List<HsPoint> zzds = points.stream().filter(e -> "转折点".equals(e.getFeature())).collect(Collectors.toList());
            List<HsPoint> fpcqs = points.stream().filter(e -> "非普查区".equals(e.getFeature())).collect(Collectors.toList());
            List<HsPoint> ylks = points.stream().filter(e -> "预留口".equals(e.getFeature())).collect(Collectors.toList());

            wsj.setValue(Integer.toString(wsjs.size()));
            ysj.setValue(Integer.toString(ysjs.size()));
            jxj.setValue(Integer.toString(jxjs.size()));
            ysb.setValue(Integer.toString(ysbs.size()));
            hfc.setValue(Integer.toString(hfcs.size()));
            wsb.setValue(Integer.toString(wsbs.size()));
            yj.setValue(Integer.toString(yjs.size()));
            hlb.setValue(Integer.toString(hlbs.size()));
            csk.setValue(Integer.toString(csks.size()));
            tcd.setValue(Integer.toString(tcds.size()));
            zzd.setValue(Integer.toString(zzds.size()));
            fpcq.setValue(Integer.toString(fpcqs.size()));
            ylk.setValue(Integer.toString(ylks.size()));
        }

        appendantList.add(wsj);
        appendantList.add(ysj);
        appendantList.add(jxj);
        appendantList.add(ysb);
        appendantList.add(hfc);
        appendantList.add(wsb);
        appendantList.add(yj);
        appendantList.add(hlb);

        featureList.add(csk);
        featureList.add(tcd);
        featureList.add(zzd);
        featureList.add(fpcq);
        featureList.add(ylk);

        resultLeftAll.setAppendantList(appendantList);
        resultLeftAll.setFeatureList(featureList);

        List<NameValueDTO> keyFacilityList = Lists.newArrayList();
        NameValueDTO bz = new NameValueDTO();
        bz.setName("泵站");
        // The two key-facility counts come from count() on the pumping and treatment-plant
        // services, and are given as text like the other figures.
        bz.setValue(Integer.toString(pumpingStationService.count()));
        NameValueDTO wsclc = new NameValueDTO();
        wsclc.setName("污水厂");
        wsclc.setValue(Integer.toString(sewageTreatmentPlantService.count()));

        keyFacilityList.add(bz);
        keyFacilityList.add(wsclc);
        resultLeftAll.setKeyFacilityList(keyFacilityList);

        return resultLeftAll;
    }

    @Override
    public List<NameValueDTO> textureStatistic() {
        // Grouping and summing are done in the mapper query; the list is returned as is.
        return baseMapper.textureStatistic();
    }

    @Override
    public List<NameValueDTO> ageStatistic() {
        List<NameValueDTO> result = Lists.newArrayList();
        List<HsLine> lines = list();
        NameValueDTO lessFive = new NameValueDTO();
        lessFive.setName("5年以内");
        NameValueDTO fiveToTen = new NameValueDTO();
        fiveToTen.setName("5-10年");
        NameValueDTO tenToTwos = new NameValueDTO();
        tenToTwos.setName("10-20年");
        NameValueDTO twosTothrees = new NameValueDTO();
        twosTothrees.setName("20-30年");
        NameValueDTO moreThenThrees = new NameValueDTO();
        moreThenThrees.setName("30年以上");

        if (CollUtil.isEmpty(lines)) {
            lessFive.setValue("0");
            fiveToTen.setValue("0");
            tenToTwos.setValue("0");
            twosTothrees.setValue("0");
            moreThenThrees.setValue("0");
        } else {
            // Buckets by stored line age: up to 5, then above 5 to 10, 10 to 20, 20 to 30, and
            // above 30, each upper bound inclusive. An age of exactly 10 lands in the 5-10 bucket,
            // negative ages land in the first, and rows with no age are left out.
            List<HsLine> lessFives = lines.stream().filter(e -> e.getLineAge() != null && e.getLineAge() <= 5).collect(Collectors.toList());
            double lessFivesLineLength = lessFives.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            lessFive.setValue(DoubleUtils.fixStringNumber(lessFivesLineLength / 1000, 2));

            List<HsLine> fiveToTens = lines.stream().filter(e -> e.getLineAge() != null && e.getLineAge() <= 10 && e.getLineAge() > 5).collect(Collectors.toList());
            double fiveToTensLineLength = fiveToTens.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            fiveToTen.setValue(DoubleUtils.fixStringNumber(fiveToTensLineLength / 1000, 2));

            List<HsLine> tenToTwoss = lines.stream().filter(e -> e.getLineAge() != null && e.getLineAge() <= 20 && e.getLineAge() > 10).collect(Collectors.toList());
            double tenToTwossLineLength = tenToTwoss.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            tenToTwos.setValue(DoubleUtils.fixStringNumber(tenToTwossLineLength / 1000, 2));

            List<HsLine> twosTothreess = lines.stream().filter(e -> e.getLineAge() != null && e.getLineAge() <= 30 && e.getLineAge() > 20).collect(Collectors.toList());
            double twosTothreessLineLength = twosTothreess.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            twosTothrees.setValue(DoubleUtils.fixStringNumber(twosTothreessLineLength / 1000, 2));

            List<HsLine> moreThenThreess = lines.stream().filter(e -> e.getLineAge() != null && e.getLineAge() > 30).collect(Collectors.toList());
            double moreThenThreessLineLength = moreThenThreess.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            moreThenThrees.setValue(DoubleUtils.fixStringNumber(moreThenThreessLineLength / 1000, 2));
        }
        result.add(lessFive);
        result.add(fiveToTen);
        result.add(tenToTwos);
        result.add(twosTothrees);
        result.add(moreThenThrees);
        return result;
    }

    @Override
    public List<NameValueDTO> dsStatistic() {
        List<NameValueDTO> result = Lists.newArrayList();
        List<HsLine> lines = list();
        NameValueDTO lessOneHundred = new NameValueDTO();
        lessOneHundred.setName("100mm以下");
        NameValueDTO oneHundredToThreeHundred = new NameValueDTO();
        oneHundredToThreeHundred.setName("100-300mm");
        NameValueDTO threeHundredToSixHundred = new NameValueDTO();
        threeHundredToSixHundred.setName("300-600mm");
        NameValueDTO moreThenSixHundred = new NameValueDTO();
        moreThenSixHundred.setName("600以上");

        if (CollUtil.isEmpty(lines)) {
            lessOneHundred.setValue("0");
            oneHundredToThreeHundred.setValue("0");
            threeHundredToSixHundred.setValue("0");
            moreThenSixHundred.setValue("0");
        } else {
            // Buckets use the larger dimension from maxDs: up to 100, above 100 to 300, above 300
            // to 600, and above 600. "300X200" counts as 300 and lands in the 100-300 bucket; rows
            // with blank ds are left out.
            List<HsLine> lessOneHundreds = lines.stream().filter(e -> StringUtils.hasText(e.getDs()) && maxDs(e.getDs()) <= 100).collect(Collectors.toList());
            double lessOneHundredsLineLength = lessOneHundreds.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            lessOneHundred.setValue(DoubleUtils.fixStringNumber(lessOneHundredsLineLength / 1000, 2));

            List<HsLine> oneHundredToThreeHundreds = lines.stream().filter(e -> StringUtils.hasText(e.getDs()) && maxDs(e.getDs()) <= 300 && maxDs(e.getDs()) > 100).collect(Collectors.toList());
            double oneHundredToThreeHundredsLineLength = oneHundredToThreeHundreds.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            oneHundredToThreeHundred.setValue(DoubleUtils.fixStringNumber(oneHundredToThreeHundredsLineLength / 1000, 2));

            List<HsLine> threeHundredToSixHundreds = lines.stream().filter(e -> StringUtils.hasText(e.getDs()) && maxDs(e.getDs()) <= 600 && maxDs(e.getDs()) > 300).collect(Collectors.toList());
            double threeHundredToSixHundredsLineLength = threeHundredToSixHundreds.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            threeHundredToSixHundred.setValue(DoubleUtils.fixStringNumber(threeHundredToSixHundredsLineLength / 1000, 2));

            List<HsLine> moreThenSixHundreds = lines.stream().filter(e -> StringUtils.hasText(e.getDs()) && maxDs(e.getDs()) > 600).collect(Collectors.toList());
            double moreThenSixHundredsLineLength = moreThenSixHundreds.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            moreThenSixHundred.setValue(DoubleUtils.fixStringNumber(moreThenSixHundredsLineLength / 1000, 2));
        }
        result.add(lessOneHundred);
        result.add(oneHundredToThreeHundred);
        result.add(threeHundredToSixHundred);
        result.add(moreThenSixHundred);

        return result;
    }

    @Override
    public Result concatAnalyze(List<String> lineCodes) {

        // At most ten lines are accepted; a list of one or none runs no checks and succeeds.
        if (lineCodes.size() > 10) {
            return Result.fail("选择管线数量超过10条");
        }

        // 依次检查相邻两条管线是否连通
        for (int i = 0; i < lineCodes.size() - 1; i++) {
            try {
                concat(lineCodes.get(i), lineCodes.get(i + 1));
            } catch (Exception e) {
                return Result.fail("所选点位不连通");
            }
        }
        return Result.success(true);
    }


    /**
     * Walks downstream from the line's end point through lineMap, appending each child line found.
     * On reaching a child that starts at endCode it returns from the current level only, so outer
     * levels carry on with their remaining siblings.
     */
    private void getChildrenList(Map<String, List<HsLine>> lineMap, HsLine line, List<HsLine> codeList, String endCode) {
        List<HsLine> lineList = lineMap.get(line.getEndPoint());
        if (CollUtil.isNotEmpty(lineList)) {
            for (HsLine hsLine : lineList) {
                codeList.add(hsLine);
                if (hsLine.getStartPoint().equals(endCode)) {
                    return;
                }
                getChildrenList(lineMap, hsLine, codeList, endCode);
            }
        } else {
            return;
        }
    }

    /**
     * Maps ds to a level from 1 to 6 in steps of 200 up to 1000, then above 1000; blank gives
     * null, and zero or negative gives 7. With an X separator only the first part counts, so
     * "500X300" gives 3.
     */
    private Integer getLineZoom(String ds) {
        if (!StrUtil.isNotBlank(ds)) {
            return null;
        }
        if (ds.contains("X")) {
            String[] xes = ds.split("X");
            return getLineZoom(xes[0]);
        }
        Integer dsInt = Integer.parseInt(ds);
        if (dsInt > 0 && dsInt <= 200) {
            return 1;
        } else if (dsInt > 200 && dsInt <= 400) {
            return 2;
        } else if (dsInt > 400 && dsInt <= 600) {
            return 3;
        } else if (dsInt > 600 && dsInt <= 800) {
            return 4;
        } else if (dsInt > 800 && dsInt <= 1000) {
            return 5;
        } else if (dsInt > 1000) {
            return 6;
        }

        return 7;
    }

    /**
     * A value with an X separator gives the larger of its two parts, so "400X600" gives 600; any
     * other value is parsed as a single integer.
     */
    private Integer maxDs(String ds) {
        if (ds.contains("X")) {
            String[] dsArray = ds.split("X");
            return Math.max(Integer.parseInt(dsArray[0]), Integer.parseInt(dsArray[1]));
        }
        return Integer.parseInt(ds);
    }

}
