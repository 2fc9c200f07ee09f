/*
 * Serves water-flow monitoring stations with five views: a paged station listing and its Excel
 * export, a paged listing and Excel export of one station's stored readings over a time range, a
 * chart-ready series of one station's readings with its line's flow threshold, and an
 * inflow/infiltration comparison of hourly or daily flow against a fixed dry-weather baseline
 * alongside rainfall. Station rows come from the injected station service, while readings come
 * from this class's own mapper through the inherited page and list methods. Flow and speed strings
 * are usually made non-negative and passed through DoubleUtils.fixStringNumber before being
 * returned. No method writes back to the database, so these edits only change the returned
 * objects.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.FlowCureDTO;
import com.valdanix.zgd.basic.api.dto.response.HsWaterFlowHistoryDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.HsWaterFlowStationDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.InflowInfiltraDTO;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.RainRealDataDay;
import com.valdanix.zgd.basic.dao.entity.RainRealDataHour;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataDay;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataHour;
import com.valdanix.zgd.basic.dao.mapper.HsWaterFlowRealDataMapper;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.RainRealDataDayService;
import com.valdanix.zgd.basic.service.RainRealDataHourService;
import com.valdanix.zgd.basic.service.WaterFlowRealDataDayService;
import com.valdanix.zgd.basic.service.WaterFlowRealDataHourService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Spring singleton whose only fields are injected services, so concurrent requests share no
 * mutable state here.
 */
@Service
public class HsWaterFlowRealDataServiceImpl extends ServiceImpl<HsWaterFlowRealDataMapper, HsWaterFlowRealData> implements HsWaterFlowRealDataService {

    @Resource
    private HsWaterFlowStationService hsWaterFlowStationService;

    /**
     * Used only to read a line's flow threshold in getHisFlowCurve.
     */
    @Resource
    private HsLineService lineService;

    /**
     * Daily rainfall feeds the type 2 branch of inflowInfiltra and hourly rainfall (next field)
     * feeds type 1.
     */
    @Resource
    private RainRealDataDayService rainRealDataDayService;

    @Resource
    private RainRealDataHourService rainRealDataHourService;

    /**
     * Hourly and daily aggregated flow rows, including the fixed baseline rows, come from these
     * two services.
     */
    @Resource
    private WaterFlowRealDataHourService waterFlowRealDataHourService;

    @Resource
    private WaterFlowRealDataDayService waterFlowRealDataDayService;

    /**
     * Name and well code are substring matches and are ignored when blank; a null deviceStatus
     * returns stations regardless of the online flag.
     */
    @Override
    public Result getFlowPage(Page page, String name, String wellCode, Integer alarmStatus, Boolean deviceStatus) {
        LambdaQueryWrapper<HsWaterFlowStation> wrapper = new LambdaQueryWrapper<>();
        // Sorting on the online flag first groups the page by device status before any other
        // ordering the page may carry.
        wrapper.orderByAsc(HsWaterFlowStation::getIsOnline);
        if (StrUtil.isNotBlank(name)) {
            wrapper.like(HsWaterFlowStation::getName, name);
        }

        if (StrUtil.isNotBlank(wellCode)) {
            wrapper.like(HsWaterFlowStation::getBelongPointCode, wellCode);
        }

        if (null != deviceStatus) {
            wrapper.eq(HsWaterFlowStation::getIsOnline, deviceStatus);
        }
        // The station service fills the passed page with this page's records and the totals.
        IPage<HsWaterFlowStation> stationIPage = hsWaterFlowStationService.page(page, wrapper);
        if (CollUtil.isNotEmpty(stationIPage.getRecords())) {
            for (HsWaterFlowStation record : stationIPage.getRecords()) {
                // Blank readings are left untouched. Otherwise the absolute value is passed with 5
                // for flow and 3 for speed to fixStringNumber. Non-numeric text makes parseDouble
                // throw NumberFormatException, which fails the whole request.
                if (StrUtil.isNotBlank(record.getLastFlow())) {
                    record.setLastFlow(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(record.getLastFlow())), 5));
                }
                if (StrUtil.isNotBlank(record.getLastSpeed())) {
                    record.setLastSpeed(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(record.getLastSpeed())), 3));
                }
            }
        }
        return Result.success(stationIPage);
    }

    /**
     * Applies the same filters as getFlowPage but exports the full unpaged result.
     */
    @Override
    public Workbook export(String name, String wellCode, Integer alarmStatus, Boolean deviceStatus) {
        LambdaQueryWrapper<HsWaterFlowStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(HsWaterFlowStation::getIsOnline);
        if (StrUtil.isNotBlank(name)) {
            wrapper.like(HsWaterFlowStation::getName, name);
        }

        if (StrUtil.isNotBlank(wellCode)) {
            wrapper.like(HsWaterFlowStation::getBelongPointCode, wellCode);
        }
        if (null != deviceStatus) {
            wrapper.eq(HsWaterFlowStation::getIsOnline, deviceStatus);
        }
        List<HsWaterFlowStation> stations = hsWaterFlowStationService.list(wrapper);
        List<HsWaterFlowStationDataExportDTO> data = Lists.newArrayList();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (HsWaterFlowStation station : stations) {
            HsWaterFlowStationDataExportDTO dto = new HsWaterFlowStationDataExportDTO();
            // copyProperties copies same-named, type-compatible properties. The text time column
            // is then derived from the copied lastDataTime, and stays unset when that time is
            // null.
            BeanUtils.copyProperties(station, dto);
            if (dto.getLastDataTime() != null) {
                dto.setLastDataTimeStr(df.format(dto.getLastDataTime()));
            }

            // Unlike the paged view, no absolute value is taken here. Water level gets 3 and speed
            // gets 2 as the fixStringNumber argument, while flow is exported as stored.
            if (StringUtils.hasText(dto.getLastWaterLevel())) {
                dto.setLastWaterLevel(DoubleUtils.fixStringNumber(dto.getLastWaterLevel(), 3));
            }

            if (StringUtils.hasText(dto.getLastSpeed())) {
                dto.setLastSpeed(DoubleUtils.fixStringNumber(dto.getLastSpeed(), 2));
            }
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        // The columns come from the annotations on the DTO class. Default ExportParams means no
        // title or sheet name is set here.
        Workbook workbook = ExcelExportUtil.exportExcel(params, HsWaterFlowStationDataExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result getHisFlowPage(Page page, Integer stationId, Long startTime, Long endTime) {
        // A null bound defaults to the current time. For example, a startTime with no endTime
        // covers from that start up to this call. With both null, two separate now() calls give an
        // almost empty range.
        LocalDateTime ss = LocalDateTime.now();
        if (startTime != null) {
            ss = TimeUtils.getTimestampOfDateTime(startTime);
        }

        LocalDateTime ee = LocalDateTime.now();
        if (endTime != null) {
            ee = TimeUtils.getTimestampOfDateTime(endTime);
        }
        // SQL BETWEEN includes both bounds. Rows are newest first, which suits a history table.
        IPage<HsWaterFlowRealData> dataIPage = page(page, new LambdaQueryWrapper<HsWaterFlowRealData>()
                .eq(HsWaterFlowRealData::getStationId, stationId)
                .between(HsWaterFlowRealData::getDataTime, ss, ee)
                .orderByDesc(HsWaterFlowRealData::getDataTime));
        if (CollUtil.isNotEmpty(dataIPage.getRecords())) {
            for (HsWaterFlowRealData record : dataIPage.getRecords()) {
                if (StrUtil.isNotBlank(record.getFlow())) {
                    record.setFlow(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(record.getFlow())), 5));
                }
                if (StrUtil.isNotBlank(record.getSpeed())) {
                    record.setSpeed(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(record.getSpeed())), 3));
                }
            }
        }
        return Result.success(dataIPage);
    }

    /**
     * Same range defaults and query as getHisFlowPage, but unpaged, and mapped to export DTOs.
     */
    @Override
    public Workbook historyExport(Integer stationId, Long startTime, Long endTime) {
        LocalDateTime ss = LocalDateTime.now();
        if (startTime != null) {
            ss = TimeUtils.getTimestampOfDateTime(startTime);
        }

        LocalDateTime ee = LocalDateTime.now();
        if (endTime != null) {
            ee = TimeUtils.getTimestampOfDateTime(endTime);
        }
        List<HsWaterFlowHistoryDataExportDTO> data = Lists.newArrayList();
        List<HsWaterFlowRealData> list = list(new LambdaQueryWrapper<HsWaterFlowRealData>()
                .eq(HsWaterFlowRealData::getStationId, stationId)
                .between(HsWaterFlowRealData::getDataTime, ss, ee)
                .orderByDesc(HsWaterFlowRealData::getDataTime));
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        if (CollUtil.isNotEmpty(list)) {
            for (HsWaterFlowRealData record : list) {
                // The entity is reformatted before copyProperties so the DTO picks up the cleaned
                // values. Copying first would export the raw strings.
                if (StrUtil.isNotBlank(record.getFlow())) {
                    record.setFlow(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(record.getFlow())), 5));
                }
                if (StrUtil.isNotBlank(record.getSpeed())) {
                    record.setSpeed(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(record.getSpeed())), 3));
                }
                HsWaterFlowHistoryDataExportDTO dto = new HsWaterFlowHistoryDataExportDTO();
                BeanUtils.copyProperties(record, dto);
                if (dto.getDataTime() != null) {
                    dto.setDataTimeStr(df.format(dto.getDataTime()));
                }
                data.add(dto);
            }
        }
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, HsWaterFlowHistoryDataExportDTO.class, data);
        return workbook;
    }

    /**
     * Builds parallel series for a time-axis chart. The query sorts oldest first so index order
     * matches time order.
     */
    @Override
    public Result getHisFlowCurve(Integer stationId, Long startTime, Long endTime) {
        FlowCureDTO res = new FlowCureDTO();

        LocalDateTime ss = LocalDateTime.now();
        if (startTime != null) {
            ss = TimeUtils.getTimestampOfDateTime(startTime);
        }

        LocalDateTime ee = LocalDateTime.now();
        if (endTime != null) {
            ee = TimeUtils.getTimestampOfDateTime(endTime);
        }
        List<HsWaterFlowRealData> datas = list(new LambdaQueryWrapper<HsWaterFlowRealData>()
                .eq(HsWaterFlowRealData::getStationId, stationId)
                .between(HsWaterFlowRealData::getDataTime, ss, ee)
                .orderByAsc(HsWaterFlowRealData::getDataTime));

        // Stays empty when the station has no line code or no live line matches; it becomes "-" in
        // every point below.
        String flowAlarmValue = "";
        // stationId must name an existing station. selectById returns null otherwise, and the
        // request fails with an error result.
        HsWaterFlowStation station = hsWaterFlowStationService.getBaseMapper().selectById(stationId);
        if (station == null) {
            return Result.fail("站点不存在");
        }
        if (station.getBelongLineCode() != null) {
            // Only lines with deleted = 0 count, matched on the station's line code.
            HsLine l = lineService.getBaseMapper().selectOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, station.getBelongLineCode()).eq(HsLine::getDeleted, 0));
            if (l != null) {
                flowAlarmValue = l.getFlowThresholdValue();
            }
        }


        // Five lists that always grow together, so index i in each describes the same reading.
        List<LocalDateTime> times = new ArrayList<>();
        List<String> flows = new ArrayList<>();
        List<String> speeds = new ArrayList<>();
        List<String> levels = new ArrayList<>();
        List<String> flowAlarmValues = new ArrayList<>();

        for (HsWaterFlowRealData a : datas) {
            times.add(a.getDataTime());
            if (StrUtil.isNotBlank(a.getFlow())) {
                flows.add(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(a.getFlow())), 5));
            } else {
                // The "-" placeholder keeps the lists aligned when a reading has no flow; the same
                // applies to speed and level below.
                flows.add("-");
            }
            if (StrUtil.isNotBlank(a.getSpeed())) {
                speeds.add(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(a.getSpeed())), 3));
            } else {
                speeds.add("-");
            }
            if (StrUtil.isNotBlank(a.getWaterLevel())) {
                // Water level is passed through as stored, with no absolute value or formatting.
                levels.add(a.getWaterLevel());
            } else {
                levels.add("-");
            }

            // The single threshold is repeated per point so the series matches times in length.
            // For example, three readings and threshold "50" give ["50","50","50"].
            if (StrUtil.isNotBlank(flowAlarmValue)) {
                flowAlarmValues.add(flowAlarmValue);
            } else {
                flowAlarmValues.add("-");
            }

        }
        res.setLocalTimes(times);
        res.setFlows(flows);
        res.setSpeeds(speeds);
        res.setWaterLevels(levels);
        res.setFlowAlarmValue(flowAlarmValues);

        return Result.success(res);
    }

    /**
     * Compares measured flow with a dry-weather baseline for one station between ss and ee, which
     * are matched against the dataTimeLong column. Type 1 uses hourly rows and type 2 daily rows.
     * Any other non-null type skips both branches and returns success with an empty DTO.
     */
    @Override
    public Result inflowInfiltra(Long ss, Long ee, Integer station, Integer type) {
        InflowInfiltraDTO result = new InflowInfiltraDTO();

        //1h
        if (type == 1) {
            //雨量数据
            List<RainRealDataHour> rainList = rainRealDataHourService.getBaseMapper().selectList(new LambdaQueryWrapper<RainRealDataHour>()
                    .between(RainRealDataHour::getDataTimeLong, ss, ee)
                    .orderByAsc(RainRealDataHour::getDataTimeLong)
            );

            //流量数据
            List<WaterFlowRealDataHour> waterFlowRealDataHours = waterFlowRealDataHourService.list(new LambdaUpdateWrapper<WaterFlowRealDataHour>()
                    .eq(WaterFlowRealDataHour::getStationId, station)
                    .between(WaterFlowRealDataHour::getDataTimeLong, ss, ee)
                    .orderByAsc(WaterFlowRealDataHour::getDataTimeLong));

            //旱季数据
            List<WaterFlowRealDataHour> dryDatas = waterFlowRealDataHourService.list(new LambdaQueryWrapper<WaterFlowRealDataHour>()
                    .eq(WaterFlowRealDataHour::getStationId, station)
                    .between(WaterFlowRealDataHour::getDataTimeLong, 1640016000000l, 1640098800000l)
                    .orderByAsc(WaterFlowRealDataHour::getDataTimeLong));
            // The hourly baseline is this station's rows in a fixed dataTimeLong window. An empty
            // result and a count other than 24 fail with separate messages, so the map below can
            // hold one flow for each hour of the day.
            if(CollUtil.isEmpty(dryDatas)) {
              return   Result.fail("旱季流量为空");
            }
            if(dryDatas.size()!=24) {
                return   Result.fail("旱季流量数据不全");
            }

            // Keys are the hour of day as text, "0" to "23". A later row with the same hour
            // replaces an earlier one.
            Map<String,String> dryDataMap = new HashMap<>();

            for(WaterFlowRealDataHour data : dryDatas) {
                dryDataMap.put(String.valueOf(data.getDataTime().getHour()),data.getFlow());
            }

            // Times and monitor values come from the same list, so their indexes line up. Rain
            // values come from their own query in their own order, with no matching to these
            // times.
            List<LocalDateTime> time = waterFlowRealDataHours.stream().map(e -> e.getDataTime()).collect(Collectors.toList());
            result.setTime(time);
            result.setMonitorValue(waterFlowRealDataHours.stream().map(e -> e.getFlow()).collect(Collectors.toList()));
            result.setRainValue(rainList.stream().map(e -> e.getRainLevel()).collect(Collectors.toList()));
            List<String> dryDatasNew = Lists.newArrayList();
            List<String> values = Lists.newArrayList();
            // Each reading looks up the baseline for its own hour of day, so dryValue and value
            // end up the same length as time.
            for(int i=0;i<time.size();i++) {
                dryDatasNew.add(dryDataMap.get(String.valueOf(time.get(i).getHour())));
                String  value = null;
                // The value stays null when either side is blank. Otherwise it is measured minus
                // baseline, clamped at zero. For example, flow "12.5" with baseline "10" gives
                // "2.5", and flow "8" with baseline "10" gives -2.0, stored as "0".
                if(StringUtils.hasText(waterFlowRealDataHours.get(i).getFlow())&&StringUtils.hasText(dryDatasNew.get(i))) {
                    value = String.valueOf(Double.valueOf(waterFlowRealDataHours.get(i).getFlow()) - Double.valueOf(dryDatasNew.get(i)));
                    if(Double.valueOf(value)<0) {
                        value = "0";
                    }
                }
                values.add(value);
            }
            result.setDryValue(dryDatasNew);
            result.setValue(values);
        }

        //1d
        if (type == 2) {
            //雨量数据
            List<RainRealDataDay> rainList = rainRealDataDayService.getBaseMapper().selectList(new LambdaQueryWrapper<RainRealDataDay>()
                    .between(RainRealDataDay::getDataTimeLong, ss, ee)
                    .orderByAsc(RainRealDataDay::getDataTimeLong)
            );

            //流量数据
            List<WaterFlowRealDataDay> waterFlowRealDataDay = waterFlowRealDataDayService.list(new LambdaUpdateWrapper<WaterFlowRealDataDay>()
                    .eq(WaterFlowRealDataDay::getStationId, station)
                    .between(WaterFlowRealDataDay::getDataTimeLong, ss, ee)
                    .orderByAsc(WaterFlowRealDataDay::getDataTimeLong));

            //旱季数据
            WaterFlowRealDataDay dryDataList = waterFlowRealDataDayService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterFlowRealDataDay>()
                    .eq(WaterFlowRealDataDay::getStationId, station)
                    .eq(WaterFlowRealDataDay::getDataTimeLong,1640016000000l));

            // The daily baseline is a single row at a fixed dataTimeLong. A missing row and a row
            // with blank flow each fail with their own message.
            if(dryDataList==null) {
                return   Result.fail("不存在旱季数据");
            }

            String dryDatas = dryDataList.getFlow();
            if(!StringUtils.hasText(dryDatas)) {
                return   Result.fail("不存在旱季流量");
            }


            // Same parallel layout as the hourly branch: time, monitor, dryValue and value share
            // indexes, and rain is listed separately.
            List<LocalDateTime> time = waterFlowRealDataDay.stream().map(e -> e.getDataTime()).collect(Collectors.toList());
            result.setTime(time);
            result.setMonitorValue(waterFlowRealDataDay.stream().map(e -> e.getFlow()).collect(Collectors.toList()));
            result.setRainValue(rainList.stream().map(e -> e.getRainLevel()).collect(Collectors.toList()));

            List<String> dryDatasNew = Lists.newArrayList();
            List<String> values = Lists.newArrayList();

            for(int i=0;i<time.size();i++) {
                // Every day is compared with the same baseline string. For example, baseline "300"
                // and daily flow "450" give "150.0", while daily flow "250" gives "0".
                dryDatasNew.add(dryDatas);
                String  value = null;
                if(StringUtils.hasText(waterFlowRealDataDay.get(i).getFlow())&&StringUtils.hasText(dryDatasNew.get(i))) {
                    value = String.valueOf(Double.valueOf(waterFlowRealDataDay.get(i).getFlow()) - Double.valueOf(dryDatasNew.get(i)));
                    if(Double.valueOf(value)<0) {
                        value = "0";
                    }
                }
                values.add(value);
            }
            result.setDryValue(dryDatasNew);
            result.setValue(values);
        }
        // Failures inside either branch have already returned early, so reaching here means the
        // chosen branch, if any, has filled the DTO.
        return Result.success(result);
    }
}
