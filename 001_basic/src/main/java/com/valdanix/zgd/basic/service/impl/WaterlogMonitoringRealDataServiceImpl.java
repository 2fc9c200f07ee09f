/*
 * Serves stored waterlogging readings, filtered by time window and station, in four shapes: a
 * page, a full list, an Excel workbook, and parallel series that pair each reading's time and
 * level with the station's alarm threshold. Each public method builds the same filter on its own:
 * rows with deleted equal to 0, dataTimeLong between the two bounds, and an optional station id.
 * Missing bounds default to the current time, so a call with neither bound selects only rows
 * stamped at that one instant. Only listContainThreshold reaches the station service.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.WaterlogMonitorRealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterlogMonitoringHistoryDataExportDTO;
import com.valdanix.zgd.basic.dao.entity.WaterlogMonitoringRealData;
import com.valdanix.zgd.basic.dao.entity.WaterlogMonitoringStation;
import com.valdanix.zgd.basic.dao.mapper.WaterlogMonitoringRealDataMapper;
import com.valdanix.zgd.basic.service.WaterlogMonitoringRealDataService;
import com.valdanix.zgd.basic.service.WaterlogMonitoringStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * @Description 内涝监测历史数据服务实现类
 */
@Service
public class WaterlogMonitoringRealDataServiceImpl extends ServiceImpl<WaterlogMonitoringRealDataMapper, WaterlogMonitoringRealData> implements WaterlogMonitoringRealDataService {

    /**
     * Used only by listContainThreshold, to read the alarm threshold of the requested station.
     */
    @Resource
    private WaterlogMonitoringStationService waterlogMonitoringStationService;

    @Override
    public Result<IPage<WaterlogMonitoringRealData>> getAllByPage(Page page, Long ss, Long ee, Integer stationId) {
        LambdaQueryWrapper<WaterlogMonitoringRealData> wrapper = new LambdaQueryWrapper<>();
        // A missing start bound becomes the current-time timestamp from TimeUtils; with ss given
        // and ee missing, the window runs from ss up to now.
        if (ss == null) {
            ss = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (ee == null) {
            ee = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        wrapper.eq(WaterlogMonitoringRealData::getDeleted, 0);
        if (ss != null && ee != null) {
            // between is inclusive at both ends, so a reading stamped exactly at ss or ee is
            // included.
            wrapper.between(WaterlogMonitoringRealData::getDataTimeLong, ss, ee);
        }
        if (stationId != null) {
            wrapper.eq(WaterlogMonitoringRealData::getStationId, stationId);
        }
        IPage<WaterlogMonitoringRealData> result = page(page, wrapper);
        return Result.success(result);
    }

    @Override
    public Workbook export(Long ss, Long ee, Integer stationId) {
        LambdaQueryWrapper<WaterlogMonitoringRealData> wrapper = new LambdaQueryWrapper<>();
        if (ss == null) {
            ss = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (ee == null) {
            ee = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        wrapper.eq(WaterlogMonitoringRealData::getDeleted, 0);
        if (ss != null && ee != null) {
            wrapper.between(WaterlogMonitoringRealData::getDataTimeLong, ss, ee);
        }
        if (stationId != null) {
            wrapper.eq(WaterlogMonitoringRealData::getStationId, stationId);
        }
        // The whole match set is loaded without paging, so the workbook grows with the width of
        // the window.
        List<WaterlogMonitoringRealData> list = list(wrapper);
        List<WaterlogMonitoringHistoryDataExportDTO> data = Lists.newArrayList();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (WaterlogMonitoringRealData d : list) {
            WaterlogMonitoringHistoryDataExportDTO dto = new WaterlogMonitoringHistoryDataExportDTO();
            // Fields are copied by matching property names; dataTimeStr is then filled separately
            // because the raw time must be turned into text, and rows without a time leave it
            // unset.
            BeanUtils.copyProperties(d, dto);
            if (dto.getDataTime()!=null) {
                dto.setDataTimeStr(df.format(dto.getDataTime()));
            }
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        // The default ExportParams set no title or sheet name; the columns come from the export
        // DTO class.
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterlogMonitoringHistoryDataExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result<List<WaterlogMonitoringRealData>> getList(Long ss, Long ee, Integer stationId) {
        LambdaQueryWrapper<WaterlogMonitoringRealData> wrapper = new LambdaQueryWrapper<>();
        if (ss == null) {
            ss = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (ee == null) {
            ee = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        wrapper.eq(WaterlogMonitoringRealData::getDeleted, 0);
        if (ss != null && ee != null) {
            wrapper.between(WaterlogMonitoringRealData::getDataTimeLong, ss, ee);
        }
        if (stationId != null) {
            wrapper.eq(WaterlogMonitoringRealData::getStationId, stationId);
        }
        List<WaterlogMonitoringRealData> result = list(wrapper);
        return Result.success(result);
    }

    @Override
    public Result listContainThreshold(Long ss, Long ee, Integer stationId) {
        WaterlogMonitorRealDataDTO dto = new WaterlogMonitorRealDataDTO();
        LambdaQueryWrapper<WaterlogMonitoringRealData> wrapper = new LambdaQueryWrapper<>();
        if (ss == null) {
            ss = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (ee == null) {
            ee = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        wrapper.eq(WaterlogMonitoringRealData::getDeleted, 0);
        if (ss != null && ee != null) {
            wrapper.between(WaterlogMonitoringRealData::getDataTimeLong, ss, ee);
        }
        if (stationId != null) {
            wrapper.eq(WaterlogMonitoringRealData::getStationId, stationId);
        }
        List<WaterlogMonitoringRealData> result = list(wrapper);
        // 查询站点阈值
        WaterlogMonitoringStation station = stationId == null ? null : waterlogMonitoringStationService.getById(stationId);
        // The threshold is null when stationId is null or no station has that id; the same value
        // is then repeated for every reading.
        String threshold = station == null ? null : station.getAlermValue();
        // 封装返回的数据
        List<String> thresholds = Lists.newArrayList();
        List<LocalDateTime> times = Lists.newArrayList();
        List<String> values = Lists.newArrayList();
        // The three lists are filled in step, so index i in each describes the same reading; e.g.
        // three readings with threshold "50" give thresholds ["50","50","50"] beside three times
        // and three levels.
        for (WaterlogMonitoringRealData data : result) {
            thresholds.add(threshold);
            times.add(data.getDataTime());
            // The level series is taken from getRainLevel.
            values.add(data.getRainLevel());
        }
        dto.setDataTime(times);
        dto.setLevel(values);
        dto.setLevelThreshold(thresholds);
        return Result.success(dto);
    }
}
