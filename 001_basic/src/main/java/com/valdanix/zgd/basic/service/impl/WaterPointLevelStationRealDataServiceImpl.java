/*
 * Builds a water-level history curve for one point level-gauge station. getHisWaterLevelCurveNew
 * fetches rows through the mapper's getHisWaterLevelCurve query and looks up the level and
 * full-pipe alarm thresholds through the station's linked point. It then splits the rows into
 * parallel lists of times, levels, getAbsLevel values and getHuangLevel values, plus the
 * thresholds repeated per row. Each list has one entry per row, and the result is wrapped in
 * Result.success.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.RealDataDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.WaterPointLevelStation;
import com.valdanix.zgd.basic.dao.entity.WaterPointLevelStationRealData;
import com.valdanix.zgd.basic.dao.mapper.WaterPointLevelStationRealDataMapper;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.WaterPointLevelStationRealDataService;
import com.valdanix.zgd.basic.service.WaterPointLevelStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 点位液位计站实时数据表 服务实现类
 * </p>
 */
@Service
public class WaterPointLevelStationRealDataServiceImpl extends ServiceImpl<WaterPointLevelStationRealDataMapper, WaterPointLevelStationRealData> implements WaterPointLevelStationRealDataService {

    /**
     * Runs the custom curve query; the station and point lookups go through the services injected
     * at the end of the class.
     */
    @Resource
    private WaterPointLevelStationRealDataMapper waterPointLevelStationRealDataMapper;


    /**
     * 历史水位曲线
     */
    @Override
    public Result getHisWaterLevelCurveNew(Integer stationId, Long startTime, Long endTime) {
        CureDTO res = new CureDTO();

        // null最好都是默认最近曲线
        if (startTime == null) {
            // A missing bound becomes the current time converted by TimeUtils, so with both
            // omitted the start equals the end.
            startTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        if (endTime == null) {
            endTime = TimeUtils.getTimestampOfDateTime(LocalDateTime.now());
        }
        // Row order is whatever the mapper query returns; nothing is sorted here.
        List<RealDataDTO> datas = waterPointLevelStationRealDataMapper.getHisWaterLevelCurve(stationId,
                startTime, endTime);

        // 需要从点位监测站信息中获取
        // 液位警戒值
        String levelAlarmValue = "";
        // 满管警戒值
        String fullAlarmValue = "";

        // If stationId refers to no station, the threshold lookup is skipped.
        WaterPointLevelStation station = this.waterPointLevelStationService.getBaseMapper().selectById(stationId);
        // Only a null point code skips the lookup. Deleted points are excluded, and selectOne
        // expects at most one live point per code.
        if (station != null && station.getBelongPointCode() != null) {
            // 液位警戒值和满管警戒值可以从站点获取
            HsPoint point = this.hsPointService.getBaseMapper().selectOne(new LambdaQueryWrapper<HsPoint>()
                    .eq(HsPoint::getCode, station.getBelongPointCode())
                    .eq(HsPoint::getDeleted, 0));
            // Without a live point, both thresholds stay empty strings for every row.
            if (point != null) {
                levelAlarmValue = point.getLevelThresholdValue();
                fullAlarmValue = point.getFullAlertValue();
            }
        }

        List<LocalDateTime> times = new ArrayList<>();
        List<String> levels = new ArrayList<>();
        List<String> abs = new ArrayList<>();
        List<String> huangs = new ArrayList<>();
        List<String> levelAlarmValues = new ArrayList<>();
        List<String> fullAlarmValues = new ArrayList<>();

        // Unlike the flow curve, values are copied without "-" substitution, so null or blank
        // readings and thresholds reach the DTO as they are. An empty result gives six empty
        // lists.
        for (RealDataDTO realData : datas) {
            times.add(realData.getDataTime());
            levels.add(realData.getLevel());
            abs.add(realData.getAbsLevel());
            huangs.add(realData.getHuangLevel());
            levelAlarmValues.add(levelAlarmValue);
            fullAlarmValues.add(fullAlarmValue);
        }

        res.setLocalTimes(times);
        res.setValues(levels);
        res.setHuangs(huangs);
        res.setAbsLevels(abs);
        res.setLevelAlarmValue(levelAlarmValues);
        res.setFullAlarmValue(fullAlarmValues);

        return Result.success(res);
    }

    /**
     * Used only through its base mapper's selectById to load the station.
     */
    @Resource
    private WaterPointLevelStationService waterPointLevelStationService;

    /**
     * Used only through its base mapper to find the station's linked, non-deleted point.
     */
    @Resource
    private HsPointService hsPointService;
}
