/*
 * Builds the history curve for one in-situ water quality station. The mapper's readings within a
 * time window become parallel lists of times, level series and conductivity. Each reading is
 * paired with a copy of the conductivity limits and of the alarm values of the station's
 * installation point, looked up through the station and point services.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.WaterSituQualityStation;
import com.valdanix.zgd.basic.dao.entity.WaterSituQualityStationRealData;
import com.valdanix.zgd.basic.dao.mapper.WaterSituQualityStationRealDataMapper;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.WaterSituQualityStationRealDataService;
import com.valdanix.zgd.basic.service.WaterSituQualityStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 水质实时数据表 服务实现类
 * </p>
 *
 */
@Service
public class WaterSituQualityStationRealDataServiceImpl extends ServiceImpl<WaterSituQualityStationRealDataMapper, WaterSituQualityStationRealData> implements WaterSituQualityStationRealDataService {

    @Resource
    private WaterSituQualityStationRealDataMapper waterSituQualityStationRealDataMapper;

    @Resource
    private WaterSituQualityStationService waterSituQualityStationService;

    @Resource
    private HsPointService hsPointService;
    /**
     * 获取水质站的历史曲线
     * @param stationId
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public Result getHisWaterQualityCurveNew(Integer stationId, Long startTime, Long endTime) {
        //未传时间时默认取当前时间
        if (startTime == null) {
            // A missing bound defaults to now, so a call with neither bound gives a zero-width
            // window at the current time.
            startTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (endTime == null) {
            endTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        CureDTO res = new CureDTO();
        // Thresholds are looked up by station id with an empty code.
        WaterQualityThresholdDTO waterQualityThresholdDTO = waterSituQualityStationRealDataMapper.waterQualityThreshold("",stationId);
        List<RealDataDTO> dataDTOList = waterSituQualityStationRealDataMapper.getHisWaterQualityCurve(stationId, startTime, endTime);
        WaterSituQualityStation waterSituQualityStation = waterSituQualityStationService.getById(stationId);
        // Both alarm values stay empty strings when the station, its point code or a non-deleted
        // matching point is missing.
        String levelAlarmValue = "";
        String fullAlarmValue = "";
        if (waterSituQualityStation != null && waterSituQualityStation.getBelongPointCode() != null) {
            HsPoint p = hsPointService.getBaseMapper().selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, waterSituQualityStation.getBelongPointCode()).eq(HsPoint::getDeleted, 0));
            if (p != null) {
                levelAlarmValue = p.getLevelThresholdValue();
                fullAlarmValue = p.getFullAlertValue();
            }
        }
        // Every list gets exactly one entry per reading, so index i across all of them describes
        // the same reading. Constant values are repeated to keep the lengths equal. Example: three
        // readings give three times and three copies of each limit and alarm value.
        List<LocalDateTime> times = new ArrayList<>();
        List<String> conductivityValue = new ArrayList<>();
        List<String> waterLevel = new ArrayList<>();
        List<String> absLevel = new ArrayList<>();
        List<String> huangLevel = new ArrayList<>();
        List<String> conductivityLowerLimit = new ArrayList<>();
        List<String> conductivityUpperLimit = new ArrayList<>();
        List<String> fullAlarmValues = new ArrayList<>();
        List<String> levelAlarmValues = new ArrayList<>();
        for (RealDataDTO a : dataDTOList) {
            times.add(a.getDataTime());
            waterLevel.add(a.getLevel());
            absLevel.add(a.getAbsLevel());
            huangLevel.add(a.getHuangLevel());
            fullAlarmValues.add(fullAlarmValue);
            levelAlarmValues.add(levelAlarmValue);
            conductivityValue.add(a.getConductivity());
            // With no threshold row, each limit entry is an empty string rather than being
            // skipped, which keeps the lists aligned.
            conductivityLowerLimit.add(waterQualityThresholdDTO == null ? "" : waterQualityThresholdDTO.getConductivityLowerLimit());
            conductivityUpperLimit.add(waterQualityThresholdDTO == null ? "" : waterQualityThresholdDTO.getConductivityUpperLimit());
        }
        //满溢报警值+水位报警值
        res.setLocalTimes(times);
        // values carries the level readings, while absLevels and huangs carry the other two level
        // series.
        res.setValues(waterLevel);
        res.setAbsLevels(absLevel);
        res.setHuangs(huangLevel);
        res.setLevelAlarmValue(levelAlarmValues);
        res.setFullAlarmValue(fullAlarmValues);
        res.setConductivityValue(conductivityValue);
        res.setConductivityLowerLimit(conductivityLowerLimit);
        res.setConductivityUpperLimit(conductivityUpperLimit);
        // With no readings in the window, the Result is still a success, with every list empty.
        return Result.success(res);
    }
}
