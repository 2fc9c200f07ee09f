/*
 * Serves the alarm-settings features for manhole points, pipe lines and water-quality stations,
 * and keeps contact users per monitored entity. The manhole and water-quality threshold lists are
 * paged by mapper queries. The line list is built in memory from water-level and flow stations,
 * merged per line code, filtered and then paged by hand. Setter methods load one entity by its
 * code, overwrite its threshold fields and save it back. Contact methods replace and read link
 * rows keyed by entity code and an integer entity type, joined with system users and organization
 * names; export methods build rows without paging and pass them to EasyPoi for an Excel workbook.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.request.ConcatUserDTO;
import com.valdanix.zgd.basic.api.dto.response.LineThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.LineThresholdExportDTO;
import com.valdanix.zgd.basic.api.dto.response.ManHoleThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.ManHoleThresholdExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdExportDTO;
import com.valdanix.zgd.basic.api.dto.response.sys.SysUserDTO;
import com.valdanix.zgd.basic.dao.entity.HsEntityAUser;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysUser;
import com.valdanix.zgd.basic.dao.mapper.HsRoadALineMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterLevelStationMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterQualityStationMapper;
import com.valdanix.zgd.basic.service.AlarmService;
import com.valdanix.zgd.basic.service.HsEntityAUserService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsRoadALineService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.service.helper.BusinessHelper;
import com.valdanix.zgd.basic.service.sys.HsSysUserService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.PageHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Holds no mutable state of its own; every method works through the injected services and mappers,
 * so all data it changes lives in the database.
 */
@Service
public class AlarmServiceImpl implements AlarmService {

    /**
     * Runs the paged and unpaged manhole threshold queries; matching on code, name and status is
     * done inside those mapper queries, not here.
     */
    @Resource
    private HsWaterLevelStationMapper hsWaterLevelStationMapper;

    /**
     * Level stations link to a line through the point where the line ends, and flow stations link
     * straight to a line code; lineThreshold and lineThresholdExport read both kinds.
     */
    @Resource
    private HsWaterLevelStationService hsWaterLevelStationService;
    @Resource
    private HsWaterFlowStationService hsWaterFlowStationService;

    @Resource
    private HsPointService hsPointService;
    @Resource
    private HsLineService hsLineService;
    @Resource
    private HsEntityAUserService hsEntityAUserService;
    @Resource
    private HsSysUserService hsSysUserService;
    /**
     * Supplies the organization id to name map used to label contact users.
     */
    @Resource
    private BusinessHelper businessHelper;

    @Resource
    private HsRoadALineService hsRoadALineService;
    @Resource
    private HsRoadALineMapper hsRoadALineMapper;

    @Resource
    private WaterQualityStationService waterQualityStationService;
    @Resource
    private WaterQualityStationMapper waterQualityStationMapper;

    /**
     * Hands the page and the filters straight to the mapper query and wraps the IPage it returns;
     * no rows are changed here.
     */
    @Override
    public Result manHoleThreshold(Page page, String code, String name, Integer status) {
        IPage<ManHoleThresholdDTO> manHoleThreshold = hsWaterLevelStationMapper.manHoleThreshold(page, code, name, status);
        return Result.success(manHoleThreshold);
    }

    @Override
    public Workbook manholeExport(String code, String name, Integer status) {
        // Unpaged counterpart of manHoleThreshold: every row that matches the filters goes into
        // the sheet.
        List<ManHoleThresholdExportDTO> manHoleThresholdExportDTOS = hsWaterLevelStationMapper.manHoleThresholdExportData(code, name, status);
        for (ManHoleThresholdExportDTO manHoleThresholdExportDTO : manHoleThresholdExportDTOS) {
            // Turns the numeric alarm flag into the text column of the sheet: 0 becomes 启用 and 1
            // becomes 停用. A null flag, or any other value, leaves the label unset.
            if (manHoleThresholdExportDTO.getIsOpenAlarm() != null) {
                if (manHoleThresholdExportDTO.getIsOpenAlarm() == 0) {
                    manHoleThresholdExportDTO.setIsOpenAlarmName("启用");
                }
                if (manHoleThresholdExportDTO.getIsOpenAlarm() == 1) {
                    manHoleThresholdExportDTO.setIsOpenAlarmName("停用");
                }
            }
        }
        // Default export parameters are used; the column layout comes from the DTO class passed in
        // the next call.
        ExportParams exportParams = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ManHoleThresholdExportDTO.class, manHoleThresholdExportDTOS);
        return workbook;
    }

    /**
     * Sets the level and full-alert thresholds and the alarm flag on the point found by code, then
     * returns the saved entity.
     */
    @Override
    public Result manHoleThresholdSet(String code, String level, String fullAlert,Integer status) {

        // Precondition: code must match exactly one existing point, because the result is used
        // below without a null check.
        HsPoint one = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, code));
        // Thresholds are stored as the strings received, with no parsing or range check.
        // saveOrUpdate updates the existing row because the entity was loaded with its id.
        one.setLevelThresholdValue(level);
        one.setFullAlertValue(fullAlert);
        one.setIsOpenAlarm(status);
        hsPointService.saveOrUpdate(one);
        return Result.success(one);
    }

    /**
     * Replaces the whole contact set of a manhole; it never merges with the existing set.
     */
    @Override
    public Result manHoleAPeople(ConcatUserDTO concatUserDTO) {
        // Every link with this entity code and type 1 is deleted first, so a null or empty user
        // list clears all contacts. Type 1 is also the value getManHoleConcatUsers reads back.
        hsEntityAUserService.remove(new LambdaQueryWrapper<HsEntityAUser>().eq(HsEntityAUser::getEntityCode, concatUserDTO.getEntityCode()).eq(HsEntityAUser::getEntityType, 1));
        List<HsEntityAUser> concats = new ArrayList<>();
        List<Integer> uids = concatUserDTO.getUserIds();
        // Each user id becomes one link row that carries the same entity code and type. For
        // example, ids [5, 9] for code M1 give rows (M1, 5, 1) and (M1, 9, 1). The batch save runs
        // only when at least one row exists.
        if (CollUtil.isNotEmpty(uids)) {
            for (Integer userId : uids) {
                HsEntityAUser concat = new HsEntityAUser();
                concat.setEntityCode(concatUserDTO.getEntityCode());
                concat.setUserId(userId);
                concat.setEntityType(1);
                concats.add(concat);
            }
            hsEntityAUserService.saveOrUpdateBatch(concats);
        }
        return Result.success("保存成功");
    }

    /**
     * Uses the same replace-all pattern as manHoleAPeople, but with entity type 2, the value
     * getLineConcatUsers filters on.
     */
    @Override
    public Result lineAPeople(ConcatUserDTO concatUserDTO) {
        hsEntityAUserService.remove(new LambdaQueryWrapper<HsEntityAUser>().eq(HsEntityAUser::getEntityCode, concatUserDTO.getEntityCode()).eq(HsEntityAUser::getEntityType, 2));
        List<HsEntityAUser> concats = new ArrayList<>();
        List<Integer> uids = concatUserDTO.getUserIds();
        if (CollUtil.isNotEmpty(uids)) {
            for (Integer userId : uids) {
                HsEntityAUser concat = new HsEntityAUser();
                concat.setEntityCode(concatUserDTO.getEntityCode());
                concat.setUserId(userId);
                concat.setEntityType(2);
                concats.add(concat);
            }
            hsEntityAUserService.saveOrUpdateBatch(concats);
        }
        return Result.success("保存成功");
    }

    /**
     * Uses the same load-by-code pattern as manHoleThresholdSet, applied to the single HsLine
     * whose code matches. It overwrites the full and flow thresholds and the alarm flag.
     */
    @Override
    public Result lineThresholdSet(String code, String full, String flow,Integer status) {
        HsLine one = hsLineService.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, code));
        one.setFullThresholdValue(full);
        one.setFlowThresholdValue(flow);
        one.setIsOpenAlarm(status);
        hsLineService.saveOrUpdate(one);
        return Result.success(one);
    }

    /**
     * Builds the result in memory instead of SQL: one row for each line linked to a level or flow
     * station, merged by line code, then filtered by name, code and status and cut into the
     * requested page. Because filtering comes after the rows are built, total and pages count only
     * the filtered rows.
     */
    @Override
    public Result<IPage<LineThresholdDTO>> lineThreshold(Page page, String name, Integer status, String code) {
        List<LineThresholdDTO> dtos = new ArrayList<>();
        // Only level stations that have a belong point take part. A line is tied to such a station
        // when its end point equals that station's point.
        List<HsWaterLevelStation> stations = hsWaterLevelStationService.list(new LambdaQueryWrapper<HsWaterLevelStation>().isNotNull(HsWaterLevelStation::getBelongPointCode));
        if (CollUtil.isNotEmpty(stations)) {
            // Keyed by point code. Collectors.toMap throws IllegalStateException when two stations
            // share a belong point code, so each point may host at most one level station.
            Map<String, HsWaterLevelStation> lemap = stations.stream().collect(Collectors.toMap(e -> e.getBelongPointCode(), Function.identity()));
            List<String> pointCodes = stations.stream().map(e -> e.getBelongPointCode()).collect(Collectors.toList());
            List<HsLine> fullLines = hsLineService.list(new LambdaQueryWrapper<HsLine>().in(HsLine::getEndPoint, pointCodes));
            // Groups the candidate lines by end point, and only the first line in each group is
            // used. For example, lines P1 and P2 both ending at point X, which holds station S,
            // yield one row for P1 named S.
            Map<String, List<HsLine>> endMap = fullLines.stream().collect(Collectors.groupingBy(e -> e.getEndPoint()));
            for (String s : endMap.keySet()) {
                LineThresholdDTO dto = new LineThresholdDTO();
                HsLine line = endMap.get(s).get(0);
                dto.setLineId(line.getId());
                dto.setLineCode(line.getCode());
                dto.setIsOpenAlarm(line.getIsOpenAlarm());
                dto.setFlow(line.getFlowThresholdValue());
                dto.setFull(line.getFullThresholdValue());
                // This lookup always succeeds, since the lines were chosen with in(pointCodes), so
                // every end point key is a station point.
                HsWaterLevelStation station = lemap.get(s);
                dto.setDeviceNames(station.getName());
                dto.setRoadName(line.getRoadName());
                dtos.add(dto);
            }
        }

        // Flow stations name their line directly, so every matching line produces a row here,
        // which may be a line the level-station pass already listed.
        List<HsWaterFlowStation> flowStations = hsWaterFlowStationService.list(new LambdaQueryWrapper<HsWaterFlowStation>().isNotNull(HsWaterFlowStation::getBelongLineCode));
        if (CollUtil.isNotEmpty(flowStations)) {
            // Keyed by line code; toMap throws IllegalStateException if two flow stations share a
            // belong line code, so at most one flow station per line is allowed.
            Map<String, HsWaterFlowStation> fmap = flowStations.stream().collect(Collectors.toMap(e -> e.getBelongLineCode(), Function.identity()));
            List<String> lineCodes = flowStations.stream().map(e -> e.getBelongLineCode()).collect(Collectors.toList());
            List<HsLine> flowLines = hsLineService.list(new LambdaQueryWrapper<HsLine>().in(HsLine::getCode, lineCodes));
            for (HsLine line : flowLines) {
                LineThresholdDTO dto = new LineThresholdDTO();
                dto.setLineId(line.getId());
                dto.setLineCode(line.getCode());
                dto.setIsOpenAlarm(line.getIsOpenAlarm());
                dto.setFlow(line.getFlowThresholdValue());
                dto.setFull(line.getFullThresholdValue());
                // This lookup always succeeds, because flowLines were selected by these same line
                // codes.
                HsWaterFlowStation station = fmap.get(line.getCode());
                dto.setDeviceNames(station.getName());
                dto.setRoadName(line.getRoadName());
                dtos.add(dto);
            }
        }

        List<LineThresholdDTO> res = new ArrayList<>();
        if (CollUtil.isNotEmpty(dtos)) {
            // Merges rows for the same line. The first DTO keeps its values and takes the
            // comma-joined names of all stations; when both passes matched, that first DTO comes
            // from the level-station pass. For example, line L7 with level station A and flow
            // station B becomes one row named "A,B". groupingBy uses a HashMap, so the result
            // follows hash iteration order, not query order.
            Map<String, List<LineThresholdDTO>> dmap = dtos.stream().collect(Collectors.groupingBy(e -> e.getLineCode()));
            for (String s : dmap.keySet()) {
                List<LineThresholdDTO> shos = dmap.get(s);
                if (shos.size() > 1) {
                    LineThresholdDTO dto = shos.get(0);
                    String deviceNames = shos.stream().map(e -> e.getDeviceNames()).collect(Collectors.joining(","));
                    dto.setDeviceNames(deviceNames);
                    res.add(dto);
                } else {
                    res.add(shos.get(0));
                }
            }
        }

        // Name is a substring match on the joined device names, so on a merged row it can hit
        // either station. A null or blank name skips this filter.
        if (StrUtil.isNotBlank(name)) {
            res = res.stream().filter(e -> e.getDeviceNames().contains(name)).collect(Collectors.toList());
        }
        // Code is a substring match on the line code, not an exact match.
        if (StrUtil.isNotBlank(code)) {
            res = res.stream().filter(e -> e.getLineCode().contains(code)).collect(Collectors.toList());
        }
        // Status 1 keeps rows whose alarm flag is 1. Any other non-null status, not only 0, keeps
        // rows whose flag is 0.
        if (null != status) {
            if (status == 1) {
                res = res.stream().filter(e -> e.getIsOpenAlarm() == 1).collect(Collectors.toList());
            } else {
                res = res.stream().filter(e -> e.getIsOpenAlarm() == 0).collect(Collectors.toList());
            }
        }
        // Fills the page by hand: total is the filtered count, and the records come from
        // PageHelper.getPageList given the filtered list, the current page and the size.
        IPage<LineThresholdDTO> page1 = new Page();
        page1.setCurrent(page.getCurrent());
        page1.setSize(page.getSize());
        page1.setTotal(res.size());
        List<LineThresholdDTO> dtos1 = PageHelper.getPageList(res, page.getCurrent(), page.getSize());
        page1.setRecords(dtos1);
        // Pages is a ceiling division. 23 rows at size 10 leave a remainder of 3, so pages = 23 /
        // 10 + 1 = 3; 20 rows leave 0, so pages = 2; 0 rows give 0 pages. A page size of 0 makes
        // the remainder throw ArithmeticException.
        int yu = (int) (res.size() % page.getSize());
        if (yu > 0) {
            page1.setPages((res.size() / page.getSize() + 1));
        } else {
            page1.setPages(res.size() / page.getSize());
        }
        return Result.success(page1);
    }

    /**
     * Repeats the assembly, merging and filtering of lineThreshold step for step but skips paging.
     * A change to one method must be copied into the other, or the screen and the export will
     * disagree.
     */
    @Override
    public Workbook lineThresholdExport(String name, Integer status, String code) {
        List<LineThresholdDTO> dtos = new ArrayList<>();
        List<HsWaterLevelStation> stations = hsWaterLevelStationService.list(new LambdaQueryWrapper<HsWaterLevelStation>().isNotNull(HsWaterLevelStation::getBelongPointCode));
        if (CollUtil.isNotEmpty(stations)) {
            Map<String, HsWaterLevelStation> lemap = stations.stream().collect(Collectors.toMap(e -> e.getBelongPointCode(), Function.identity()));
            List<String> pointCodes = stations.stream().map(e -> e.getBelongPointCode()).collect(Collectors.toList());
            List<HsLine> fullLines = hsLineService.list(new LambdaQueryWrapper<HsLine>().in(HsLine::getEndPoint, pointCodes));
            Map<String, List<HsLine>> endMap = fullLines.stream().collect(Collectors.groupingBy(e -> e.getEndPoint()));
            for (String s : endMap.keySet()) {
                LineThresholdDTO dto = new LineThresholdDTO();
                HsLine line = endMap.get(s).get(0);
                dto.setLineId(line.getId());
                dto.setLineCode(line.getCode());
                dto.setIsOpenAlarm(line.getIsOpenAlarm());
                dto.setFlow(line.getFlowThresholdValue());
                dto.setFull(line.getFullThresholdValue());
                HsWaterLevelStation station = lemap.get(s);
                dto.setDeviceNames(station.getName());
                dto.setRoadName(line.getRoadName());
                dtos.add(dto);
            }
        }

        List<HsWaterFlowStation> flowStations = hsWaterFlowStationService.list(new LambdaQueryWrapper<HsWaterFlowStation>().isNotNull(HsWaterFlowStation::getBelongLineCode));
        if (CollUtil.isNotEmpty(flowStations)) {
            Map<String, HsWaterFlowStation> fmap = flowStations.stream().collect(Collectors.toMap(e -> e.getBelongLineCode(), Function.identity()));
            List<String> lineCodes = flowStations.stream().map(e -> e.getBelongLineCode()).collect(Collectors.toList());
            List<HsLine> flowLines = hsLineService.list(new LambdaQueryWrapper<HsLine>().in(HsLine::getCode, lineCodes));
            for (HsLine line : flowLines) {
                LineThresholdDTO dto = new LineThresholdDTO();
                dto.setLineId(line.getId());
                dto.setLineCode(line.getCode());
                dto.setIsOpenAlarm(line.getIsOpenAlarm());
                dto.setFlow(line.getFlowThresholdValue());
                dto.setFull(line.getFullThresholdValue());
                HsWaterFlowStation station = fmap.get(line.getCode());
                dto.setDeviceNames(station.getName());
                dto.setRoadName(line.getRoadName());
                dtos.add(dto);
            }
        }

        List<LineThresholdDTO> res = new ArrayList<>();
        if (CollUtil.isNotEmpty(dtos)) {
            Map<String, List<LineThresholdDTO>> dmap = dtos.stream().collect(Collectors.groupingBy(e -> e.getLineCode()));
            for (String s : dmap.keySet()) {
                List<LineThresholdDTO> shos = dmap.get(s);
                if (shos.size() > 1) {
                    LineThresholdDTO dto = shos.get(0);
                    String deviceNames = shos.stream().map(e -> e.getDeviceNames()).collect(Collectors.joining(","));
                    dto.setDeviceNames(deviceNames);
                    res.add(dto);
                } else {
                    res.add(shos.get(0));
                }
            }
        }

        if (StrUtil.isNotBlank(name)) {
            res = res.stream().filter(e -> e.getDeviceNames().contains(name)).collect(Collectors.toList());
        }
        if (StrUtil.isNotBlank(code)) {
            res = res.stream().filter(e -> e.getLineCode().contains(code)).collect(Collectors.toList());
        }
        if (null != status) {
            if (status == 1) {
                res = res.stream().filter(e -> e.getIsOpenAlarm() == 1).collect(Collectors.toList());
            } else {
                res = res.stream().filter(e -> e.getIsOpenAlarm() == 0).collect(Collectors.toList());
            }
        }

        // Export rows are built from the filtered list, in the same hash-driven order as the
        // screen list.
        List<LineThresholdExportDTO> data = Lists.newArrayList();
        for (LineThresholdDTO d : res) {
            LineThresholdExportDTO dto = new LineThresholdExportDTO();
            // copyProperties copies the properties whose names and types match. The label is then
            // derived from the flag with the same 0/1 mapping as the manhole export.
            BeanUtils.copyProperties(d, dto);
            if (dto.getIsOpenAlarm() != null) {
                if (dto.getIsOpenAlarm() == 0) {
                    dto.setIsOpenAlarmName("启用");
                }
                if (dto.getIsOpenAlarm() == 1) {
                    dto.setIsOpenAlarmName("停用");
                }
            }
            data.add(dto);
        }

        ExportParams exportParams = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, LineThresholdExportDTO.class, data);
        return workbook;
    }

    /**
     * Reads back the contacts that manHoleAPeople saved. Type 1 link rows for the code give user
     * ids, which are loaded as system users and copied into DTOs. A code with no links returns an
     * empty list, not an error.
     */
    @Override
    public Result<List<SysUserDTO>> getManHoleConcatUsers(String code) {
        List<SysUserDTO> dtos = new ArrayList<>();
        List<HsEntityAUser> users = hsEntityAUserService.list(new LambdaQueryWrapper<HsEntityAUser>().eq(HsEntityAUser::getEntityCode, code).eq(HsEntityAUser::getEntityType, 1));
        if (CollUtil.isNotEmpty(users)) {
            List<Integer> ads = users.stream().map(e -> e.getUserId()).collect(Collectors.toList());
            // listByIds selects by primary key, so a link whose user row no longer exists yields
            // no DTO.
            List<HsSysUser> users1 = hsSysUserService.listByIds(ads);
            // The organization map is fetched once per call, and only when links exist. If a
            // user's organization id is null or missing from the map, the organization name is
            // left as copyProperties set it.
            Map<Integer, String> orgMap = businessHelper.getOrganization();
            for (HsSysUser sysUser : users1) {
                SysUserDTO dto = new SysUserDTO();
                BeanUtils.copyProperties(sysUser, dto);
                if (null != sysUser.getOrganizationId() && orgMap.containsKey(sysUser.getOrganizationId())) {
                    dto.setOrganizationName(orgMap.get(sysUser.getOrganizationId()));
                }
                dtos.add(dto);
            }
        }
        // Sorted ascending by update time, oldest first; a null update time makes the comparator
        // throw NullPointerException.
        if (CollUtil.isNotEmpty(dtos)) {
            dtos = dtos.stream().sorted(Comparator.comparing(e -> e.getUpdateTime())).collect(Collectors.toList());
        }
        return Result.success(dtos);
    }

    /**
     * Works the same as getManHoleConcatUsers except for entity type 2, which matches lineAPeople.
     */
    @Override
    public Result<List<SysUserDTO>> getLineConcatUsers(String code) {
        List<SysUserDTO> dtos = new ArrayList<>();
        List<HsEntityAUser> users = hsEntityAUserService.list(new LambdaQueryWrapper<HsEntityAUser>().eq(HsEntityAUser::getEntityCode, code).eq(HsEntityAUser::getEntityType, 2));
        if (CollUtil.isNotEmpty(users)) {
            List<Integer> ads = users.stream().map(e -> e.getUserId()).collect(Collectors.toList());
            List<HsSysUser> users1 = hsSysUserService.listByIds(ads);
            Map<Integer, String> orgMap = businessHelper.getOrganization();
            for (HsSysUser sysUser : users1) {
                SysUserDTO dto = new SysUserDTO();
                BeanUtils.copyProperties(sysUser, dto);
                if (null != sysUser.getOrganizationId() && orgMap.containsKey(sysUser.getOrganizationId())) {
                    dto.setOrganizationName(orgMap.get(sysUser.getOrganizationId()));
                }
                dtos.add(dto);
            }
        }
        if (CollUtil.isNotEmpty(dtos)) {
            dtos = dtos.stream().sorted(Comparator.comparing(e -> e.getUpdateTime())).collect(Collectors.toList());
        }
        return Result.success(dtos);
    }

    /**
     * Uses the same delegation as manHoleThreshold, against the water-quality station mapper.
     */
    @Override
    public Result waterQualityThreshold(Page page, String code, String name, Integer status) {
        IPage<WaterQualityThresholdDTO> waterQualityThresholdDTOIPage = waterQualityStationMapper.waterQualityThreshold(page, code, name, status);
        return Result.success(waterQualityThresholdDTOIPage);
    }

    /**
     * Unpaged water-quality export; it uses the same 0/1 to 启用/停用 label mapping as the manhole
     * export.
     */
    @Override
    public Workbook waterQualityThresholdExport(String code, String name, Integer status) {
        List<WaterQualityThresholdExportDTO> waterQualityThresholdExportDTOS = waterQualityStationMapper.waterQualityThresholdExportData(code, name, status);
        for (WaterQualityThresholdExportDTO waterQualityThresholdExportDTO : waterQualityThresholdExportDTOS) {
            if (waterQualityThresholdExportDTO.getIsOpenAlarm() != null) {
                if (waterQualityThresholdExportDTO.getIsOpenAlarm() == 0) {
                    waterQualityThresholdExportDTO.setIsOpenAlarmName("启用");
                }
                if (waterQualityThresholdExportDTO.getIsOpenAlarm() == 1) {
                    waterQualityThresholdExportDTO.setIsOpenAlarmName("停用");
                }
            }
        }
        ExportParams exportParams = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, WaterQualityThresholdExportDTO.class, waterQualityThresholdExportDTOS);
        return workbook;
    }

    /**
     * Overwrites the six lower/upper limit pairs (nh, p, cod, ph, turbidity, conductivity) on the
     * point found by code, with the same exactly-one-match precondition as manHoleThresholdSet.
     * Status goes to waterQualityAlarmState, not isOpenAlarm, so it does not touch the manhole
     * alarm flag on the same HsPoint row.
     */
    @Override
    public Result waterQualityThresholdSet(String code, String nhLowerLimit, String nhUpperLimit, String pLowerLimit, String pUpperLimit, String codLowerLimit, String codUpperLimit, String phLowerLimit, String phUpperLimit,Integer status,String turbidityLowerLimit,String turbidityUpperLimit,String conductivityLowerLimit,String conductivityUpperLimit) {
        HsPoint one = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, code));
        one.setNhLowerLimit(nhLowerLimit);
        one.setNhUpperLimit(nhUpperLimit);
        one.setPLowerLimit(pLowerLimit);
        one.setPUpperLimit(pUpperLimit);
        one.setCodLowerLimit(codLowerLimit);
        one.setCodUpperLimit(codUpperLimit);
        one.setPhLowerLimit(phLowerLimit);
        one.setPhUpperLimit(phUpperLimit);
        one.setTurbidityLowerLimit(turbidityLowerLimit);
        one.setTurbidityUpperLimit(turbidityUpperLimit);
        one.setConductivityLowerLimit(conductivityLowerLimit);
        one.setConductivityUpperLimit(conductivityUpperLimit);
        one.setWaterQualityAlarmState(status);
        hsPointService.saveOrUpdate(one);
        return Result.success(one);
    }

    /**
     * Saves contacts with the replace-all pattern and entity type 3; getWaterQualityConcatUsers
     * reads them back.
     */
    @Override
    public Result waterQualityPeople(ConcatUserDTO concatUserDTO) {
        hsEntityAUserService.remove(new LambdaQueryWrapper<HsEntityAUser>().eq(HsEntityAUser::getEntityCode, concatUserDTO.getEntityCode()).eq(HsEntityAUser::getEntityType, 3));
        List<HsEntityAUser> concats = new ArrayList<>();
        List<Integer> uids = concatUserDTO.getUserIds();
        if (CollUtil.isNotEmpty(uids)) {
            for (Integer userId : uids) {
                HsEntityAUser concat = new HsEntityAUser();
                concat.setEntityCode(concatUserDTO.getEntityCode());
                concat.setUserId(userId);
                concat.setEntityType(3);
                concats.add(concat);
            }
            hsEntityAUserService.saveOrUpdateBatch(concats);
        }
        return Result.success("保存成功");
    }

    /**
     * Performs the same lookup as getManHoleConcatUsers for type 3; it returns the same sorted
     * user list inside a raw Result.
     */
    @Override
    public Result getWaterQualityConcatUsers(String code) {
        List<SysUserDTO> dtos = new ArrayList<>();
        List<HsEntityAUser> users = hsEntityAUserService.list(new LambdaQueryWrapper<HsEntityAUser>().eq(HsEntityAUser::getEntityCode, code).eq(HsEntityAUser::getEntityType, 3));
        if (CollUtil.isNotEmpty(users)) {
            List<Integer> ads = users.stream().map(e -> e.getUserId()).collect(Collectors.toList());
            List<HsSysUser> users1 = hsSysUserService.listByIds(ads);
            Map<Integer, String> orgMap = businessHelper.getOrganization();
            for (HsSysUser sysUser : users1) {
                SysUserDTO dto = new SysUserDTO();
                BeanUtils.copyProperties(sysUser, dto);
                if (null != sysUser.getOrganizationId() && orgMap.containsKey(sysUser.getOrganizationId())) {
                    dto.setOrganizationName(orgMap.get(sysUser.getOrganizationId()));
                }
                dtos.add(dto);
            }
        }
        if (CollUtil.isNotEmpty(dtos)) {
            dtos = dtos.stream().sorted(Comparator.comparing(e -> e.getUpdateTime())).collect(Collectors.toList());
        }
        return Result.success(dtos);
    }

    /**
     * Saves contacts with the replace-all pattern and entity type 4; getWaterlogMonitorConcatUsers
     * reads them back.
     */
    @Override
    public Result waterlogMonitorPeople(ConcatUserDTO concatUserDTO) {
        hsEntityAUserService.remove(new LambdaQueryWrapper<HsEntityAUser>().eq(HsEntityAUser::getEntityCode, concatUserDTO.getEntityCode()).eq(HsEntityAUser::getEntityType, 4));
        List<HsEntityAUser> concats = new ArrayList<>();
        List<Integer> uids = concatUserDTO.getUserIds();
        if (CollUtil.isNotEmpty(uids)) {
            for (Integer userId : uids) {
                HsEntityAUser concat = new HsEntityAUser();
                concat.setEntityCode(concatUserDTO.getEntityCode());
                concat.setUserId(userId);
                concat.setEntityType(4);
                concats.add(concat);
            }
            hsEntityAUserService.saveOrUpdateBatch(concats);
        }
        return Result.success("保存成功");
    }

    /**
     * Type 4 counterpart of the other contact lookups; it also returns users ordered by update
     * time, oldest first.
     */
    @Override
    public Result getWaterlogMonitorConcatUsers(String code) {
        List<SysUserDTO> dtos = new ArrayList<>();
        List<HsEntityAUser> users = hsEntityAUserService.list(new LambdaQueryWrapper<HsEntityAUser>().eq(HsEntityAUser::getEntityCode, code).eq(HsEntityAUser::getEntityType, 4));
        if (CollUtil.isNotEmpty(users)) {
            List<Integer> ads = users.stream().map(e -> e.getUserId()).collect(Collectors.toList());
            List<HsSysUser> users1 = hsSysUserService.listByIds(ads);
            Map<Integer, String> orgMap = businessHelper.getOrganization();
            for (HsSysUser sysUser : users1) {
                SysUserDTO dto = new SysUserDTO();
                BeanUtils.copyProperties(sysUser, dto);
                if (null != sysUser.getOrganizationId() && orgMap.containsKey(sysUser.getOrganizationId())) {
                    dto.setOrganizationName(orgMap.get(sysUser.getOrganizationId()));
                }
                dtos.add(dto);
            }
        }
        if (CollUtil.isNotEmpty(dtos)) {
            dtos = dtos.stream().sorted(Comparator.comparing(e -> e.getUpdateTime())).collect(Collectors.toList());
        }
        return Result.success(dtos);
    }


}
