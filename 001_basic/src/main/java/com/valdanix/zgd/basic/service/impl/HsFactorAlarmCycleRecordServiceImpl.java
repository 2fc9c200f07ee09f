/*
 * Serves factor-alarm cycles (periods during which a monitored factor stayed in alarm) and
 * device-alarm cycles, for paged listing, spreadsheet export, manual closing, and the readings
 * behind each factor cycle. Factor cycles come from this service's own table; device cycles and
 * individual factor readings are fetched through the two injected services. Cycles with no end
 * time are treated as still open. For those, a running duration is computed from the current clock
 * on each read and is not saved. Listing and export build the same filters, so a filter change has
 * to be made in both methods.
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
import com.valdanix.zgd.basic.api.dto.response.HsDeviceAlarmCycleRecordExportDTO;
import com.valdanix.zgd.basic.api.dto.response.HsFactorAlarmCycleRecordExportDTO;
import com.valdanix.zgd.basic.dao.entity.HsDeviceAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmRecord;
import com.valdanix.zgd.basic.dao.mapper.HsFactorAlarmCycleRecordMapper;
import com.valdanix.zgd.basic.service.HsDeviceAlarmCycleRecordService;
import com.valdanix.zgd.basic.service.HsFactorAlarmCycleRecordService;
import com.valdanix.zgd.basic.service.HsFactorAlarmRecordService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class HsFactorAlarmCycleRecordServiceImpl extends ServiceImpl<HsFactorAlarmCycleRecordMapper, HsFactorAlarmCycleRecord> implements HsFactorAlarmCycleRecordService {

    /**
     * Holds the individual alarm readings; each reading points to its cycle through an alarm-cycle
     * id, which the data page and curve methods filter on.
     */
    @Resource
    private HsFactorAlarmRecordService hsFactorAlarmRecordService;

    /**
     * All device-alarm reads and writes go through this service rather than through this class's
     * own mapper.
     */
    @Resource
    private HsDeviceAlarmCycleRecordService hsDeviceAlarmCycleRecordService;

    @Override
    public Result getAllCycleRecordPage(Page page, String factor, String stationName, Long startTime, Long endTime, String entityCode, Integer type) {
        LambdaQueryWrapper<HsFactorAlarmCycleRecord> wrapper = new LambdaQueryWrapper<>();
        // Newest cycles come first. The conditions below are optional and are all combined with
        // AND.
        wrapper.orderByDesc(HsFactorAlarmCycleRecord::getStartTime);
        if (StrUtil.isNotBlank(factor)) {
            wrapper.like(HsFactorAlarmCycleRecord::getFactorName, factor);
        }
        if (StrUtil.isNotBlank(stationName)) {
            wrapper.like(HsFactorAlarmCycleRecord::getStationName, stationName);
        }
        // The time filter applies only when both bounds are given, so a single bound is ignored.
        // Both bounds go through TimeUtils with the DAY unit and then filter the millisecond start
        // column.
        if (null != startTime && null != endTime) {
            Long ss = TimeUtils.getStartTime(startTime, TimeUtils.TimeEnum.DAY);
            Long ee = TimeUtils.getEndTime(endTime, TimeUtils.TimeEnum.DAY);
            wrapper.between(HsFactorAlarmCycleRecord::getStartTimeLong, ss, ee);
        }
        if (StrUtil.isNotBlank(entityCode)) {
            wrapper.like(HsFactorAlarmCycleRecord::getEntityCode, entityCode);
        }
        if (null != type) {
            wrapper.eq(HsFactorAlarmCycleRecord::getEntityType, type);
        }
        // Taking the clock once after the query gives every open cycle on this page the same
        // reference instant.
        IPage<HsFactorAlarmCycleRecord> page1 = this.page(page, wrapper);
        Long nowt = System.currentTimeMillis();
        if (CollUtil.isNotEmpty(page1.getRecords())) {
            for (HsFactorAlarmCycleRecord item : page1.getRecords()) {
                // Only open cycles get a live duration, which is now minus start in milliseconds.
                // For example, start 1,000,000 and now 4,600,000 give 3,600,000 ms. The value is
                // set only on the returned objects, so the database still holds no duration for
                // open cycles.
                if (null == item.getEndTime()) {
                    Long st = item.getStartTimeLong();
                    Long use = nowt - st;
                    item.setContinueTimeLong(use);
                    item.setContinueTime(TimeUtils.getTimeStrByLong(use));
                }
            }
        }
        return Result.success(page1);
    }

    @Override
    public Workbook export(String factor, String stationName, Long startTime, Long endTime, String entityCode, Integer type) {
        LambdaQueryWrapper<HsFactorAlarmCycleRecord> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByDesc(HsFactorAlarmCycleRecord::getStartTime);
        if (StrUtil.isNotBlank(factor)) {
            wrapper.like(HsFactorAlarmCycleRecord::getFactorName, factor);
        }
        if (StrUtil.isNotBlank(stationName)) {
            wrapper.like(HsFactorAlarmCycleRecord::getStationName, stationName);
        }
        if (null != startTime && null != endTime) {
            Long ss = TimeUtils.getStartTime(startTime, TimeUtils.TimeEnum.DAY);
            Long ee = TimeUtils.getEndTime(endTime, TimeUtils.TimeEnum.DAY);
            wrapper.between(HsFactorAlarmCycleRecord::getStartTimeLong, ss, ee);
        }
        if (StrUtil.isNotBlank(entityCode)) {
            wrapper.like(HsFactorAlarmCycleRecord::getEntityCode, entityCode);
        }
        if (null != type) {
            wrapper.eq(HsFactorAlarmCycleRecord::getEntityType, type);
        }
        List<HsFactorAlarmCycleRecord> list = this.list(wrapper);
        List<HsFactorAlarmCycleRecordExportDTO> data = Lists.newArrayList();
        Long nowt = System.currentTimeMillis();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        if (CollUtil.isNotEmpty(list)) {
            for (HsFactorAlarmCycleRecord item : list) {
                if (null == item.getEndTime()) {
                    Long st = item.getStartTimeLong();
                    Long use = nowt - st;
                    item.setContinueTimeLong(use);
                    item.setContinueTime(TimeUtils.getTimeStrByLong(use));
                }
                HsFactorAlarmCycleRecordExportDTO dto = new HsFactorAlarmCycleRecordExportDTO();
                // Fields are copied by matching property name. Any field the export DTO shares
                // with the entity, including the live duration set just above, appears in the
                // sheet.
                BeanUtils.copyProperties(item, dto);
                // Only codes 1, 2 and 4 get a type label. Any other code leaves the label empty.
                if (dto.getStationType() != null) {
                    if (dto.getStationType() == 1) {
                        dto.setStationTypeName("窨井");
                    }
                    if (dto.getStationType() == 2) {
                        dto.setStationTypeName("管段");
                    }
                    if (dto.getStationType() == 4) {
                        dto.setStationTypeName("水质站");
                    }
                }
                if (dto.getStartTime() != null) {
                    dto.setStartTimeStr(df.format(dto.getStartTime()));
                }
                if (dto.getEndTime() != null) {
                    dto.setEndTimeStr(df.format(dto.getEndTime()));
                }
                // Numeric strings are normalised to two decimals. Empty values are skipped, so the
                // helper never receives a blank.
                if (StrUtil.isNotBlank(dto.getFactorValue())) {
                    dto.setFactorValue(DoubleUtils.fixStringNumber(dto.getFactorValue(), 2));
                }
                if (StringUtils.hasText(dto.getFactorAlarmValueLimit())) {
                    dto.setFactorAlarmValueLimit(DoubleUtils.fixStringNumber(dto.getFactorAlarmValueLimit(), 2));
                }
                if (StringUtils.hasText(dto.getFactorAlarmValueUpper())) {
                    dto.setFactorAlarmValueUpper(DoubleUtils.fixStringNumber(dto.getFactorAlarmValueUpper(), 2));
                }
                // Appends a unit to known factor names for the sheet. Names that match none of the
                // five cases stay as stored.
                if (StringUtils.hasText(dto.getFactorName())) {
                    if ("浊度".equals(dto.getFactorName())) {
                        dto.setFactorName("浊度(NTU)");
                    }
                    if ("COD".equals(dto.getFactorName())) {
                        dto.setFactorName("COD(mg/L)");
                    }
                    if("电导率".equals(dto.getFactorName())){
                        dto.setFactorName("电导率(us/cm)");
                    }

                    if("液位".equals(dto.getFactorName())){
                        dto.setFactorName("液位(m)");
                    }

                    if("流量".equals(dto.getFactorName())){
                        dto.setFactorName("流量(m³/s)");
                    }
                }
                data.add(dto);
            }
        }
        ExportParams params = new ExportParams();
        // The column layout comes from the annotations on the export DTO class. With default
        // params the workbook still has a header row when there is no data.
        Workbook workbook = ExcelExportUtil.exportExcel(params, HsFactorAlarmCycleRecordExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result relieveAlarm(Integer id) {
        HsFactorAlarmCycleRecord alarm = this.getById(id);
        Long nowt = System.currentTimeMillis();
        // An already closed cycle keeps its original end and duration. It is still saved back
        // unchanged, and success is reported either way.
        if (null == alarm.getEndTime()) {
            Long st = alarm.getStartTimeLong();
            Long use = nowt - st;
            alarm.setContinueTime(TimeUtils.getTimeStrByLong(use));
            alarm.setContinueTimeLong(use);
            alarm.setEndTime(LocalDateTime.now());
            alarm.setEndTimeLong(nowt);
        }
        this.saveOrUpdate(alarm);
        return Result.success("解除成功");
    }

    @Override
    public Result alarmDataPage(Page page, Integer id) {
        // Pages the readings of one cycle, newest reading first by the millisecond data-time
        // column.
        IPage<HsFactorAlarmRecord> recordIPage = hsFactorAlarmRecordService.page(page, new LambdaQueryWrapper<HsFactorAlarmRecord>().eq(HsFactorAlarmRecord::getAlarmCycleId, id).orderByDesc(HsFactorAlarmRecord::getFactorDataTimeLong));
        return Result.success(recordIPage);
    }

    @Override
    public Result alarmDataCure(Integer id) {
        // The times and values lists are attached to the DTO before they are filled. An id with no
        // readings therefore returns two empty lists, not nulls.
        CureDTO dto = new CureDTO();
        List<Long> times = new ArrayList<>();
        List<String> values = new ArrayList<>();
        dto.setLongTimes(times);
        dto.setValues(values);
        List<HsFactorAlarmRecord> records = hsFactorAlarmRecordService.list(new LambdaQueryWrapper<HsFactorAlarmRecord>().eq(HsFactorAlarmRecord::getAlarmCycleId, id));
        if(CollUtil.isNotEmpty(records)){
            // Readings are sorted by time in ascending order so the two parallel lists line up
            // index by index as points on the curve.
            records = records.stream().sorted(Comparator.comparing(HsFactorAlarmRecord::getFactorDataTimeLong)).collect(Collectors.toList());
            for (HsFactorAlarmRecord item : records) {
                times.add(item.getFactorDataTimeLong());
                values.add(item.getFactorDataValue());
            }
        }
        return Result.success(dto);
    }

    @Override
    public Result<IPage<HsDeviceAlarmCycleRecord>> getDeviceCycleRecordPage(Page page, String deviceName, Long startTime, Long endTime) {
        LambdaQueryWrapper<HsDeviceAlarmCycleRecord> wrapper = new LambdaQueryWrapper<>();
        if (StrUtil.isNotBlank(deviceName)) {
            wrapper.like(HsDeviceAlarmCycleRecord::getEntityName, deviceName);
        }
        if (null != startTime && null != endTime) {
            LocalDateTime ss = TimeUtils.getTimestampOfDateTime(startTime);
            LocalDateTime ee = TimeUtils.getTimestampOfDateTime(endTime);
            wrapper.between(HsDeviceAlarmCycleRecord::getStartTime, ss, ee);
        }
        IPage<HsDeviceAlarmCycleRecord> page1 = hsDeviceAlarmCycleRecordService.page(page, wrapper);
        if (CollUtil.isNotEmpty(page1.getRecords())) {
            for (HsDeviceAlarmCycleRecord item : page1.getRecords()) {
                if (null == item.getEndTime()) {
                    // Here the clock is read per row, so open cycles on one page can differ by a
                    // few milliseconds of elapsed time.
                    Long end = System.currentTimeMillis();
                    Long use = end - TimeUtils.getTimestampOfDateTime(item.getStartTime());
                    item.setContinueTimeLong(use);
                    item.setContinueTimeStr(TimeUtils.getTimeStrByLong(use));
                }
            }
        }
        return Result.success(page1);
    }

    @Override
    public Workbook deviceAlarmExport(String deviceName, Long startTime, Long endTime) {
        LambdaQueryWrapper<HsDeviceAlarmCycleRecord> wrapper = new LambdaQueryWrapper<>();
        if (StrUtil.isNotBlank(deviceName)) {
            wrapper.like(HsDeviceAlarmCycleRecord::getEntityName, deviceName);
        }
        if (null != startTime && null != endTime) {
            LocalDateTime ss = TimeUtils.getTimestampOfDateTime(startTime);
            LocalDateTime ee = TimeUtils.getTimestampOfDateTime(endTime);
            wrapper.between(HsDeviceAlarmCycleRecord::getStartTime, ss, ee);
        }
        List<HsDeviceAlarmCycleRecord> list = hsDeviceAlarmCycleRecordService.list(wrapper);
        List<HsDeviceAlarmCycleRecordExportDTO> data = Lists.newArrayList();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        if (CollUtil.isNotEmpty(list)) {
            for (HsDeviceAlarmCycleRecord item : list) {
                if (null == item.getEndTime()) {
                    Long end = System.currentTimeMillis();
                    Long use = end - TimeUtils.getTimestampOfDateTime(item.getStartTime());
                    item.setContinueTimeLong(use);
                    item.setContinueTimeStr(TimeUtils.getTimeStrByLong(use));
                }
                HsDeviceAlarmCycleRecordExportDTO dto = new HsDeviceAlarmCycleRecordExportDTO();
                BeanUtils.copyProperties(item, dto);
                if (dto.getStartTime() != null) {
                    dto.setStartTimeStr(df.format(dto.getStartTime()));
                }
                if (dto.getEndTime() != null) {
                    dto.setEndTimeStr(df.format(dto.getEndTime()));
                }
                // Alarm types 1 to 3 get a display label. Other codes leave the label empty.
                if (dto.getAlarmType() != null) {
                    if (dto.getAlarmType() == 1) {
                        dto.setAlarmTypeName("设备离线");
                    }
                    if (dto.getAlarmType() == 2) {
                        dto.setAlarmTypeName("设备故障");
                    }
                    if (dto.getAlarmType() == 3) {
                        dto.setAlarmTypeName("井盖异动预警");
                    }
                }
                data.add(dto);
            }
        }
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, HsDeviceAlarmCycleRecordExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result relieveDeviceAlarm(Integer id) {
        HsDeviceAlarmCycleRecord record = hsDeviceAlarmCycleRecordService.getById(id);
        Long end = System.currentTimeMillis();
        // The start date-time is converted back to epoch milliseconds through TimeUtils so it can
        // be subtracted from the current clock value.
        Long use = end - TimeUtils.getTimestampOfDateTime(record.getStartTime());
        record.setContinueTimeLong(use);
        record.setContinueTimeStr(TimeUtils.getTimeStrByLong(use));
        record.setEndTime(LocalDateTime.now());
        hsDeviceAlarmCycleRecordService.saveOrUpdate(record);
        return Result.success("解除成功");
    }
}
