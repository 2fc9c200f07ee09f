/*
 * Serves rain station data in three forms. Station listings and their Excel export query
 * HsRainStation through HsRainStationService. Per-station reading history is queried from this
 * service's own table, as a page, an Excel workbook or a time-ordered curve. Each history method
 * turns the epoch start and end into LocalDateTime with TimeUtils, and a missing bound becomes the
 * current time.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.HsRainHistoryDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.HsRainStationDataExportDTO;
import com.valdanix.zgd.basic.dao.entity.HsRainRealData;
import com.valdanix.zgd.basic.dao.entity.HsRainStation;
import com.valdanix.zgd.basic.dao.mapper.HsRainRealDataMapper;
import com.valdanix.zgd.basic.service.HsRainRealDataService;
import com.valdanix.zgd.basic.service.HsRainStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class HsRainRealDataServiceImpl extends ServiceImpl<HsRainRealDataMapper, HsRainRealData> implements HsRainRealDataService {

    /**
     * Station lists and exports read the station table, so they go through this service rather
     * than this class's own mapper.
     */
    @Resource
    private HsRainStationService rainStationService;

    @Override
    public Result getRainPage(Page page, String name, Boolean isOnline) {
        LambdaQueryWrapper<HsRainStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(HsRainStation :: getIsOnline);
        if (StrUtil.isNotBlank(name)) {
            wrapper.like(HsRainStation :: getName, name);
        }
        if (null != isOnline) {
            wrapper.eq(HsRainStation :: getIsOnline, isOnline);
        }

        IPage<HsRainStation> stationIPage = rainStationService.page(page, wrapper);
        return Result.success(stationIPage);
    }

    @Override
    public Workbook export(String name, Boolean isOnline) {

        LambdaQueryWrapper<HsRainStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(HsRainStation :: getIsOnline);
        if (StrUtil.isNotBlank(name)) {
            wrapper.like(HsRainStation :: getName, name);
        }
        if (null != isOnline) {
            wrapper.eq(HsRainStation :: getIsOnline, isOnline);
        }

        List<HsRainStation> stations = rainStationService.list(wrapper);

        List<HsRainStationDataExportDTO> data = Lists.newArrayList();
        // Pattern "yyyy-MM-dd HH:mm:ss" for the time text column in the sheet.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (HsRainStation station : stations) {
            HsRainStationDataExportDTO dto = new HsRainStationDataExportDTO();
            BeanUtils.copyProperties(station, dto);
            if (dto.getLastDataTime() != null){
                dto.setLastDataTimeStr(df.format(dto.getLastDataTime()));
            }
            data.add(dto);
        }

        //excel导出
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, HsRainStationDataExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result getHisRainPage(Page page, Integer stationId, Long startTime, Long endTime) {
        // With both bounds missing, the range runs from now to a slightly later now and usually
        // matches nothing. With only an endTime in the past, start is after end and the result is
        // empty.
        LocalDateTime ss = LocalDateTime.now();
        if (startTime != null){
            ss = TimeUtils.getTimestampOfDateTime(startTime);
        }

        LocalDateTime ee = LocalDateTime.now();
        if (endTime != null){
            ee = TimeUtils.getTimestampOfDateTime(endTime);
        }

        // between is inclusive at both ends. The page lists the newest readings first.
        IPage<HsRainRealData> dataIPage = page(page, new LambdaQueryWrapper<HsRainRealData>()
                .eq(HsRainRealData :: getStationId, stationId)
                .between(HsRainRealData :: getDataTime, ss, ee)
                .orderByDesc(HsRainRealData :: getDataTime));

        return Result.success(dataIPage);
    }

    @Override
    public Workbook historyExport(Integer stationId, Long startTime, Long endTime) {

        LocalDateTime ss = LocalDateTime.now();
        if (startTime != null){
            ss = TimeUtils.getTimestampOfDateTime(startTime);
        }

        LocalDateTime ee = LocalDateTime.now();
        if (endTime != null){
            ee = TimeUtils.getTimestampOfDateTime(endTime);
        }

        // Same query as getHisRainPage without paging, so every reading in the range is loaded
        // before the workbook is built.
        List<HsRainRealData> list = list(new LambdaQueryWrapper<HsRainRealData>()
                .eq(HsRainRealData :: getStationId, stationId)
                .between(HsRainRealData :: getDataTime, ss, ee)
                .orderByDesc(HsRainRealData :: getDataTime));

        List<HsRainHistoryDataExportDTO> data = Lists.newArrayList();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (HsRainRealData listData : list) {
            HsRainHistoryDataExportDTO dto = new HsRainHistoryDataExportDTO();
            BeanUtils.copyProperties(listData, dto);
            if (dto.getDataTime() != null){
                dto.setDataTimeStr(df.format(dto.getDataTime()));
            }
            data.add(dto);
        }

        //excel导出
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, HsRainHistoryDataExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result getHisRainCurve(Integer stationId, Long startTime, Long endTime) {
        CureDTO res = new CureDTO();

        LocalDateTime ss = LocalDateTime.now();
        if (startTime != null){
            ss = TimeUtils.getTimestampOfDateTime(startTime);
        }

        LocalDateTime ee = LocalDateTime.now();
        if (endTime != null){
            ee = TimeUtils.getTimestampOfDateTime(endTime);
        }

        // Sorted ascending, unlike the page and the export, so the curve runs from oldest to
        // newest.
        List<HsRainRealData> datas = list(new LambdaQueryWrapper<HsRainRealData>()
                .eq(HsRainRealData :: getStationId, stationId)
                .between(HsRainRealData :: getDataTime, ss, ee)
                .orderByAsc(HsRainRealData :: getDataTime));
        List<LocalDateTime> times = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (HsRainRealData data : datas) {
            times.add(data.getDataTime());
            values.add(data.getRainLevel());
        }
        res.setLocalTimes(times);
        res.setValues(values);
        return Result.success(res);
    }
}
