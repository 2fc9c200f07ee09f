/*
 * Serves water-quality station data to callers: a paged station list, Excel workbooks of current
 * and historical readings, per-station chart series with threshold lines, today's summary, and two
 * rain/sewage mixing analyses. Paging and export build the same station filter and copy entity
 * fields into response DTOs by matching property names. History, curve and export results come
 * from custom mapper queries that take epoch timestamps. The mixing methods resolve a station code
 * to an id. They load monitored and rain series for a range, then compare each reading with a
 * fixed baseline taken from stored hourly or daily data.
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
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityHistoryDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityRealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityRealDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityTodayDataDTO;
import com.valdanix.zgd.basic.api.dto.response.rainSewageMixingDTO;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.RainRealDataDay;
import com.valdanix.zgd.basic.dao.entity.RainRealDataHour;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataDay;
import com.valdanix.zgd.basic.dao.entity.WaterLevelRealDataHour;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataDay;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataHour;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.mapper.WaterQualityRealDataMapper;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.RainRealDataDayService;
import com.valdanix.zgd.basic.service.RainRealDataHourService;
import com.valdanix.zgd.basic.service.WaterLevelRealDataDayService;
import com.valdanix.zgd.basic.service.WaterLevelRealDataHourService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataDayService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataHourService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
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
 * <p>
 * 服务实现类
 * </p>
 */
@Service
public class WaterQualityRealDataServiceImpl extends ServiceImpl<WaterQualityRealDataMapper, WaterQualityRealData> implements WaterQualityRealDataService {

    /**
     * Station service used by the paged list and the live-data export; the same service type is
     * injected again further down for the conductivity mixing query.
     */
    @Resource
    private WaterQualityStationService WaterQualityStationService;

    @Resource
    private HsPointService hsPointService;

    /**
     * Custom mapper for history, curve, export and threshold queries; today's summary goes through
     * the inherited baseMapper instead.
     */
    @Resource
    private WaterQualityRealDataMapper realDataMapper;

    /**
     * Hourly rain rows, queried by time range only in both mixing methods.
     */
    @Resource
    private RainRealDataHourService rainRealDataHourService;
    @Resource
    private WaterQualityRealDataHourService waterQualityRealDataHourService;
    @Resource
    private RainRealDataDayService rainRealDataDayService;
    @Resource
    private WaterQualityRealDataDayService waterQualityRealDataDayService;
    /**
     * Second reference to the station service, used only to resolve station codes in
     * rainSewageMixingDDL.
     */
    @Resource
    private WaterQualityStationService waterQualityStationService;
    /**
     * Water-level station lookup, used to turn a station code into an id in rainSewageMixing.
     */
    @Resource
    private HsWaterLevelStationService waterLevelStationService;
    /**
     * Hourly and daily level series feed the level-based mixing method; the water-quality hour and
     * day services feed the conductivity one.
     */
    @Resource
    private WaterLevelRealDataHourService waterLevelRealDataHourService;
    @Resource
    private WaterLevelRealDataDayService waterLevelRealDataDayService;

    /**
     * Pages stations that match optional filters and converts each row to a real-data DTO, keeping
     * the paging metadata of the underlying station query.
     */
    @Override
    public IPage<WaterQualityRealDataDTO> getWaterQualityPage(Page page, String name, String wellCode, Integer alarmStatus, Boolean deviceStatus) {
        LambdaQueryWrapper<WaterQualityStation> wrapper = new LambdaQueryWrapper();
        // Sorting on the online flag is always applied, so results are grouped by device status
        // before any filter narrows them.
        wrapper.orderByAsc(WaterQualityStation::getOnline);
        // Blank or null name and well code are ignored; non-blank values become SQL LIKE
        // conditions, not exact matches.
        if (StrUtil.isNotBlank(name)){
            wrapper.like(WaterQualityStation::getName,name);
        }
        if (StrUtil.isNotBlank(wellCode)){
            wrapper.like(WaterQualityStation::getBelongPointCode,wellCode);
        }
        // A null deviceStatus means both online and offline stations are returned.
        if (null != deviceStatus){
            wrapper.eq(WaterQualityStation::getOnline,deviceStatus);
        }
        // The caller's Page object drives the limit and offset of this query.
        IPage<WaterQualityStation> stationIPage = WaterQualityStationService.page(page, wrapper);
        IPage<WaterQualityRealDataDTO> page1 = new Page();
        List<WaterQualityRealDataDTO> dataDTOS = new ArrayList<>();
        List<WaterQualityStation> stations = stationIPage.getRecords();
        if (CollUtil.isNotEmpty(stations)) {
            for (WaterQualityStation station : stations) {
                WaterQualityRealDataDTO dataDTO = new WaterQualityRealDataDTO();
                // Only properties whose names and types line up between station and DTO are
                // copied; any other DTO fields stay at their defaults.
                BeanUtils.copyProperties(station, dataDTO);
                dataDTOS.add(dataDTO);
            }
        }
        // Copies paging fields such as current and size onto the new page; records, pages and
        // total are then set explicitly so they match the station query.
        BeanUtils.copyProperties(stationIPage, page1);
        page1.setRecords(dataDTOS);
        page1.setPages(stationIPage.getPages());
        page1.setTotal(stationIPage.getTotal());
        return page1;
    }

    /**
     * 实时数据导出
     */
    @Override
    public Workbook export(String name, String wellCode, Integer alarmStatus, Boolean deviceStatus) {
        // Applies the same filters and ordering as getWaterQualityPage, so the workbook lists the
        // same stations as the paged view, but without paging.
        LambdaQueryWrapper<WaterQualityStation> wrapper = new LambdaQueryWrapper();
        wrapper.orderByAsc(WaterQualityStation::getOnline);
        if (StrUtil.isNotBlank(name)){
            wrapper.like(WaterQualityStation::getName,name);
        }
        if (StrUtil.isNotBlank(wellCode)){
            wrapper.like(WaterQualityStation::getBelongPointCode,wellCode);
        }
        if (null != deviceStatus){
            wrapper.eq(WaterQualityStation::getOnline,deviceStatus);
        }
        // Loads every matching station at once; the workbook therefore holds all of them in one
        // sheet.
        List<WaterQualityStation> stations = WaterQualityStationService.list(wrapper);

        List<WaterQualityRealDataExportDTO> data = Lists.newArrayList();
        // Timestamps are written as text such as 2021-06-01 08:30:00 so the sheet does not rely on
        // Excel date formatting.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (WaterQualityStation station : stations) {
            WaterQualityRealDataExportDTO dto = new WaterQualityRealDataExportDTO();
            BeanUtils.copyProperties(station,dto);
            // Rows without a last data time keep an empty time string instead of failing on
            // format.
            if (dto.getLastDataTime() != null) {
                dto.setLastDataTimeStr(df.format(dto.getLastDataTime()));
            }
            // COD and turbidity are stored as strings; only non-blank values are passed to
            // fixStringNumber with precision 2, so empty cells stay empty.
            if (StringUtils.hasText(dto.getLastCod())) {
                dto.setLastCod(DoubleUtils.fixStringNumber(dto.getLastCod(),2));
            }
            if (StringUtils.hasText(dto.getLastTurbidity())) {
                dto.setLastTurbidity(DoubleUtils.fixStringNumber(dto.getLastTurbidity(),2));
            }
            data.add(dto);
        }
        // Default export parameters; column headers and layout come from the annotations on the
        // export DTO class.
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterQualityRealDataExportDTO.class, data);
        return workbook;
    }

    /**
     * 历史数据（参数）
     */

    @Override
    public IPage<RealDataDTO> getHisWaterQualityPage(Page page, Integer stationId,Long startTime,Long endTime) {
        // A missing bound defaults to the current time; with both missing, start and end are the
        // same instant.
        if (startTime == null) {
            startTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (endTime == null) {
            endTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        // Paging and filtering happen in the mapper's SQL; the returned page is passed through
        // unchanged.
        IPage<RealDataDTO> page1 = realDataMapper.getHisWaterQualityPage(page,stationId,startTime,endTime);
        return page1;
    }

    /**
     * 历史数据导出
     */
    @Override
    public Workbook historyExport(Integer stationId,Long startTime,Long endTime) {
        // Same defaulting rule as the paged history query, so a call with no bounds covers only
        // the current instant.
        if (startTime == null) {
            startTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (endTime == null) {
            endTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        // Pulls every matching row for the window without paging; the whole result goes into one
        // workbook.
        List<WaterQualityHistoryDataExportDTO> data = realDataMapper.getHisWaterQualityExportData(stationId,startTime,endTime);
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The DTOs are edited in place: the time gets a text copy, and COD and turbidity are
        // reformatted only when they hold text.
        for (WaterQualityHistoryDataExportDTO dto : data) {
            if (dto.getDataTime() != null) {
                dto.setDataTimeStr(df.format(dto.getDataTime()));
            }
            if (StringUtils.hasText(dto.getCod())) {
                dto.setCod(DoubleUtils.fixStringNumber(dto.getCod(),2));
            }
            if (StringUtils.hasText(dto.getTurbidity())) {
                dto.setTurbidity(DoubleUtils.fixStringNumber(dto.getTurbidity(),2));
            }
        }
        ExportParams params = new ExportParams();
        // The sheet is built from the edited list, so the formatting above appears in the exported
        // cells.
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterQualityHistoryDataExportDTO.class, data);
        return workbook;
    }

    /**
     * 历史数据和曲线
     */
    @Override
    public CureDTO getHisWaterQualityCurveNew(Integer stationId,Long startTime,Long endTime) {
        // Same defaulting of missing bounds to now as the other history methods.
        if (startTime == null) {
            startTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (endTime == null) {
            endTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        CureDTO res=new CureDTO();
        // Limits are fetched once per station and reused for every point; the first argument is
        // passed as an empty string.
        WaterQualityThresholdDTO waterQualityThresholdDTO = realDataMapper.waterQualityThreshold("",stationId);
        // Each row gives one point on the x axis; the order of the chart follows the order the
        // mapper returns.
        List<RealDataDTO> dataDTOList =realDataMapper.getHisWaterQualityCurve(stationId,startTime,endTime);
        //初始化数据类型
        List<LocalDateTime> times=new ArrayList<>();
        List<String> nh=new ArrayList<>();
        List<String> p=new ArrayList<>();
        List<String> ph=new ArrayList<>();
        List<String> cod=new ArrayList<>();
        List<String> turbidityValue=new ArrayList<>();
        List<String> conductivityValue=new ArrayList<>();
        // Limit lists run parallel to the value lists so the front end can draw each threshold as
        // a flat line with one value per timestamp.
        List<String> nhLowerLimit=new ArrayList<>();
        List<String> nhUpperLimit=new ArrayList<>();
        List<String> pLowerLimit=new ArrayList<>();
        List<String> pUpperLimit=new ArrayList<>();
        List<String> codLowerLimit=new ArrayList<>();
        List<String> codUpperLimit=new ArrayList<>();
        List<String> phLowerLimit=new ArrayList<>();
        List<String> phUpperLimit=new ArrayList<>();
        List<String> turbidityLowerLimit=new ArrayList<>();
        List<String> turbidityUpperLimit=new ArrayList<>();
        List<String> conductivityLowerLimit=new ArrayList<>();
        List<String> conductivityUpperLimit=new ArrayList<>();
        // All eighteen lists grow together, one entry per row; with three rows, times has 3
        // entries and so does every limit list, each holding the same threshold three times.
        for (RealDataDTO realData : dataDTOList) {
            times.add(realData.getDataTime());
            nh.add(realData.getNh());
            p.add(realData.getP());
            ph.add(realData.getPh());
            cod.add(realData.getCod());
            turbidityValue.add(realData.getTurbidity());
            conductivityValue.add(realData.getConductivity());
            // Repeating the constant threshold here keeps the index of every limit equal to the
            // index of its reading.
            nhLowerLimit.add(waterQualityThresholdDTO.getNhLowerLimit());
            nhUpperLimit.add(waterQualityThresholdDTO.getNhUpperLimit());
            pLowerLimit.add(waterQualityThresholdDTO.getPLowerLimit());
            pUpperLimit.add(waterQualityThresholdDTO.getPUpperLimit());
            codLowerLimit.add(waterQualityThresholdDTO.getCodLowerLimit());
            codUpperLimit.add(waterQualityThresholdDTO.getCodUpperLimit());
            phLowerLimit.add(waterQualityThresholdDTO.getPhLowerLimit());
            phUpperLimit.add(waterQualityThresholdDTO.getPhUpperLimit());
            turbidityLowerLimit.add(waterQualityThresholdDTO.getTurbidityLowerLimit());
            turbidityUpperLimit.add(waterQualityThresholdDTO.getTurbidityUpperLimit());
            conductivityLowerLimit.add(waterQualityThresholdDTO.getConductivityLowerLimit());
            conductivityUpperLimit.add(waterQualityThresholdDTO.getConductivityUpperLimit());
        }
        // With no rows in the window, every series in the response is an empty list.
        res.setLocalTimes(times);
        res.setNhValue(nh);
        res.setPValue(p);
        res.setPhValue(ph);
        res.setCodValue(cod);
        res.setTurbidityValue(turbidityValue);
        res.setConductivityValue(conductivityValue);
        res.setNhLowerLimit(nhLowerLimit);
        res.setNhUpperLimit(nhUpperLimit);
        res.setPLowerLimit(pLowerLimit);
        res.setPUpperLimit(pUpperLimit);
        res.setCodLowerLimit(codLowerLimit);
        res.setCodUpperLimit(codUpperLimit);
        res.setPhLowerLimit(phLowerLimit);
        res.setPhUpperLimit(phUpperLimit);
        res.setTurbidityLowerLimit(turbidityLowerLimit);
        res.setTurbidityUpperLimit(turbidityUpperLimit);
        res.setConductivityLowerLimit(conductivityLowerLimit);
        res.setConductivityUpperLimit(conductivityUpperLimit);
        return res;
    }

    /**
     * 雨污混接查询
     */
    @Override
    public Result rainSewageMixing(Long ss, Long ee, String stationCode, Integer type) {
        // Compares a level station's water level against a fixed dry-weather baseline; type 1
        // works per hour, type 2 per day, and any other type returns success with an empty DTO.
        rainSewageMixingDTO result=new rainSewageMixingDTO();
        Integer station=null;
        // Only non-deleted stations match; the code must identify a single station for selectOne.
        HsWaterLevelStation stations = waterLevelStationService.getBaseMapper().selectOne(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getCode, stationCode).eq(HsWaterLevelStation::getDeleted,0));
        if(stations!=null){
            //通过编码查询水位站的id
            station=stations.getId();
        }else {
            // An unknown or deleted code ends the call with a failure result before any series is
            // loaded.
            return Result.fail("设备编号有误");
        }
        if(type==1){
            //小时数据
            //查询雨量
            List<RainRealDataHour> rainList=rainRealDataHourService.getBaseMapper().selectList(new LambdaQueryWrapper<RainRealDataHour>().between(RainRealDataHour::getDataTimeLong,ss,ee).orderByAsc(RainRealDataHour::getDataTimeLong));
            // Monitored levels for this station, sorted by time; this list sets the time axis and
            // the index of every derived value.
            List<WaterLevelRealDataHour> waterQualityRealDataHours= waterLevelRealDataHourService.list(new LambdaUpdateWrapper<WaterLevelRealDataHour>().eq(WaterLevelRealDataHour::getStationId,station).between(WaterLevelRealDataHour::getDataTimeLong,ss,ee).orderByAsc(WaterLevelRealDataHour::getDataTimeLong));
            // Baseline rows come from a fixed timestamp range for the same station.
            List<WaterLevelRealDataHour> dryDatas=waterLevelRealDataHourService.list(new LambdaQueryWrapper<WaterLevelRealDataHour>().eq(WaterLevelRealDataHour::getStationId,station).between(WaterLevelRealDataHour::getDataTimeLong,1639584000000L,1639666800000L).orderByAsc(WaterLevelRealDataHour::getDataTimeLong));
            //旱季数据 12.16号0.点到23点
            if(CollUtil.isEmpty(dryDatas)){
                return Result.fail("旱季数据为空");
            }
            // The baseline must have exactly 24 hourly rows; with fewer or more, the call fails
            // without building any series.
            if(dryDatas.size()!=24){
                return Result.fail("旱季数据不全");
            }
            // The map is keyed by hour as a string, "0" to "23"; if two rows share an hour, the
            // later one wins and some other hour is left without a key.
            Map<String,String> dryDataMap=new HashMap<>();
            for (WaterLevelRealDataHour data : dryDatas) {
                dryDataMap.put(String.valueOf(data.getDataTime().getHour()),data.getWaterLevel());
            }

            // Time and monitor values come from the same list, so entry i of each belongs to the
            // same reading.
            List<LocalDateTime> time = waterQualityRealDataHours.stream().map(e -> e.getDataTime()).collect(Collectors.toList());
            result.setTime(time);
            //实时监测的值
            result.setMonitorValue(waterQualityRealDataHours.stream().map(e -> e.getWaterLevel()).collect(Collectors.toList()));
            //rainValue
            result.setRainValue(rainList.stream().map(e -> e.getRainLevel()).collect(Collectors.toList()));
            // dryDatasNew holds the baseline aligned to each reading's hour; values holds the
            // difference for that reading.
            List<String> dryDatasNew= Lists.newArrayList();
            List<String> values=Lists.newArrayList();
            // Rain values are not indexed here; their list length depends only on the rain query
            // and can differ from the time list.
            for (int i = 0; i <time.size() ; i++) {
                // Matches each reading to the baseline of the same hour of day; a reading at 14:00
                // uses the row stored under key "14", or null if that hour has no key.
                dryDatasNew.add(dryDataMap.get(String.valueOf(time.get(i).getHour())));
                String value=null;
                // A blank reading or a missing baseline leaves value null for that point, so the
                // list stays aligned with time.
                if(StringUtils.hasText(waterQualityRealDataHours.get(i).getWaterLevel())&&StringUtils.hasText(dryDatasNew.get(i))){
                    // Level minus baseline: a reading of 2.5 with baseline 1.25 gives "1.25"; a
                    // reading of 1.0 with baseline 1.5 gives -0.5, which the next check clamps.
                    value = String.valueOf(Double.valueOf(waterQualityRealDataHours.get(i).getWaterLevel())-Double.valueOf(dryDatasNew.get(i)));
                    // Negative differences are stored as "0", so the series never drops below the
                    // dry-weather level.
                    if(Double.valueOf(value)<0){
                        value="0";
                    }
                }
                values.add(value);
            }
            result.setDryValue(dryDatasNew);
            result.setValue(values);
        }
        // Daily mode uses a single baseline value for every day instead of a per-hour map.
        if(type==2){
            //日数据
            //查询雨量
            List<RainRealDataDay> rainList=rainRealDataDayService.getBaseMapper().selectList(new LambdaQueryWrapper<RainRealDataDay>().between(RainRealDataDay::getDataTimeLong,ss,ee).orderByAsc(RainRealDataDay::getDataTimeLong));
            List<WaterLevelRealDataDay> waterLevelRealDataDay= waterLevelRealDataDayService.list(new LambdaUpdateWrapper<WaterLevelRealDataDay>().eq(WaterLevelRealDataDay::getStationId,station).between(WaterLevelRealDataDay::getDataTimeLong,ss,ee).orderByAsc(WaterLevelRealDataDay::getDataTimeLong));
            // Baseline is the one daily row whose dataTimeLong exactly equals the fixed constant
            // for this station.
            WaterLevelRealDataDay dryDataList=waterLevelRealDataDayService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterLevelRealDataDay>().eq(WaterLevelRealDataDay::getStationId,station).eq(WaterLevelRealDataDay::getDataTimeLong,1639584000000L));
            //旱季数据 12.16号
            if(dryDataList==null){
                return Result.fail("旱季数据为空");
            }
            // A baseline row with a blank level is treated like a missing row and ends the call
            // with a failure.
            String dryDatas=dryDataList.getWaterLevel();
            if(!StringUtils.hasText(dryDatas)){
                return Result.fail("旱季液位为空");
            }
            // As in hourly mode, daily level rows define the time axis and the index of each
            // derived value.
            List<LocalDateTime> time = waterLevelRealDataDay.stream().map(e -> e.getDataTime()).collect(Collectors.toList());
            result.setTime(time);
            //实时监测的值
            result.setMonitorValue(waterLevelRealDataDay.stream().map(e -> e.getWaterLevel()).collect(Collectors.toList()));
            //rainValue
            result.setRainValue(rainList.stream().map(e -> e.getRainLevel()).collect(Collectors.toList()));
            List<String> dryDatasNew= Lists.newArrayList();
            List<String> values=Lists.newArrayList();
            for (int i = 0; i <time.size() ; i++) {
                // Every day gets the same baseline string, so dryValue is a flat line as long as
                // the time list.
                dryDatasNew.add(dryDatas);
                String value=null;
                if(StringUtils.hasText(waterLevelRealDataDay.get(i).getWaterLevel())&&StringUtils.hasText(dryDatasNew.get(i))){
                    // Same order and clamping as hourly mode: daily level minus baseline, negative
                    // results turned to "0".
                    value = String.valueOf(Double.valueOf(waterLevelRealDataDay.get(i).getWaterLevel())-Double.valueOf(dryDatasNew.get(i)));
                    if(Double.valueOf(value)<0){
                        value="0";
                    }
                }
                values.add(value);
            }
            result.setDryValue(dryDatasNew);
            result.setValue(values);
        }
        // Failures return early; reaching here means the selected mode's series are filled, or the
        // DTO is empty for an unknown type.
        return Result.success(result);
    }
    /**
     * 雨污混接查询（电导率）
     */
    @Override
    public Result rainSewageMixingDDL(Long ss, Long ee, String stationCode, Integer type) {
            // Conductivity version of the mixing analysis, using water-quality stations and the
            // baseline minus the reading instead of the reading minus the baseline.
            rainSewageMixingDTO result=new rainSewageMixingDTO();
            Integer station=null;
            // The code is looked up among non-deleted water-quality stations, not level stations.
            WaterQualityStation stations = waterQualityStationService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getCode, stationCode).eq(WaterQualityStation::getDeleted,0));
            if(stations!=null){
                //通过编码查询水质站的id
                station=stations.getId();
            }else {
                return Result.fail("设备编号有误");
            }
            // type 1 works on hourly conductivity, type 2 on daily; other values return success
            // with an empty DTO.
            if(type==1){
                //小时数据
                //查询雨量
                List<RainRealDataHour> rainList=rainRealDataHourService.getBaseMapper().selectList(new LambdaQueryWrapper<RainRealDataHour>().between(RainRealDataHour::getDataTimeLong,ss,ee).orderByAsc(RainRealDataHour::getDataTimeLong));
                List<WaterQualityRealDataHour> waterQualityRealDataHours= waterQualityRealDataHourService.list(new LambdaUpdateWrapper<WaterQualityRealDataHour>().eq(WaterQualityRealDataHour::getStationId,station).between(WaterQualityRealDataHour::getDataTimeLong,ss,ee).orderByAsc(WaterQualityRealDataHour::getDataTimeLong));
                // Baseline hourly rows come from a different fixed timestamp range than the
                // level-based method.
                List<WaterQualityRealDataHour> dryDatas=waterQualityRealDataHourService.list(new LambdaQueryWrapper<WaterQualityRealDataHour>().eq(WaterQualityRealDataHour::getStationId,station).between(WaterQualityRealDataHour::getDataTimeLong,1640016000000L,1640098800000L).orderByAsc(WaterQualityRealDataHour::getDataTimeLong));
                //旱季数据 12.21号0点到23点
                if(CollUtil.isEmpty(dryDatas)){
                    return Result.fail("旱季数据为空");
                }
                // As in the level version, anything other than exactly 24 baseline rows fails the
                // call.
                if(dryDatas.size()!=24){
                    return Result.fail("旱季数据不全");
                }
                Map<String,String> dryDataMap=new HashMap<>();
                for (WaterQualityRealDataHour data : dryDatas) {
                    // The baseline map stores conductivity by hour key; duplicate hours overwrite
                    // earlier ones.
                    dryDataMap.put(String.valueOf(data.getDataTime().getHour()),data.getConductivity());
                }

                List<LocalDateTime> time = waterQualityRealDataHours.stream().map(e -> e.getDataTime()).collect(Collectors.toList());
                result.setTime(time);
                //实时监测的值
                result.setMonitorValue(waterQualityRealDataHours.stream().map(e -> e.getConductivity()).collect(Collectors.toList()));
                //rainValue
                result.setRainValue(rainList.stream().map(e -> e.getRainLevel()).collect(Collectors.toList()));
                List<String> dryDatasNew= Lists.newArrayList();
                List<String> values=Lists.newArrayList();
                for (int i = 0; i <time.size() ; i++) {
                    dryDatasNew.add(dryDataMap.get(String.valueOf(time.get(i).getHour())));
                    String value=null;
                    if(StringUtils.hasText(waterQualityRealDataHours.get(i).getConductivity())&&StringUtils.hasText(dryDatasNew.get(i))){
                        // The order is reversed compared with the level version: baseline 800 with
                        // reading 600 gives "200.0", while a reading above the baseline is clamped
                        // to "0".
                        value = String.valueOf(Double.valueOf(dryDatasNew.get(i))-Double.valueOf(waterQualityRealDataHours.get(i).getConductivity()));
                        if(Double.valueOf(value)<0){
                            value="0";
                        }
                    }
                    values.add(value);
                }
                result.setDryValue(dryDatasNew);
                result.setValue(values);
            }
            // Daily conductivity mode: one stored baseline compared against each day's reading.
            if(type==2){
                //日数据
                //查询雨量
                List<RainRealDataDay> rainList=rainRealDataDayService.getBaseMapper().selectList(new LambdaQueryWrapper<RainRealDataDay>().between(RainRealDataDay::getDataTimeLong,ss,ee).orderByAsc(RainRealDataDay::getDataTimeLong));
                List<WaterQualityRealDataDay> waterQualityRealDataDay= waterQualityRealDataDayService.list(new LambdaUpdateWrapper<WaterQualityRealDataDay>().eq(WaterQualityRealDataDay::getStationId,station).between(WaterQualityRealDataDay::getDataTimeLong,ss,ee).orderByAsc(WaterQualityRealDataDay::getDataTimeLong));
                // Baseline is the daily row for this station whose dataTimeLong exactly equals the
                // fixed constant.
                WaterQualityRealDataDay dryDataList=waterQualityRealDataDayService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterQualityRealDataDay>().eq(WaterQualityRealDataDay::getStationId, station).eq(WaterQualityRealDataDay::getDataTimeLong,1640016000574L));
                //旱季数据 12.21号
                if(dryDataList==null){
                    return Result.fail("旱季数据为空");
                }
                // A blank stored conductivity fails the call with its own message, separate from
                // the missing-row case.
                String dryDatas=dryDataList.getConductivity();
                if(!StringUtils.hasText(dryDatas)){
                    return Result.fail("旱季电导率为空");
                }
                List<LocalDateTime> time = waterQualityRealDataDay.stream().map(e -> e.getDataTime()).collect(Collectors.toList());
                result.setTime(time);
                //实时监测的值
                result.setMonitorValue(waterQualityRealDataDay.stream().map(e -> e.getConductivity()).collect(Collectors.toList()));
                //rainValue
                result.setRainValue(rainList.stream().map(e -> e.getRainLevel()).collect(Collectors.toList()));
                List<String> dryDatasNew= Lists.newArrayList();
                List<String> values=Lists.newArrayList();
                for (int i = 0; i <time.size() ; i++) {
                    dryDatasNew.add(dryDatas);
                    String value=null;
                    if(StringUtils.hasText(waterQualityRealDataDay.get(i).getConductivity())&&StringUtils.hasText(dryDatasNew.get(i))){
                        // Baseline minus the daily reading, clamped at "0", matching the hourly
                        // conductivity rule.
                        value = String.valueOf(Double.valueOf(dryDatasNew.get(i))-Double.valueOf(waterQualityRealDataDay.get(i).getConductivity()));
                        if(Double.valueOf(value)<0){
                            value="0";
                        }
                    }
                    values.add(value);
                }
                result.setDryValue(dryDatasNew);
                result.setValue(values);
            }
            // Returns whichever series the type branch filled; rain values come from the same
            // range with no station condition.
            return Result.success(result);
    }

    /**
     * 今日水质数据统计
     */
    @Override
    public WaterQualityTodayDataDTO getTodayData( Long startTime, Long endTime) {
        // The aggregate comes straight from the mapper's SQL for the given bounds; unlike the
        // history methods, null bounds are passed on unchanged.
        WaterQualityTodayDataDTO result= baseMapper.getTodayData(startTime,endTime);
        return result;
    }

}
