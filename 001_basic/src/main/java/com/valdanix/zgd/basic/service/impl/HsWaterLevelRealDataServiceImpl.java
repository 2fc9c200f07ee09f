/*
 * Serves water-level data in several forms: a paged live station view and an Excel export of that
 * view, paged and exported history for one station, and chart series with alarm thresholds. The
 * live view and its export apply the same filters to stations. They then fetch the matching points
 * in one batched query by belong-point code and overlay each point's last absolute and "huang"
 * levels on the row. The history, export and curve methods pass a time range to the mapper, and
 * any null bound becomes the current time. Query results are wrapped in Result, and exports return
 * an in-memory POI Workbook.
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
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.LevelHistoryDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelRealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelRealDataExportDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.mapper.HsWaterLevelRealDataMapper;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsWaterLevelRealDataService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 液位数据实时表 服务实现类
 * </p>
 *
 */
@Service
public class HsWaterLevelRealDataServiceImpl extends ServiceImpl<HsWaterLevelRealDataMapper, HsWaterLevelRealData> implements HsWaterLevelRealDataService {
    /**
     * Supplies paged and full station lists for the live view and export, and the single station
     * lookup for the curve.
     */
    @Resource
    private HsWaterLevelStationService hsWaterLevelStationService;

    @Resource
    private HsPointService hsPointService;

    @Resource
    private HsWaterLevelRealDataMapper hsWaterLevelRealDataMapper;

    /**
     * Pages over stations, not over real-data rows, so the total and page count describe stations.
     */
    @Override
    public Result getWaterLevelPage(Page page, String name, String wellCode, Integer alarmStatus, Boolean deviceStatus) {
        LambdaQueryWrapper<HsWaterLevelStation> wrapper = new LambdaQueryWrapper();
        // MyBatis-Plus places ORDER BY after the WHERE clause whatever the call order, so adding
        // the sort before the filters does not matter.
        wrapper.orderByAsc(HsWaterLevelStation::getIsOnline);
        // A blank name adds no condition, and a non-blank one matches as a substring through LIKE.
        if (StrUtil.isNotBlank(name)) {
            wrapper.like(HsWaterLevelStation::getName, name);
        }
        if (StrUtil.isNotBlank(wellCode)) {
            wrapper.like(HsWaterLevelStation::getBelongPointCode, wellCode);
        }
        // A null deviceStatus returns both online and offline stations.
        if (null != deviceStatus) {
            wrapper.eq(HsWaterLevelStation::getIsOnline, deviceStatus);
        }
        IPage<HsWaterLevelStation> stationIPage = hsWaterLevelStationService.page(page, wrapper);

        IPage<WaterLevelRealDataDTO> page1 = new Page();
        List<WaterLevelRealDataDTO> dataDTOS = new ArrayList<>();

        List<HsWaterLevelStation> stations = stationIPage.getRecords();
        if (CollUtil.isNotEmpty(stations)) {
            Map<String, HsPoint> pmap = new HashMap<>();
            // Codes may include nulls or repeats and go into one IN query, which avoids a lookup
            // per station.
            List<String> pcodes = stations.stream().map(e -> e.getBelongPointCode()).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(pcodes)) {
                List<HsPoint> points = hsPointService.list(new LambdaQueryWrapper<HsPoint>().in(HsPoint::getCode, pcodes));
                // Collectors.toMap needs point codes to be unique among the returned points, and a
                // repeated code throws IllegalStateException.
                pmap = points.stream().collect(Collectors.toMap(e -> e.getCode(), Function.identity()));
            }
            for (HsWaterLevelStation station : stations) {
                WaterLevelRealDataDTO dataDTO = new WaterLevelRealDataDTO();
                // Copies same-named properties from station to DTO, and the two level fields may
                // then be overwritten from the point.
                BeanUtils.copyProperties(station, dataDTO);
                // A station with a blank code or no matching point keeps whatever level values the
                // property copy produced.
                if (StrUtil.isNotBlank(station.getBelongPointCode()) && pmap.containsKey(station.getBelongPointCode())) {
                    HsPoint point = pmap.get(station.getBelongPointCode());
                    dataDTO.setAbsLevel(point.getLastAbsLevel());
                    dataDTO.setHuangLevel(point.getLastHuangLevel());
                }
                dataDTOS.add(dataDTO);
            }
        }
        // Takes paging metadata such as current and size from the station page, then replaces the
        // records because the element type differs.
        BeanUtils.copyProperties(stationIPage, page1);
        page1.setRecords(dataDTOS);
        page1.setPages(stationIPage.getPages());
        page1.setTotal(stationIPage.getTotal());
        return Result.success(page1);
    }

    /**
     * Uses the same filters as getWaterLevelPage but lists every match unpaged, so the sheet holds
     * all filtered stations.
     */
    @Override
    public Workbook export(String name, String wellCode, Integer alarmStatus, Boolean deviceStatus) {
        LambdaQueryWrapper<HsWaterLevelStation> wrapper = new LambdaQueryWrapper();
        wrapper.orderByAsc(HsWaterLevelStation::getIsOnline);
        if (StrUtil.isNotBlank(name)) {
            wrapper.like(HsWaterLevelStation::getName, name);
        }
        if (StrUtil.isNotBlank(wellCode)) {
            wrapper.like(HsWaterLevelStation::getBelongPointCode, wellCode);
        }
        if (null != deviceStatus) {
            wrapper.eq(HsWaterLevelStation::getIsOnline, deviceStatus);
        }

        List<HsWaterLevelStation> list = hsWaterLevelStationService.list(wrapper);

        List<WaterLevelRealDataExportDTO> dataDTOS = new ArrayList<>();
        // Formats times as 24-hour "yyyy-MM-dd HH:mm:ss" text for the string column, and a null
        // time leaves that column empty.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        if (CollUtil.isNotEmpty(list)) {
            Map<String, HsPoint> pmap = new HashMap<>();
            List<String> pcodes = list.stream().map(e -> e.getBelongPointCode()).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(pcodes)) {
                List<HsPoint> points = hsPointService.list(new LambdaQueryWrapper<HsPoint>().in(HsPoint::getCode, pcodes));
                pmap = points.stream().collect(Collectors.toMap(e -> e.getCode(), Function.identity()));
            }
            for (HsWaterLevelStation station : list) {
                WaterLevelRealDataExportDTO dataDTO = new WaterLevelRealDataExportDTO();
                BeanUtils.copyProperties(station, dataDTO);
                if (StrUtil.isNotBlank(station.getBelongPointCode()) && pmap.containsKey(station.getBelongPointCode())) {
                    HsPoint point = pmap.get(station.getBelongPointCode());
                    dataDTO.setAbsLevel(point.getLastAbsLevel());
                    dataDTO.setHuangLevel(point.getLastHuangLevel());
                }
                if (dataDTO.getLastLevelTime() != null) {
                    dataDTO.setLastLevelTimeStr(df.format(dataDTO.getLastLevelTime()));
                }

                // Type 1 is named ultrasonic and type 2 pressure, and any other code or a null
                // type leaves typeName unset.
                if (dataDTO.getType() != null) {
                    if (dataDTO.getType() == 1) {
                        dataDTO.setTypeName("超声波");
                    }
                    if (dataDTO.getType() == 2) {
                        dataDTO.setTypeName("压力式");
                    }
                }
                dataDTOS.add(dataDTO);
            }
        }
        // Default params give no title, and the sheet's columns come from the export DTO class
        // passed alongside the rows.
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterLevelRealDataExportDTO.class, dataDTOS);
        return workbook;
    }

    /**
     * If both bounds are null, start and end are the same instant, so only rows at exactly that
     * moment can fall in range.
     */
    @Override
    public Result getHisWaterLevelPage(Page page, Integer stationId, Long startTime, Long endTime) {
        if (startTime == null) {
            startTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (endTime == null) {
            endTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        // The mapper applies the Page itself and returns the paged DTOs directly.
        IPage<RealDataDTO> page1 = hsWaterLevelRealDataMapper.getHisWaterLevelPage(page, stationId, startTime, endTime);
        return Result.success(page1);
    }

    /**
     * Applies the same null-to-now defaults as the paged history, but fetches the whole range for
     * export.
     */
    @Override
    public Workbook historyExport(Integer stationId, Long startTime, Long endTime) {
        if (startTime == null) {
            startTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (endTime == null) {
            endTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        List<LevelHistoryDataExportDTO> data = hsWaterLevelRealDataMapper.getHisWaterLevelDataExport(stationId, startTime, endTime);
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Adds formatted text beside each row's raw time and leaves rows with a null time without
        // text.
        for (LevelHistoryDataExportDTO dto : data) {
            if (dto.getDataTime() != null) {
                dto.setDataTimeStr(df.format(dto.getDataTime()));
            }
        }

        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, LevelHistoryDataExportDTO.class, data);
        return workbook;
    }

    /**
     * Builds parallel series for a chart, where index i in every list belongs to the i-th row
     * returned by the mapper.
     */
    @Override
    public Result<CureDTO> getHisWaterLevelCurveNew(Integer stationId, Long startTime, Long endTime) {
        CureDTO res = new CureDTO();
        if (startTime == null) {
            startTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (endTime == null) {
            endTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        List<RealDataDTO> datas = hsWaterLevelRealDataMapper.getHisWaterLevelCurve(stationId, startTime, endTime);
        // Thresholds stay empty strings when the station, its point code or a non-deleted point is
        // missing.
        String levelAlarmValue = "";
        String fullAlarmValue = "";

        HsWaterLevelStation station = hsWaterLevelStationService.getBaseMapper().selectById(stationId);
        if (station != null && station.getBelongPointCode() != null) {
            // Only a point with deleted = 0 counts, and selectOne fails if more than one such
            // point shares the code.
            HsPoint p = hsPointService.getBaseMapper().selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, station.getBelongPointCode()).eq(HsPoint::getDeleted, 0));
            if (p != null) {
                levelAlarmValue = p.getLevelThresholdValue();
                fullAlarmValue = p.getFullAlertValue();
            }
        }
        List<LocalDateTime> times = new ArrayList<>();
        List<String> levels = new ArrayList<>();
        List<String> abs = new ArrayList<>();

        List<String> huangs = new ArrayList<>();

        List<String> levelAlarmValues = new ArrayList<>();
        List<String> fullAlarmValues = new ArrayList<>();

        // Each row adds one entry to every list, so all six lists end with the same length.
        for (RealDataDTO row : datas) {
            times.add(row.getDataTime());
            levels.add(row.getLevel());
            abs.add(row.getAbsLevel());

            huangs.add(row.getHuangLevel());

            // Repeating the single threshold per row gives a constant series matching the times,
            // so three rows with threshold "5.2" give ["5.2","5.2","5.2"].
            levelAlarmValues.add(levelAlarmValue);
            fullAlarmValues.add(fullAlarmValue);
        }

        res.setLocalTimes(times);
        // The raw level goes into values, while the huang and absolute levels go into their own
        // series.
        res.setValues(levels);

        res.setHuangs(huangs);
        res.setAbsLevels(abs);

        res.setLevelAlarmValue(levelAlarmValues);
        res.setFullAlarmValue(fullAlarmValues);

        return Result.success(res);
    }
}
