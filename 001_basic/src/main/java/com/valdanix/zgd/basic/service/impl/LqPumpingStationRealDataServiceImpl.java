/*
 * Reads real-time pumping station readings and the stations they belong to. listQuery turns raw
 * readings, optionally limited by time window and station code, into parallel chart series.
 * getLastDataByCode returns the newest reading through a mapper query. pageQuery and export list
 * stations by name keyword and overlay each station's latest reading onto its row, for a page of
 * results or a full spreadsheet respectively. Station rows are read through
 * LqPumpingStationService, and readings through baseMapper.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDataDetailExportDTO;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationRealDataLineRes;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStation;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStationRealData;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.LqPumpingStationRealDataMapper;
import com.valdanix.zgd.basic.service.LqPumpingStationRealDataService;
import com.valdanix.zgd.basic.service.LqPumpingStationService;
import com.valdanix.zgd.common.api.Result;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 排涝泵站采集实时数据表 服务实现类
 * </p>
 *
 */
@Service
public class LqPumpingStationRealDataServiceImpl extends ServiceImpl<LqPumpingStationRealDataMapper, LqPumpingStationRealData> implements LqPumpingStationRealDataService {
    @Resource
    private HsPointMapper hsPointMapper;
    @Resource
    private LqPumpingStationService pumpingStationService;

    @Override
    public Result<LqPumpingStationRealDataLineRes> listQuery(Long beginTime, Long endTime, String stationCode) {
        LqPumpingStationRealDataLineRes res = new LqPumpingStationRealDataLineRes();

        // The station is resolved by code among undeleted rows to get the id that readings are
        // stored under.
        LqPumpingStation station = pumpingStationService.getBaseMapper().selectOne(new LambdaQueryWrapper<LqPumpingStation>()
                .eq(LqPumpingStation::getCode, stationCode).eq(LqPumpingStation::getDeleted, 0));
        // A non-blank code that matches no station fails. A blank code is let through with station
        // null, and then no station filter is applied.
        if (station == null && StringUtils.hasText(stationCode)) return Result.fail("不存在对应的泵站");

        LambdaQueryWrapper<LqPumpingStationRealData> wrapper = new LambdaQueryWrapper<>();
        // The time filter is applied only when both bounds are given; a single bound is ignored
        // and all times are returned.
        if (beginTime != null && endTime != null) {
            wrapper.between(LqPumpingStationRealData::getDataTimeLong, beginTime, endTime);
        }
        if (StringUtils.hasText(stationCode)) {
            // station is non-null here, because a non-blank code without a station already
            // returned above.
            wrapper.eq(LqPumpingStationRealData::getPumpStationId, station.getId());
        }
        // No ordering is requested, so the series follow the order the database returns. All the
        // lists are built from this same list and stay index-aligned.
        List<LqPumpingStationRealData> realDatas = baseMapper.selectList(wrapper);
        // With no readings, the response is still a success, carrying a DTO whose lists are left
        // null.
        if (CollectionUtil.isNotEmpty(realDatas)) {
            List<String> level = realDatas.stream().map(e -> e.getLevel()).collect(Collectors.toList());
            res.setLevel(level);

            List<LocalDateTime> dateTimes = realDatas.stream().map(e -> e.getDataTime()).collect(Collectors.toList());
            res.setDataTime(dateTimes);

            List<Double> oneElectric = realDatas.stream().map(e -> e.getOneElectric()).collect(Collectors.toList());
            res.setOneElectric(oneElectric);
            List<Double> twoElectric = realDatas.stream().map(e -> e.getTwoElectric()).collect(Collectors.toList());
            res.setTwoElectric(twoElectric);
            List<Double> threeElectric = realDatas.stream().map(e -> e.getThreeElectric()).collect(Collectors.toList());
            res.setThreeElectric(threeElectric);
        }
        return Result.success(res);
    }

    @Override
    public Result getLastDataByCode(String code) {
        // The mapper query may return several rows; only the first one is used as the latest
        // reading.
        List<LqPumpingStationRealData> data = baseMapper.getLastOneByCode(code);
        if (!CollectionUtils.isEmpty(data)) {
            LqPumpingStationDetailDTO dto = new LqPumpingStationDetailDTO();
            BeanUtils.copyProperties(data.get(0), dto);
            return Result.success(dto);
        }
        // An unknown code, or a station with no readings, gives a success result with no data.
        return Result.success();
    }

    @Override
    public IPage<LqPumpingStationDetailDTO> pageQuery(Page page, String keyword) {
        List<LqPumpingStationDetailDTO> record = Lists.newArrayList();

        LambdaQueryWrapper<LqPumpingStation> wrapper = new LambdaQueryWrapper<>();
        if (StringUtils.hasText(keyword)) {
            wrapper.like(LqPumpingStation::getName, keyword);
        }
        // Paging applies to stations, not readings: the name keyword is matched with LIKE, and a
        // blank keyword pages all stations.
        IPage<LqPumpingStation> pumpingStations = pumpingStationService.page(page, wrapper);

        // A separate page is built because the records change type. Only total and pages are
        // carried over from the station page, along with the records.
        IPage<LqPumpingStationDetailDTO> page1 = new Page<>();
        for (LqPumpingStation station : pumpingStations.getRecords()) {
            LqPumpingStationDetailDTO dto = new LqPumpingStationDetailDTO();
            BeanUtils.copyProperties(station, dto);
            // All of the station's readings are loaded newest first, but only the first is used.
            // This runs one query per station on the page.
            List<LqPumpingStationRealData> realDate = this.list(new LambdaQueryWrapper<LqPumpingStationRealData>()
                    .eq(LqPumpingStationRealData::getPumpStationId, station.getId())
                    .orderByDesc(LqPumpingStationRealData::getDataTimeLong));
            if (!CollectionUtils.isEmpty(realDate)) {
                LqPumpingStationRealData lastRealData = realDate.get(0);
                // Because this copy runs after the station copy, any property that exists on both
                // the reading and the station ends up with the reading's value. Stations without
                // readings keep only their own fields.
                BeanUtils.copyProperties(lastRealData, dto);
            }
            record.add(dto);
        }
        page1.setRecords(record);
        page1.setTotal(pumpingStations.getTotal());
        page1.setPages(pumpingStations.getPages());
        return page1;
    }

    @Override
    public Workbook export(String keyword) {
        // Unlike the outlet export, reading times are written with date and time down to the
        // second.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<LqPumpingStationDataDetailExportDTO> record = Lists.newArrayList();

        LambdaQueryWrapper<LqPumpingStation> wrapper = new LambdaQueryWrapper<>();
        if (StringUtils.hasText(keyword)) {
            wrapper.like(LqPumpingStation::getName, keyword);
        }
        // Every station matching the keyword is exported, with no paging.
        List<LqPumpingStation> pumpingStations = pumpingStationService.list(wrapper);

        for (LqPumpingStation station : pumpingStations) {
            LqPumpingStationDataDetailExportDTO dto = new LqPumpingStationDataDetailExportDTO();
            BeanUtils.copyProperties(station, dto);
            List<LqPumpingStationRealData> realDate = this.list(new LambdaQueryWrapper<LqPumpingStationRealData>()
                    .eq(LqPumpingStationRealData::getPumpStationId, station.getId())
                    .orderByDesc(LqPumpingStationRealData::getDataTimeLong));
            if (!CollectionUtils.isEmpty(realDate)) {
                LqPumpingStationRealData lastRealData = realDate.get(0);
                BeanUtils.copyProperties(lastRealData, dto);
            }
            // dataTime is set only when a copied object supplied it, so a station with no readings
            // gets an empty time column.
            if (dto.getDataTime() != null)
                dto.setDataTimeStr(df.format(dto.getDataTime()));
            record.add(dto);
        }

        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, LqPumpingStationDataDetailExportDTO.class, record);
        return workbook;
    }
}
