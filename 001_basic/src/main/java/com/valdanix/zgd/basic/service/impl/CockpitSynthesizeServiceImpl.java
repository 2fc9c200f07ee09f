/*
 * Serves the statistics, pop-up and scoring queries behind a drainage-network dashboard. Each
 * public method builds one Result from repository reads made through the injected services and
 * mappers. Most methods load whole tables (lines, points, health values, flaw details) and then
 * filter, bucket and sum in memory. Many turn length totals into reported figures by dividing by
 * 1000, and fullness or sedimentation fractions into percentages by multiplying by 100. lineHealth
 * adds up five private scoring helpers plus a fixed social term into a weighted total.
 * calculateSedimentation and dealManholeCover are public helpers reused by several endpoints, and
 * the class keeps no state between calls beyond its injected beans.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.valdanix.zgd.basic.api.dto.enums.EventTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.FactorEnum;
import com.valdanix.zgd.basic.api.dto.enums.FlawThinNameEnum;
import com.valdanix.zgd.basic.api.dto.enums.LineTextureEnum;
import com.valdanix.zgd.basic.api.dto.enums.MessageWarnTypeEnum;
import com.valdanix.zgd.basic.api.dto.enums.NodePropertyEnum;
import com.valdanix.zgd.basic.api.dto.enums.StationEnum;
import com.valdanix.zgd.basic.api.dto.request.ConcatRequestDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvFlawThinDTO;
import com.valdanix.zgd.basic.api.dto.response.CctvMonitorDTO;
import com.valdanix.zgd.basic.api.dto.response.ConcatLevelDTO;
import com.valdanix.zgd.basic.api.dto.response.DrainWaterPropertyDTO;
import com.valdanix.zgd.basic.api.dto.response.HsLineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.HsWaterFlowStationDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.HsWaterLevelStationDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LevelDistributionDTO;
import com.valdanix.zgd.basic.api.dto.response.LineDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LinePortrayalDTO;
import com.valdanix.zgd.basic.api.dto.response.ManHoleConcatLinesDTO;
import com.valdanix.zgd.basic.api.dto.response.ManHoleDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.api.dto.response.PointPortrayalDTO;
import com.valdanix.zgd.basic.api.dto.response.RealAlarmDTO;
import com.valdanix.zgd.basic.api.dto.response.RealStatusDTO;
import com.valdanix.zgd.basic.api.dto.response.SiteStatusDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO1;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlaw;
import com.valdanix.zgd.basic.dao.entity.HsCctvFlawThin;
import com.valdanix.zgd.basic.dao.entity.HsCctvMonitorInfo;
import com.valdanix.zgd.basic.dao.entity.HsDeviceAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.entity.HsHealthValue;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsRainStation;
import com.valdanix.zgd.basic.dao.entity.HsRoad;
import com.valdanix.zgd.basic.dao.entity.HsRoadALine;
import com.valdanix.zgd.basic.dao.entity.HsRoadAPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.LqDistrictInfo;
import com.valdanix.zgd.basic.dao.entity.LqDistrictLineCount;
import com.valdanix.zgd.basic.dao.entity.ZgdManholeCover;
import com.valdanix.zgd.basic.dao.entity.event.HsEvent;
import com.valdanix.zgd.basic.dao.entity.event.HsEventTarget;
import com.valdanix.zgd.basic.dao.entity.gis_table.Net2d;
import com.valdanix.zgd.basic.dao.entity.gis_table.Net2dNode;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyLine3d;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint3d;
import com.valdanix.zgd.basic.dao.entity.maintain.HsTaskExecuteRecord;
import com.valdanix.zgd.basic.dao.mapper.HsCctvFlawMapper;
import com.valdanix.zgd.basic.dao.mapper.HsFactorAlarmCycleRecordMapper;
import com.valdanix.zgd.basic.dao.mapper.HsFactorAlarmRecordMapper;
import com.valdanix.zgd.basic.dao.mapper.HsHealthValueMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterLevelStationMapper;
import com.valdanix.zgd.basic.service.CockpitSynthesizeService;
import com.valdanix.zgd.basic.service.HsCctvFlawService;
import com.valdanix.zgd.basic.service.HsCctvFlawThinService;
import com.valdanix.zgd.basic.service.HsCctvMonitorInfoService;
import com.valdanix.zgd.basic.service.HsDeviceAlarmCycleRecordService;
import com.valdanix.zgd.basic.service.HsFactorAlarmCycleRecordService;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.service.HsHealthValueService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsRainStationService;
import com.valdanix.zgd.basic.service.HsRoadALineService;
import com.valdanix.zgd.basic.service.HsRoadAPointService;
import com.valdanix.zgd.basic.service.HsRoadService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.LqDistrictInfoService;
import com.valdanix.zgd.basic.service.LqDistrictLineCountService;
import com.valdanix.zgd.basic.service.LqPumpingStationService;
import com.valdanix.zgd.basic.service.LqSewageTreatmentPlantService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.service.ZgdManholeCoverService;
import com.valdanix.zgd.basic.service.event.HsEventService;
import com.valdanix.zgd.basic.service.event.HsEventTargetService;
import com.valdanix.zgd.basic.service.gis_table.Net2dNodeService;
import com.valdanix.zgd.basic.service.gis_table.Net2dService;
import com.valdanix.zgd.basic.service.gis_table.WyLine3dService;
import com.valdanix.zgd.basic.service.gis_table.WyPoint3dService;
import com.valdanix.zgd.basic.service.helper.BusinessHelper;
import com.valdanix.zgd.basic.service.helper.CommonStation;
import com.valdanix.zgd.basic.service.maintain.HsTaskExecuteRecordService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class CockpitSynthesizeServiceImpl implements CockpitSynthesizeService {

    @Resource
    private HsLineService hsLineService;

    @Resource
    private HsWaterLevelStationService hsWaterLevelStationService;

    @Resource
    private HsWaterFlowStationService hsWaterFlowStationService;

    @Resource
    private HsPointService hsPointService;

    /**
     * Used only by lastFlaws, for its getLastButOne query.
     */
    @Resource
    private HsCctvFlawMapper hsCctvFlawMapper;

    @Resource
    private HsRoadAPointService hsRoadAPointService;

    @Resource
    private HsRoadService hsRoadService;

    @Resource
    private HsFactorAlarmCycleRecordService hsFactorAlarmCycleRecordService;

    /**
     * Supplies, through getLastBatch, the alarm rows that monitorAlarm assembles, with one call
     * per open alarm cycle.
     */
    @Resource
    private HsFactorAlarmRecordMapper hsFactorAlarmRecordMapper;

    @Resource
    private HsFileService hsFileService;

    @Resource
    private HsCctvFlawService hsCctvFlawService;

    @Resource
    private HsCctvMonitorInfoService hsCctvMonitorInfoService;

    @Resource
    private HsCctvFlawThinService hsCctvFlawThinService;

    @Resource
    private HsRainStationService hsRainStationService;

    @Resource
    private Net2dNodeService net2dNodeService;

    @Resource
    private Net2dService net2dService;

    @Resource
    private WyPoint3dService wyPoint3dService;

    @Resource
    private WyLine3dService wyLine3dService;

    @Resource
    private HsEventTargetService hsEventTargetService;

    @Resource
    private HsEventService hsEventService;

    @Resource
    private HsRoadALineService hsRoadALineService;

    @Resource
    private HsTaskExecuteRecordService hsTaskExecuteRecordService;

    @Resource
    private HsHealthValueService hsHealthValueService;

    /**
     * Supplies the two database-side averages read by getAllAvg and drainWaterScore; both may
     * return null, which those methods replace with 0.
     */
    @Resource
    private HsHealthValueMapper hsHealthValueMapper;

    @Resource
    private LqDistrictInfoService districtInfoService;

    @Resource
    private HsWaterLevelStationMapper waterLevelStationMapper;

    @Resource
    private LqDistrictLineCountService districtLineCountService;

    /**
     * Same type as hsRainStationService above; drainWaterProperty counts through this field while
     * getSiteStatus lists through the other one.
     */
    @Resource
    private HsRainStationService rainStationService;

    @Resource
    private WaterQualityStationService waterQualityStationService;

    /**
     * Resolves station rows by category and code for the coordinate enrichment in monitorAlarm.
     */
    @Resource
    private BusinessHelper businessHelper;

    /**
     * Used by monitorAlarm for the per-station upper and lower alarm counts, separately from
     * hsFactorAlarmCycleRecordService, which lists the open cycles.
     */
    @Resource
    private HsFactorAlarmCycleRecordMapper factorAlarmCycleRecordMapper;

    @Resource
    private HsDeviceAlarmCycleRecordService deviceAlarmCycleRecordService;

    @Resource
    private ZgdManholeCoverService zgdManholeCoverService;

    @Resource
    private LqSewageTreatmentPlantService sewageTreatmentPlantService;

    @Resource
    private LqPumpingStationService pumpStationService;

    @Override
    public Result drainWaterProperty() {
        // Builds the network summary: lengths and counts for the two net types, station and
        // facility counts, manhole counts and the lengths of two named layers. Every default set
        // here is overwritten below; wCount and yCount get no default because they are always
        // assigned from list sizes.
        DrainWaterPropertyDTO dto = new DrainWaterPropertyDTO();
        // 默认值设置
        dto.setWLength("0.0");
        dto.setYLength("0.0");
        dto.setWaterLevelCount(0);
        dto.setWaterFlowCount(0);
        dto.setManholeCount(0);
        dto.setBiziCount(0);
        dto.setWManholeCount(0);
        dto.setYManholeCount(0);

        // Loads every line once and reuses the list for the four in-memory length sums below
        // instead of issuing one query per filter.
        List<HsLine> linesAll = hsLineService.list();
        List<HsLine> lines = linesAll.stream().filter(e -> null != e.getNetType() && e.getNetType().equals("污水")).collect(Collectors.toList());
        // Lines with a blank length are skipped rather than counted as zero, and the rest must
        // parse as doubles or the whole call throws. The reported figure is the sum divided by
        // 1000, e.g. segments of 350 and 650 give 1000 / 1000 = 1.0 before being passed to
        // fixStringNumber with 2.
        double wsl = lines.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
        String wls = DoubleUtils.fixStringNumber(wsl / 1000, 2);
        dto.setWLength(wls);
        dto.setWCount(lines.size());

        List<HsLine> lines2 = linesAll.stream().filter(e -> null != e.getNetType() && e.getNetType().equals("雨水")).collect(Collectors.toList());
        double ysl = lines2.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
        String yls = DoubleUtils.fixStringNumber(ysl / 1000, 2);
        dto.setYLength(yls);
        dto.setYCount(lines2.size());

        int yewei = hsWaterLevelStationService.count();
        dto.setWaterLevelCount(yewei);

        int flow = hsWaterFlowStationService.count();
        dto.setWaterFlowCount(flow);

        int rain = rainStationService.count();
        dto.setRainStationCount(rain);

        int waterQuality = waterQualityStationService.count();
        dto.setWaterQualityStationCount(waterQuality);

        // Counts points whose nodeProperty equals the name of WJ, PJ, XWJ, YLJ or YJ; the OR chain
        // sits inside and(...) so it is parenthesised and combined with the isNotNull condition as
        // one group.
        int manhole = hsPointService.count(new LambdaQueryWrapper<HsPoint>().isNotNull(HsPoint::getNodeProperty).and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.WJ.getName()).or().eq(HsPoint::getNodeProperty, NodePropertyEnum.PJ.getName()).or().eq(HsPoint::getNodeProperty, NodePropertyEnum.XWJ.getName()).or().eq(HsPoint::getNodeProperty, NodePropertyEnum.YLJ.getName()).or().eq(HsPoint::getNodeProperty, NodePropertyEnum.YJ.getName())));
        dto.setManholeCount(manhole);

        // These two counts filter on the appendant column rather than nodeProperty, so they are
        // independent of manholeCount and need not add up to it.
        int manhole1 = hsPointService.count(new LambdaQueryWrapper<HsPoint>().isNotNull(HsPoint::getAppendant).and(e -> e.eq(HsPoint::getAppendant, "污水井")));
        dto.setWManholeCount(manhole1);

        int manhole2 = hsPointService.count(new LambdaQueryWrapper<HsPoint>().isNotNull(HsPoint::getAppendant).and(e -> e.eq(HsPoint::getAppendant, "雨水井")));
        dto.setYManholeCount(manhole2);

        // Counts points whose nodeProperty is the YB or WB name.
        int bizi = hsPointService.count(new LambdaQueryWrapper<HsPoint>().isNotNull(HsPoint::getNodeProperty).and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.YB.getName()).or().eq(HsPoint::getNodeProperty, NodePropertyEnum.WB.getName())));
        dto.setBiziCount(bizi);

        Integer sewageTreatmentPlantCount = sewageTreatmentPlantService.count();
        dto.setSewageTreatmentPlantCount(sewageTreatmentPlantCount);

        Integer pumpingStationCount = pumpStationService.count();
        dto.setPumpingStationCount(pumpingStationCount);

        // Both layer totals match the layer column against exact literal names, so a stored name
        // that differs in any character leaves that line out of the sum without error.
        List<HsLine> linexz = linesAll.stream().filter(e -> null != e.getLayer() && e.getLayer().equals("现状污水干管")).collect(Collectors.toList());
        double xzLineLength = linexz.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
        String xzLineLengths = DoubleUtils.fixStringNumber(xzLineLength / 1000, 2);
        dto.setXzLineLength(xzLineLengths);

        List<HsLine> linegh = linesAll.stream().filter(e -> null != e.getLayer() && e.getLayer().equals("规划污水主干管")).collect(Collectors.toList());
        double ghLineLength = linegh.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
        String ghLineLengths = DoubleUtils.fixStringNumber(ghLineLength / 1000, 2);
        dto.setGhLineLength(ghLineLengths);
        return Result.success(dto);
    }

    @Override
    public Result manholePopUp(String code) {
        // Returns an empty detail object, not a failure, when no point has the given code;
        // otherwise the point's fields are copied in by matching property names and road and
        // level-gauge data are added.
        ManHoleDetailDTO detailDTO = new ManHoleDetailDTO();
        HsPoint point = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, code));
        if (null != point) {
            BeanUtils.copyProperties(point, detailDTO);

            // 获取道路信息

            List<HsRoadAPoint> roadAPoints = hsRoadAPointService.list(new LambdaQueryWrapper<HsRoadAPoint>().eq(HsRoadAPoint::getPointCode, point.getCode()));
            // Only the first road link row is used; if its road id no longer resolves, roadName
            // and roadId stay unset.
            if (CollUtil.isNotEmpty(roadAPoints)) {
                HsRoadAPoint roadAPoint = roadAPoints.get(0);
                HsRoad road = hsRoadService.getById(roadAPoint.getRoadId());
                if (null != road) {
                    detailDTO.setRoadName(road.getRoadName());
                    detailDTO.setRoadId(road.getId());
                }
            }

            // 获取液位计信息
            List<HsWaterLevelStation> stations = hsWaterLevelStationService.list(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getBelongPointCode, point.getCode()));
            // Only the first level station attached to this point is used, and its status block
            // reads the point's own last level and threshold rather than values from the station.
            if (CollUtil.isNotEmpty(stations)) {
                HsWaterLevelStation station = stations.get(0);
                ConcatLevelDTO dto = new ConcatLevelDTO();
                BeanUtils.copyProperties(station, dto);
                detailDTO.setLevelDTO(dto);
                RealStatusDTO dto1 = new RealStatusDTO();
                dto1.setValue(point.getLastAbsLevel());
                dto1.setLastTime(point.getLastLevelTime());
                // Status starts at 1 and becomes 2 only when both values are present and the level
                // strictly exceeds the threshold, e.g. level 3.2 against threshold 3.0 gives 2
                // while 3.0 against 3.0 stays 1. Without a threshold, alarmValue is left unset.
                dto1.setStatus(1);
                if (StrUtil.isNotEmpty(point.getLevelThresholdValue()) && null != point.getLastAbsLevel()) {
                    dto1.setAlarmValue(point.getLevelThresholdValue());
                    if (Double.parseDouble(point.getLastAbsLevel()) > Double.parseDouble(point.getLevelThresholdValue())) {
                        dto1.setStatus(2);
                    }
                }
                detailDTO.setRealStatusDTO(dto1);
            }
        }
        return Result.success(detailDTO);
    }

    @Override
    public Result<List<NameValueDTO>> exroadLine(String netType) {
        // Groups the lines of one net type by road name into parent entries whose children carry
        // only the line code. Road order follows the grouping map and is unspecified; lines with a
        // blank road name go into one trailing group named "无关联道路", which is omitted when there
        // are none.
        List<NameValueDTO> res = new ArrayList<>();
        List<HsLine> lines = hsLineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getNetType, netType));
        // groupingBy rejects a null key, so the blank filter also keeps null road names out of the
        // map; those lines are picked up by the trailing group below.
        Map<String, List<HsLine>> roadMap = lines.stream().filter(e -> StrUtil.isNotBlank(e.getRoadName())).collect(Collectors.groupingBy(HsLine::getRoadName));
        for (String roadName : roadMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(roadName);
            List<HsLine> lines1 = roadMap.get(roadName);
            List<NameValueDTO> nameValueDTOS = new ArrayList<>();
            for (HsLine line : lines1) {
                NameValueDTO dto1 = new NameValueDTO();
                dto1.setCode(line.getCode());
                nameValueDTOS.add(dto1);
            }
            dto.setChilds(nameValueDTOS);
            res.add(dto);
        }
        List<HsLine> wlines = lines.stream().filter(e -> StrUtil.isBlank(e.getRoadName())).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(wlines)) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName("无关联道路");
            List<NameValueDTO> nameValueDTOS = new ArrayList<>();
            for (HsLine line : wlines) {
                NameValueDTO dto1 = new NameValueDTO();
                dto1.setCode(line.getCode());
                nameValueDTOS.add(dto1);
            }
            dto.setChilds(nameValueDTOS);
            res.add(dto);
        }

        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> exroadPoint(Integer type) {
        // Selects points by a type code from 1 to 9, each mapped to one or more nodeProperty
        // names, then groups them by road name the same way exroadLine does. Any other type leaves
        // the list empty and returns an empty result; type must be non-null because it is unboxed
        // in the first comparison.
        List<NameValueDTO> res = new ArrayList<>();
        List<HsPoint> points = new ArrayList<>();
        if (type == 1) {
            points = hsPointService.list(new LambdaQueryWrapper<HsPoint>().
                    isNotNull(HsPoint::getNodeProperty).and(e -> e.
                    eq(HsPoint::getNodeProperty, NodePropertyEnum.WB.getName())
                    .or()
                    .eq(HsPoint::getNodeProperty, NodePropertyEnum.YB.getName())));
        } else if (type == 2) {
            // Type 2 matches WJ, PJ, XWJ, XYJ and YJ, a set that differs from the one
            // drainWaterProperty counts for manholeCount, which has YLJ in place of XYJ.
            points = hsPointService.list(
                    new LambdaQueryWrapper<HsPoint>().
                            isNotNull(HsPoint::getNodeProperty).
                            and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.WJ.getName()).or().
                                    eq(HsPoint::getNodeProperty, NodePropertyEnum.PJ.getName()).
                                    or().eq(HsPoint::getNodeProperty, NodePropertyEnum.XWJ.getName()).
                                    or().eq(HsPoint::getNodeProperty, NodePropertyEnum.XYJ.getName()).
                                    or().eq(HsPoint::getNodeProperty, NodePropertyEnum.YJ.getName())));
        } else if (type == 3) {
            points = hsPointService.list(
                    new LambdaQueryWrapper<HsPoint>().
                            isNotNull(HsPoint::getNodeProperty).
                            and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.PBZ.getName()))
            );
        } else if (type == 4) {
            points = hsPointService.list(
                    new LambdaQueryWrapper<HsPoint>().
                            isNotNull(HsPoint::getNodeProperty).
                            and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.HFC.getName()))
            );
        } else if (type == 5) {
            points = hsPointService.list(
                    new LambdaQueryWrapper<HsPoint>().
                            isNotNull(HsPoint::getNodeProperty).
                            and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.ZMJ.getName()))
            );
        } else if (type == 6) {
            points = hsPointService.list(
                    new LambdaQueryWrapper<HsPoint>().
                            isNotNull(HsPoint::getNodeProperty).
                            and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.CQJ.getName()))
            );
        } else if (type == 7) {
            points = hsPointService.list(
                    new LambdaQueryWrapper<HsPoint>().
                            isNotNull(HsPoint::getNodeProperty).
                            and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.YLJ.getName()))
            );
        } else if (type == 8) {
            points = hsPointService.list(
                    new LambdaQueryWrapper<HsPoint>().
                            isNotNull(HsPoint::getNodeProperty).
                            and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.GYC.getName()))
            );
        } else if (type == 9) {
            points = hsPointService.list(
                    new LambdaQueryWrapper<HsPoint>().
                            isNotNull(HsPoint::getNodeProperty).
                            and(e -> e.eq(HsPoint::getNodeProperty, NodePropertyEnum.LG.getName()))
            );
        }
        // Blank road names are filtered out before grouping, both because groupingBy rejects null
        // keys and so that those points can form the trailing unassigned group below.
        Map<String, List<HsPoint>> roadMap = points.stream().filter(e -> StrUtil.isNotBlank(e.getRoadName())).collect(Collectors.groupingBy(HsPoint::getRoadName));
        for (String roadName : roadMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(roadName);
            List<HsPoint> points1 = roadMap.get(roadName);
            List<NameValueDTO> nameValueDTOS = new ArrayList<>();
            for (HsPoint point : points1) {
                NameValueDTO dto1 = new NameValueDTO();
                dto1.setCode(point.getCode());
                nameValueDTOS.add(dto1);
            }
            dto.setChilds(nameValueDTOS);
            res.add(dto);
        }
        List<HsPoint> wpoints = points.stream().filter(e -> StrUtil.isBlank(e.getRoadName())).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(wpoints)) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName("无关联道路");
            List<NameValueDTO> nameValueDTOS = new ArrayList<>();
            for (HsPoint point : wpoints) {
                NameValueDTO dto1 = new NameValueDTO();
                dto1.setCode(point.getCode());
                nameValueDTOS.add(dto1);
            }
            dto.setChilds(nameValueDTOS);
            res.add(dto);
        }
        return Result.success(res);
    }

    @Override
    public Result linePortrayal(String code) {
        // Fails with a message when the code matches no line; otherwise returns the line's copied
        // fields plus the addresses of its files and a portrait of each end point.
        LinePortrayalDTO res = new LinePortrayalDTO();
        HsLine hsLine = hsLineService.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, code));
        if (null == hsLine) {
            return Result.fail("管段不存在");
        }
        BeanUtils.copyProperties(hsLine, res);
        // 获取文件路径
        if (StrUtil.isNotBlank(hsLine.getFileIds())) {
            // fileIds is a comma-separated list of integer ids, e.g. "12,15" becomes [12, 15]; any
            // part that is not a bare integer, including one with surrounding spaces, makes
            // Integer.valueOf throw. Addresses are collected in whatever order listByIds returns
            // the files.
            List<Integer> fids = Arrays.asList(hsLine.getFileIds().split(",")).stream().map(e -> Integer.valueOf(e)).collect(Collectors.toList());
            List<HsFile> files = hsFileService.listByIds(fids);
            List<String> paths = new ArrayList<>();
            for (HsFile file : files) {
                paths.add(file.getAddress());
            }
            res.setFilePaths(paths);
        }
        // 获取两端信息
        PointPortrayalDTO ss = getPointPortryalDTO(hsLine.getStartPoint());
        PointPortrayalDTO ee = getPointPortryalDTO(hsLine.getEndPoint());
        res.setStart(ss);
        res.setEnd(ee);

        return Result.success(res);
    }

    @Override
    public Result monitorAlarm(Integer type) {
        // Returns the latest reading of each open alarm cycle, one entry per alarm type and
        // station, with coordinates, upper and lower flags and an event type, sorted newest first.
        // type selects the category: null for all factor alarms plus manhole-cover alarms, 2 and 3
        // for fixed sets of alarm types, 4 for manhole-cover alarms only, and any other value for
        // flow alarms.
        List<RealAlarmDTO> realAlarmDTOS = new ArrayList<>();
        LambdaQueryWrapper<HsFactorAlarmCycleRecord> wrapper = new LambdaQueryWrapper<>();
        // An open cycle is one with no end time; this condition applies to every category handled
        // through this wrapper.
        wrapper.isNull(HsFactorAlarmCycleRecord::getEndTime);
        if (null != type) {
            if (type == 2) {
                wrapper.and(e -> e
                        .eq(HsFactorAlarmCycleRecord::getAlarmType, MessageWarnTypeEnum.MANHOLE_LEVEL.getType())
                        .or()
                        .eq(HsFactorAlarmCycleRecord::getAlarmType, MessageWarnTypeEnum.FULL_ALERT.getType())
                        .or()
                        .eq(HsFactorAlarmCycleRecord::getAlarmType, MessageWarnTypeEnum.PIPE_OVERFLOW.getType())
                );
            } else if (type == 3) {
                wrapper.and(e -> e
                        .eq(HsFactorAlarmCycleRecord::getAlarmType, MessageWarnTypeEnum.NH_ALERT.getType())
                        .or()
                        .eq(HsFactorAlarmCycleRecord::getAlarmType, MessageWarnTypeEnum.P_ALERT.getType())
                        .or()
                        .eq(HsFactorAlarmCycleRecord::getAlarmType, MessageWarnTypeEnum.COD_ALERT.getType())
                        .or()
                        .eq(HsFactorAlarmCycleRecord::getAlarmType, MessageWarnTypeEnum.PH_ALERT.getType())
                );
            } else if (type == 4) {
                // 仅返回井盖异动告警
                return Result.success(dealManholeCover());
            } else {
                // Reached for type 1 and for any non-null value other than 2, 3 or 4.
                wrapper.eq(HsFactorAlarmCycleRecord::getAlarmType, MessageWarnTypeEnum.FLOW.getType());
            }
        }
        List<HsFactorAlarmCycleRecord> cycleRecords = hsFactorAlarmCycleRecordService.list(wrapper);
        if (CollUtil.isNotEmpty(cycleRecords)) {
            List<Integer> cids = cycleRecords.stream().map(e -> e.getId()).collect(Collectors.toList());
            // getLastBatch is called once per cycle with a one-element list, so the number of
            // mapper calls grows with the number of open cycles.
            for (Integer cycleId : cids) {
                List<Integer> cycleIds = Lists.newArrayList();
                cycleIds.add(cycleId);
                List<RealAlarmDTO> temp = hsFactorAlarmRecordMapper.getLastBatch(cycleIds);
                realAlarmDTOS.addAll(temp);
            }

            List<String> scodes = realAlarmDTOS.stream().map(e -> e.getStationCode()).collect(Collectors.toList());
            List<CommonStation> stas = new ArrayList<>();
            // Coordinates come from stations of the categories matching type; for a non-null type
            // outside 1 to 3 (4 has already returned) the list stays empty and no coordinates are
            // set.
            if (type == null) {
                stas.addAll(businessHelper.getStationsByTypeAndIds(StationEnum.FLOW, scodes));
                stas.addAll(businessHelper.getStationsByTypeAndIds(StationEnum.WATER_LEVEL, scodes));
                stas.addAll(businessHelper.getStationsByTypeAndIds(StationEnum.WATER_QUALITY, scodes));
            } else if (type == 1) {
                stas = businessHelper.getStationsByTypeAndIds(StationEnum.FLOW, scodes);
            } else if (type == 2) {
                stas = businessHelper.getStationsByTypeAndIds(StationEnum.WATER_LEVEL, scodes);
            } else if (type == 3) {
                stas = businessHelper.getStationsByTypeAndIds(StationEnum.WATER_QUALITY, scodes);
            }
            if (CollUtil.isNotEmpty(stas)) {
                // Stations are keyed by code concatenated with name, e.g. code "S01" and name
                // "East" give "S01East". toMap throws IllegalStateException if two returned
                // stations produce the same key, and alarm rows whose key is absent keep their
                // coordinates unset.
                Map<String, CommonStation> cmap = stas.stream().collect(Collectors.toMap(e -> e.getCode() + e.getName(), Function.identity()));
                for (RealAlarmDTO dto : realAlarmDTOS) {
                    if (cmap.containsKey(dto.getStationCode() + dto.getStationName())) {
                        CommonStation station = cmap.get(dto.getStationCode() + dto.getStationName());
                        dto.setX(station.getX());
                        dto.setY(station.getY());
                        dto.setLocation(station.getLocation());
                    }
                }
            }
        }

        List<RealAlarmDTO> dtos = new ArrayList<>();
        // Rows are grouped by alarm type and then by station id, and only the first row of each
        // inner group is kept, so a station with several open cycles of one alarm type appears
        // once. groupingBy throws on a null alarm type or station id, and the hash maps lose
        // order, which the final sort restores.
        Map<Integer, Map<Integer, List<RealAlarmDTO>>> maps = realAlarmDTOS.stream().collect(Collectors.groupingBy(RealAlarmDTO::getFactorAlarmType, Collectors.groupingBy(RealAlarmDTO::getStationId)));
        for (Integer alarmType : maps.keySet()) {
            Map<Integer, List<RealAlarmDTO>> amap = maps.get(alarmType);
            for (Integer stationId : amap.keySet()) {
                RealAlarmDTO realAlarmDTO = amap.get(stationId).get(0);
                // Two extra count queries per kept row set the upper and lower flags; a count
                // above zero means true.
                Integer countUpper = factorAlarmCycleRecordMapper.selectCountUpper(realAlarmDTO.getStationId());
                if (countUpper > 0) {
                    realAlarmDTO.setIsAlarmUpper(true);
                } else {
                    realAlarmDTO.setIsAlarmUpper(false);
                }
                Integer countLower = factorAlarmCycleRecordMapper.selectCountLower(realAlarmDTO.getStationId());
                if (countLower > 0) {
                    realAlarmDTO.setIsAlarmLower(true);
                } else {
                    realAlarmDTO.setIsAlarmLower(false);
                }
                dtos.add(realAlarmDTO);
            }
        }
        // Event type is derived from station type; a row whose station type matches none of the
        // three keeps whatever event type it already carried.
        for (RealAlarmDTO r : dtos) {
            if (r.getStationType() == StationEnum.WATER_LEVEL.getType()) {
                r.setEvnetType(EventTypeEnum.WATER_LEVEL_WARN.getType());
            }
            if (r.getStationType() == StationEnum.FLOW.getType()) {
                r.setEvnetType(EventTypeEnum.WATER_FLOW_WARN.getType());
            }
            if (r.getStationType() == StationEnum.WATER_QUALITY.getType()) {
                r.setEvnetType(EventTypeEnum.WATER_QUALITY_WARN.getType());
            }
        }

        // Manhole-cover alarms are appended only for the all-categories request; type 4 returned
        // them on their own earlier.
        if (type == null) {
            // 追加井盖异动告警
            List<RealAlarmDTO> manholeCoverAlarm = dealManholeCover();
            dtos.addAll(manholeCoverAlarm);
        }

        // Rows without a timestamp are dropped here, and the rest are ordered by descending
        // timestamp so the newest alarm comes first.
        dtos = dtos.stream().filter(e -> e.getFactorDataTimeLong() != null).sorted(Comparator.comparing
                (RealAlarmDTO::getFactorDataTimeLong).reversed()).collect(Collectors.toList());

        return Result.success(dtos);
    }

    @Override
    public Result linePortrayalCctv(String code) {
        // Lists each inspection that recorded flaws on the line, newest end time first, with its
        // video addresses and flaw detail rows. An unknown code yields an empty list.
        List<CctvMonitorDTO> res = new ArrayList<>();
        List<HsCctvFlaw> flaws = hsCctvFlawService.list(new LambdaQueryWrapper<HsCctvFlaw>().eq(HsCctvFlaw::getLineCode, code));
        // Flaws are indexed by inspection id before the inspections are loaded, so every
        // inspection fetched below has at least one flaw in this map.
        Map<Integer, List<HsCctvFlaw>> fmap = flaws.stream().collect(Collectors.groupingBy(HsCctvFlaw::getInfoId));
        if (CollUtil.isNotEmpty(flaws)) {
            List<Integer> mids = flaws.stream().map(e -> e.getInfoId()).collect(Collectors.toList());
            List<HsCctvMonitorInfo> infos = hsCctvMonitorInfoService.listByIds(mids);
            Map<Integer, HsCctvMonitorInfo> infoMap = infos.stream().collect(Collectors.toMap(f -> f.getId(), Function.identity()));
            // Sorting ascending by end time and then reversing gives newest first;
            // Comparator.comparing throws if an end time is null, and equal end times come out in
            // reverse of their ascending order.
            infos = infos.stream().sorted(Comparator.comparing(HsCctvMonitorInfo::getMonitorEndTime)).collect(Collectors.toList());
            Collections.reverse(infos);
            for (HsCctvMonitorInfo info : infos) {
                CctvMonitorDTO dto = new CctvMonitorDTO();
                dto.setInfoId(info.getId());
                dto.setInfoCode(info.getCode());
                // Start and end are formatted as a date-only span joined by "至"; both monitor
                // times must be non-null because DateTimeFormatter.format throws on null.
                DateTimeFormatter timeDtf = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
                String ss = timeDtf.format(info.getMonitorStartTime());
                String ee = timeDtf.format(info.getMonitorEndTime());
                dto.setInfoTime(ss + "至" + ee);
                List<HsCctvFlaw> flaws1 = fmap.get(info.getId());
                List<String> paths = new ArrayList<>();
                List<CctvFlawThinDTO> thinDTOS = new ArrayList<>();
                // For each flaw, one file lookup fetches the video and one query fetches its
                // detail rows, so the query count grows with the number of flaws; a video id that
                // no longer resolves is skipped.
                for (HsCctvFlaw flaw : flaws1) {
                    if (null != flaw.getVideoId()) {
                        HsFile file = hsFileService.getById(flaw.getVideoId());
                        if (null != file) {
                            paths.add(file.getAddress());
                        }
                    }
                    List<HsCctvFlawThin> thins = hsCctvFlawThinService.list(new LambdaQueryWrapper<HsCctvFlawThin>().eq(HsCctvFlawThin::getFlawId, flaw.getId()));
                    if (CollUtil.isNotEmpty(thins)) {
                        for (HsCctvFlawThin thin : thins) {
                            CctvFlawThinDTO thinDTO = new CctvFlawThinDTO();
                            BeanUtils.copyProperties(thin, thinDTO);
                            thinDTOS.add(thinDTO);
                        }
                    }
                }
                dto.setVideoPaths(paths);
                dto.setThinDTOList(thinDTOS);
                res.add(dto);
            }
        }
        return Result.success(res);
    }

    @Override
    public Result<List<CctvFlawThinDTO>> lastFlaws(String code) {
        // Flattens the detail rows of whatever flaws getLastButOne returns for the code into DTOs,
        // adding a file address when a detail's fileId resolves to a stored file. An empty mapper
        // result gives an empty list.
        List<CctvFlawThinDTO> res = new ArrayList<>();
        List<HsCctvFlaw> flaws = hsCctvFlawMapper.getLastButOne(code);
        if (CollUtil.isNotEmpty(flaws)) {
            for (HsCctvFlaw flaw : flaws) {
                List<HsCctvFlawThin> thins = hsCctvFlawThinService.list(new LambdaQueryWrapper<HsCctvFlawThin>().eq(HsCctvFlawThin::getFlawId, flaw.getId()));
                if (CollUtil.isNotEmpty(thins)) {
                    for (HsCctvFlawThin thin : thins) {
                        CctvFlawThinDTO dto = new CctvFlawThinDTO();
                        BeanUtils.copyProperties(thin, dto);
                        if (null != thin.getFileId()) {
                            HsFile file = hsFileService.getById(thin.getFileId());
                            if (null != file) {
                                dto.setFilePath(file.getAddress());
                            }
                        }
                        res.add(dto);
                    }
                }
            }
        }
        return Result.success(res);
    }

    @Override
    public Result<ManHoleConcatLinesDTO> manholeLines(String code) {
        // Describes a point and its connected lines: left lines end at the point and right lines
        // start from it. A missing point only leaves pointDetailDTO unset; the lines are still
        // looked up by the code.
        ManHoleConcatLinesDTO dto = new ManHoleConcatLinesDTO();
        HsPoint point = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, code));
        if (null != point) {
            HsPointDetailDTO detailDTO = new HsPointDetailDTO();
            BeanUtils.copyProperties(point, detailDTO);
            dto.setPointDetailDTO(detailDTO);
        }
        List<HsLine> leftLines = hsLineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getEndPoint, code));
        List<HsLineDetailDTO> leftLineDtos = new ArrayList<>();
        if (CollUtil.isNotEmpty(leftLines)) {
            for (HsLine line : leftLines) {
                HsLineDetailDTO detailDTO = new HsLineDetailDTO();
                BeanUtils.copyProperties(line, detailDTO);
                // lastFull is stored as a fraction and shown as a percentage, e.g. "0.734" times
                // 100 is 73.4, which is then passed to fixStringNumber with 0 digits.
                if (StringUtils.hasText(line.getLastFull())) {
                    detailDTO.setLastFull(DoubleUtils.fixStringNumber(Double.parseDouble(line.getLastFull()) * 100, 0));
                }
                leftLineDtos.add(detailDTO);
            }
        }
        // Incoming lines are ordered ascending by endDeep, the depth at the end that touches this
        // point; a null depth makes the comparator throw.
        leftLineDtos = leftLineDtos.stream().sorted(Comparator.comparing(HsLineDetailDTO::getEndDeep)).collect(Collectors.toList());
        dto.setLeftLines(leftLineDtos);
        List<HsLine> rightLines = hsLineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getStartPoint, code));
        List<HsLineDetailDTO> rightLineDtos = new ArrayList<>();
        if (CollUtil.isNotEmpty(rightLines)) {
            for (HsLine line : rightLines) {
                HsLineDetailDTO detailDTO = new HsLineDetailDTO();
                BeanUtils.copyProperties(line, detailDTO);
                if (StringUtils.hasText(line.getLastFull())) {
                    detailDTO.setLastFull(DoubleUtils.fixStringNumber(Double.parseDouble(line.getLastFull()) * 100, 0));
                }
                rightLineDtos.add(detailDTO);
            }
        }

        // Outgoing lines are ordered by startDeep, which for them is the depth at this point,
        // matching how incoming lines use endDeep.
        rightLineDtos = rightLineDtos.stream().sorted(Comparator.comparing(HsLineDetailDTO::getStartDeep)).collect(Collectors.toList());

        dto.setRightLines(rightLineDtos);

        return Result.success(dto);
    }

    @Override
    public Result<List<SiteStatusDTO>> getSiteStatus(Integer type, String name) {
        // Lists flow (1), level (2) or rain (3) stations as status DTOs, optionally filtered by a
        // name substring; any other type returns an empty list, and type must be non-null because
        // it is unboxed.
        List<SiteStatusDTO> dtos = new ArrayList<>();
        if (type == 1) {
            // Only a like condition is ever set on this update wrapper, and list uses it as the
            // where clause; a blank name leaves it empty so all stations of the type are returned.
            LambdaUpdateWrapper<HsWaterFlowStation> wrapper = new LambdaUpdateWrapper<>();
            if (StrUtil.isNotBlank(name)) {
                wrapper.like(HsWaterFlowStation::getName, name);
            }
            List<HsWaterFlowStation> stations = hsWaterFlowStationService.list(wrapper);
            for (HsWaterFlowStation station : stations) {
                SiteStatusDTO dto = new SiteStatusDTO();
                BeanUtils.copyProperties(station, dto);
                dtos.add(dto);
            }
        } else if (type == 2) {
            LambdaUpdateWrapper<HsWaterLevelStation> wrapper = new LambdaUpdateWrapper<>();
            if (StrUtil.isNotBlank(name)) {
                wrapper.like(HsWaterLevelStation::getName, name);
            }
            List<HsWaterLevelStation> stations = hsWaterLevelStationService.list(wrapper);
            for (HsWaterLevelStation station : stations) {
                SiteStatusDTO dto = new SiteStatusDTO();
                BeanUtils.copyProperties(station, dto);
                dtos.add(dto);
            }
        } else if (type == 3) {
            LambdaUpdateWrapper<HsRainStation> wrapper = new LambdaUpdateWrapper<>();
            if (StrUtil.isNotBlank(name)) {
                wrapper.like(HsRainStation::getName, name);
            }
            List<HsRainStation> stations = hsRainStationService.list(wrapper);
            for (HsRainStation station : stations) {
                SiteStatusDTO dto = new SiteStatusDTO();
                BeanUtils.copyProperties(station, dto);
                dtos.add(dto);
            }
        }

        return Result.success(dtos);
    }

    @Override
    public Result<ConcatRequestDTO> get3dConcatInfo(ConcatRequestDTO dto) {
        // Translates 2D map object ids into 3D object ids through the shared code: 2D rows are
        // loaded by id, their codes collected, and the 3D rows with those codes supply their SmID.
        // Points and lines are handled independently, and a list that is empty in the request, or
        // whose ids match no 2D row, stays unset in the result.
        ConcatRequestDTO res = new ConcatRequestDTO();
        if (CollUtil.isNotEmpty(dto.getPointSmIds())) {
            List<Net2dNode> point2ds = net2dNodeService.listByIds(dto.getPointSmIds());
            if (CollUtil.isNotEmpty(point2ds)) {
                List<String> codes = point2ds.stream().map(e -> e.getCode()).collect(Collectors.toList());
                List<WyPoint3d> point3ds = wyPoint3dService.list(new LambdaQueryWrapper<WyPoint3d>().in(WyPoint3d::getCode, codes));
                // The 3D ids follow the order of the query result, not of the requested ids, and a
                // code shared by several 3D rows contributes each of their ids.
                List<Integer> ids = point3ds.stream().map(e -> e.getSmID()).collect(Collectors.toList());
                res.setPointSmIds(ids);
            }
        }
        if (CollUtil.isNotEmpty(dto.getLineSmIds())) {
            List<Net2d> line2ds = net2dService.listByIds(dto.getLineSmIds());
            if (CollUtil.isNotEmpty(line2ds)) {
                List<String> codes = line2ds.stream().map(e -> e.getCode()).collect(Collectors.toList());
                List<WyLine3d> line3ds = wyLine3dService.list(new LambdaQueryWrapper<WyLine3d>().in(WyLine3d::getCode, codes));
                List<Integer> ids = line3ds.stream().map(e -> e.getSmID()).collect(Collectors.toList());
                res.setLineSmIds(ids);
            }
        }
        return Result.success(res);
    }

    @Override
    public Result lineHealth(String code) {
        HsLine line = hsLineService.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, code));
        if (null != line) {
            // 基础指标计算
            double basicValue = getBasicValue(line);
            // 社会环境计算
            double shehuiValue = 5.0;
            // 结构与功能状况
            double[] zk = getJieValue(line);
            // 结构分值
            double jiegouValue = zk[0] * 0.6;
            // 功能分值
            double gongnengValue = zk[1] * 0.2;
            // 实时数据
            double realData = getRealValue(line);
            // 巡检维修
            double xunValue = getXunValue(line);
            // 健康总分
            Double value = basicValue + shehuiValue + jiegouValue + gongnengValue + realData + xunValue;
            // Example: basic 4.29, social 5, structure 95 × 0.6 = 57, function 98 × 0.2 = 19.6,
            // real-time 3.75 and inspection 4.95 add up to 94.59, which is passed to
            // fixStringNumber with 0 digits.
            NameValueDTO nameValueDTO = new NameValueDTO();
            nameValueDTO.setValue(DoubleUtils.fixStringNumber(value, 0));
            return Result.success(nameValueDTO);
        }
        return Result.fail("没有这条管段");
    }

    @Override
    public Result getAllAvg() {
        // Falls back to 0 when healthValueAvg returns null, so the value passed on is always a
        // number.
        double health = Objects.requireNonNullElse(hsHealthValueMapper.healthValueAvg(), 0D);
        NameValueDTO dto = new NameValueDTO();
        dto.setValue(DoubleUtils.fixStringNumber(health, 0));
        return Result.success(dto);
    }

    @Override
    public Result<List<NameValueDTO>> getDrainWater() {
        // Buckets lines by their stored dataValue into five score bands and reports each band's
        // summed length divided by 1000. Only the top band has a closed upper end, so exactly 80
        // lands in "80-100分" and exactly 60 in "60-80分"; values below 0 or above 100 fall into no
        // band.
        List<NameValueDTO> res = new ArrayList<>();
        Map<String, List<HsLine>> textMap = new HashMap<>();
        textMap.put("80-100分", new ArrayList<>());
        textMap.put("60-80分", new ArrayList<>());
        textMap.put("40-60分", new ArrayList<>());
        textMap.put("20-40分", new ArrayList<>());
        textMap.put("0-20分", new ArrayList<>());

        List<HsHealthValue> values = hsHealthValueService.list();
        // Lines with no code are excluded before the code index is built; toMap throws
        // IllegalStateException if two lines share a code, and a health value whose line code is
        // not in the map adds nothing.
        Map<String, HsLine> codeMap = hsLineService.list().stream().filter(e -> StringUtils.hasText(e.getCode())).collect(Collectors.toMap(HsLine::getCode, Function.identity()));
        for (HsHealthValue value : values) {
            double v = value.getDataValue();
            if (v >= 80 && v <= 100) {
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("80-100分").add(codeMap.get(value.getLineCode()));
                }

            } else if (v >= 60 && v < 80) {
                //  60-80
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("60-80分").add(codeMap.get(value.getLineCode()));
                }
            } else if (v >= 40 && v < 60) {
                // 40 - 60
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("40-60分").add(codeMap.get(value.getLineCode()));
                }
            } else if (v >= 20 && v < 40) {
                // 20-40
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("20-40分").add(codeMap.get(value.getLineCode()));
                }
            } else if (v >= 0 && v < 20) {
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("0-20分").add(codeMap.get(value.getLineCode()));
                }
            }
        }
        // The bands live in a HashMap, so the order of the five entries in the result is not
        // fixed.
        for (String name : textMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(name);
            dto.setValue("0");
            double ll = textMap.get(name).stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            dto.setValue(DoubleUtils.fixStringNumber(ll / 1000, 2));
            res.add(dto);
        }

        return Result.success(res);
    }


    @Override
    public Result<List<NameValueDTO>> getTexture() {
        // Reports summed length divided by 1000 for every LineTextureEnum name, including names
        // with no lines; stored textures that match no enum name are ignored.
        List<NameValueDTO> res = new ArrayList<>();
        List<HsLine> lines = hsLineService.list(new LambdaQueryWrapper<HsLine>().isNotNull(HsLine::getLineTexture));
        Map<String, List<HsLine>> textMap = new HashMap<>();
        for (LineTextureEnum value : LineTextureEnum.values()) {
            textMap.put(value.getName(), new ArrayList<>());
        }
        for (HsLine line : lines) {
            if (textMap.containsKey(line.getLineTexture())) {
                textMap.get(line.getLineTexture()).add(line);
            }
        }
        for (String name : textMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(name);
            dto.setValue("0");
            double ll = textMap.get(name).stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            dto.setValue(DoubleUtils.fixStringNumber(ll / 1000, 2));
            res.add(dto);
        }

        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> getDs() {
        List<NameValueDTO> res = new ArrayList<>();
        List<HsLine> lines = hsLineService.list();
        Map<String, List<HsLine>> textMap = new HashMap<>();
        textMap.put("800mm以上", new ArrayList<>());
        textMap.put("600-800mm", new ArrayList<>());
        textMap.put("400-600mm", new ArrayList<>());
        textMap.put("300-400mm", new ArrayList<>());
        textMap.put("300mm以下", new ArrayList<>());

        for (HsLine line : lines) {
            String ds = line.getDs();
            // A blank ds counts as 400 and lands in "400-600mm". A rectangular size written with X
            // or × uses its smaller side, e.g. "600X400" gives 400, and a plain number is used as
            // is; any part that is not an integer makes parseInt throw and fails the whole call.
            int dsv = 400;
            if (StrUtil.isNotBlank(ds)) {
                if (ds.contains("X")) {
                    List<String> dss = Arrays.asList(ds.split("X"));
                    int ads = Integer.parseInt(dss.get(0));
                    int bds = Integer.parseInt(dss.get(1));
                    if (ads <= bds) {
                        dsv = ads;
                    } else if (ads > bds) {
                        dsv = bds;
                    }
                } else if (ds.contains("×")) {
                    List<String> dss = Arrays.asList(ds.split("×"));
                    int ads = Integer.parseInt(dss.get(0));
                    int bds = Integer.parseInt(dss.get(1));
                    if (ads <= bds) {
                        dsv = ads;
                    } else if (ads > bds) {
                        dsv = bds;
                    }
                } else {
                    dsv = Integer.parseInt(ds);
                }

            }

            // Bands are tested top down, so exactly 800 goes to "800mm以上", 600 to "600-800mm", 400
            // to "400-600mm" and 300 to "300-400mm".
            if (dsv >= 800) {
                textMap.get("800mm以上").add(line);
            } else if (dsv >= 600 && dsv <= 800) {
                textMap.get("600-800mm").add(line);
            } else if (dsv >= 400 && dsv < 600) {
                textMap.get("400-600mm").add(line);
            } else if (dsv >= 300 && dsv < 400) {
                textMap.get("300-400mm").add(line);
            } else if (dsv < 300) {
                textMap.get("300mm以下").add(line);
            }
        }

        for (String name : textMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(name);
            dto.setValue("0");
            double ll = textMap.get(name).stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            dto.setValue(DoubleUtils.fixStringNumber(ll / 1000, 2));
            res.add(dto);
        }
        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> getFlaw() {
        // Counts flaw detail rows by thinCode for every FlawThinNameEnum name, reporting 0 for
        // names with no rows; codes that match no name are not counted.
        List<NameValueDTO> res = new ArrayList<>();
        List<HsCctvFlawThin> thins = hsCctvFlawThinService.list();
        Map<String, List<HsCctvFlawThin>> textMap = new HashMap<>();
        for (FlawThinNameEnum value : FlawThinNameEnum.values()) {
            textMap.put(value.getName(), new ArrayList<>());
        }
        for (HsCctvFlawThin thin : thins) {
            if (textMap.containsKey(thin.getThinCode())) {
                textMap.get(thin.getThinCode()).add(thin);
            }
        }
        for (String name : textMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(name);
            dto.setValue(textMap.get(name).size() + "");
            res.add(dto);
        }

        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> getEventOrder() {
        // Counts events per EventTypeEnum value, labels each with the enum's description and
        // returns them by count, highest first. Events whose type is not in the enum are loaded
        // but not reported.
        List<NameValueDTO> res = new ArrayList<>();
        List<HsEvent> events = hsEventService.list();
        // groupingBy throws on an event with a null type.
        Map<Integer, List<HsEvent>> evMap = events.stream().collect(Collectors.groupingBy(HsEvent::getType));
        for (EventTypeEnum value : EventTypeEnum.values()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(value.getDesc());
            dto.setValue("0");
            if (evMap.containsKey(value.getType())) {
                dto.setValue(evMap.get(value.getType()).size() + "");
            }
            res.add(dto);
        }
        // Sorting ascending and then reversing gives descending counts; because the sort is
        // stable, types with equal counts end up in reverse enum order.
        res = res.stream().sorted(Comparator.comparingInt((NameValueDTO e) -> Integer.parseInt(e.getValue()))).collect(Collectors.toList());
        Collections.reverse(res);
        return Result.success(res);
    }

    @Override
    public Result<NameValueDTO> flawScore() {
        // Averages a rescaled mix of the stored structure, function and inspection values over all
        // health rows. Their weights 0.6, 0.2 and 0.05 add to 0.85, so each is divided by 0.85 to
        // make them add to 1, e.g. 90, 80 and 100 give (54 + 16 + 5) / 0.85 ≈ 88.2.
        List<HsHealthValue> values = hsHealthValueService.list();
        double sum = 0.0;
        for (HsHealthValue value : values) {
            sum += value.getJiegouValue() * 0.6 / 0.85 + value.getGongnengValue() * 0.2 / 0.85 + value.getXunValue() * 0.05 / 0.85;
        }

        // Dividing only when rows exist keeps an empty table at 0 instead of producing 0 / 0.
        if (CollUtil.isNotEmpty(values)) {
            sum /= values.size();
        }

        NameValueDTO dto = new NameValueDTO();
        dto.setValue(DoubleUtils.fixStringNumber(sum, 0));
        return Result.success(dto);
    }

    @Override
    public Result<NameValueDTO> drainWaterScore() {
        // Falls back to 0 when dataValueAvg returns null.
        double xiao = Objects.requireNonNullElse(hsHealthValueMapper.dataValueAvg(), 0D);
        NameValueDTO dto = new NameValueDTO();
        dto.setValue(DoubleUtils.fixStringNumber(xiao, 0));
        return Result.success(dto);
    }

    @Override
    public Result<NameValueDTO> enScore() {
        // Averages basic and social values with equal weight, since 0.05 / 0.1 is 0.5 for each;
        // basic 80 and social 100 give 90 for that row. With no rows the result stays 0.
        List<HsHealthValue> values = hsHealthValueService.list();
        double sum = 0.0;
        for (HsHealthValue value : values) {
            sum += value.getBasicValue() * 0.05 / 0.1 + value.getShehuiValue() * 0.05 / 0.1;

        }
        if (CollUtil.isNotEmpty(values)) {
            sum /= values.size();
        }
        NameValueDTO dto = new NameValueDTO();
        dto.setValue(DoubleUtils.fixStringNumber(sum, 0));

        return Result.success(dto);
    }

    @Override
    public Result<List<NameValueDTO>> enOtherScore() {
        List<NameValueDTO> res = new ArrayList<>();
        // Reports the average of five stored sub-scores across all health rows as named entries in
        // a fixed order. averagingDouble yields 0 for an empty table, so each entry shows 0 rather
        // than failing.
        List<HsHealthValue> healthValues = hsHealthValueService.list();
        NameValueDTO dto1 = new NameValueDTO();
        dto1.setName("管材得分");
        dto1.setValue("0");
        double one = healthValues.stream().collect(Collectors.averagingDouble(e -> e.getLineTextureValue()));
        dto1.setValue(DoubleUtils.fixStringNumber(one, 0));
        res.add(dto1);

        NameValueDTO dto2 = new NameValueDTO();
        dto2.setName("管龄得分");
        dto2.setValue("0");
        double two = healthValues.stream().collect(Collectors.averagingDouble(e -> e.getLineAgeValue()));
        dto2.setValue(DoubleUtils.fixStringNumber(two, 0));
        res.add(dto2);

        NameValueDTO dto3 = new NameValueDTO();
        dto3.setName("管径得分");
        dto3.setValue("0");
        double three = healthValues.stream().collect(Collectors.averagingDouble(e -> e.getLineDsValue()));
        dto3.setValue(DoubleUtils.fixStringNumber(three, 0));
        res.add(dto3);

        NameValueDTO dto4 = new NameValueDTO();
        dto4.setName("接口得分");
        dto4.setValue("0");
        double four = healthValues.stream().collect(Collectors.averagingDouble(e -> e.getLineJiekouValue()));
        dto4.setValue(DoubleUtils.fixStringNumber(four, 0));
        res.add(dto4);

        NameValueDTO dto5 = new NameValueDTO();
        dto5.setName("社会环境");
        dto5.setValue("0");
        double five = healthValues.stream().collect(Collectors.averagingDouble(e -> e.getShehuiValue()));
        dto5.setValue(DoubleUtils.fixStringNumber(five, 0));
        res.add(dto5);

        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> healthScore() {
        List<NameValueDTO> res = new ArrayList<>();
        // Buckets lines of net type "WS" by their stored healthValue into five grades and reports
        // summed length per grade divided by 1000. Exactly 90 counts in the first grade, 80 in the
        // second, 60 in the third and 50 in the fourth; values above 100 fall into no grade, while
        // every value below 50 lands in the last.
        Map<String, List<HsLine>> textMap = new HashMap<>();
        textMap.put("优秀(90-100分)", new ArrayList<>());
        textMap.put("良好(80-90分)", new ArrayList<>());
        textMap.put("一般(60-80分)", new ArrayList<>());
        textMap.put("较差(50-60分)", new ArrayList<>());
        textMap.put("差(50分以下)", new ArrayList<>());
        // Only id, code and lineLength are selected, which is all the code index and the length
        // sums below read.
        List<HsLine> lines = hsLineService.list(new LambdaQueryWrapper<HsLine>().
                select(HsLine::getId, HsLine::getCode, HsLine::getLineLength).
                eq(HsLine::getNetType, "WS"));
        List<HsHealthValue> values = hsHealthValueService.list();
        // toMap throws IllegalStateException if two selected lines share a code; health values for
        // lines outside this net type find no entry and are skipped.
        Map<String, HsLine> codeMap = lines.stream().collect(Collectors.toMap(HsLine::getCode, Function.identity()));
        for (HsHealthValue value : values) {
            double v = value.getHealthValue();
            if (v >= 90 && v <= 100) {
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("优秀(90-100分)").add(codeMap.get(value.getLineCode()));
                }

            } else if (v >= 80 && v < 90) {
                //  80-90
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("良好(80-90分)").add(codeMap.get(value.getLineCode()));
                }
            } else if (v >= 60 && v < 80) {
                // 60 - 80
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("一般(60-80分)").add(codeMap.get(value.getLineCode()));
                }
            } else if (v >= 50 && v < 60) {
                // 50-60
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("较差(50-60分)").add(codeMap.get(value.getLineCode()));
                }
            } else if (v < 50) {
                // 50以下
                if (codeMap.containsKey(value.getLineCode())) {
                    textMap.get("差(50分以下)").add(codeMap.get(value.getLineCode()));
                }
            }
        }
        for (String name : textMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(name);
            dto.setValue("0");
            double ll = textMap.get(name).stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            dto.setValue(DoubleUtils.fixStringNumber(ll / 1000, 2));
            res.add(dto);
        }

        return Result.success(res);
    }

    @Override
    public Result<List<LineDetailDTO>> detailByLastFull() {
        // Returns every line that has a lastFull value, ordered by that value from high to low and
        // then converted to a whole percentage.
        List<LineDetailDTO> lineDetailDTOS = new ArrayList<>();
        List<HsLine> lines = hsLineService.list().stream().filter(e -> StrUtil.isNotBlank(e.getLastFull())).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(lines)) {
            for (HsLine line : lines) {
                LineDetailDTO lineDetailDTO = new LineDetailDTO();
                BeanUtils.copyProperties(line, lineDetailDTO);
                lineDetailDTOS.add(lineDetailDTO);
            }
        }
        // The sort compares lastFull as text before conversion; for fractions written like "0.85"
        // and "0.9" text order matches numeric order, and the later change to percentages does not
        // reorder the list.
        List<LineDetailDTO> collect = lineDetailDTOS.stream().sorted(Comparator.comparing(LineDetailDTO::getLastFull).reversed()).collect(Collectors.toList());
        for (LineDetailDTO e : collect) {
            double z = Double.parseDouble(e.getLastFull());
            e.setLastFull(DoubleUtils.fixStringNumber(z * 100, 0));
        }
        return Result.success(collect);
    }

    @Override
    public Result<List<NameValueDTO>> getFull() {
        // Counts lines that have a lastFull value in four fullness bands after scaling the
        // fraction by 100, reported in HashMap order.
        List<NameValueDTO> res = new ArrayList<>();
        Map<String, List<String>> textMap = new HashMap<>();
        textMap.put(">90%", new ArrayList<>());
        textMap.put("90%-70%", new ArrayList<>());
        textMap.put("70%-50%", new ArrayList<>());
        textMap.put("<50%", new ArrayList<>());
        List<HsLine> lines = hsLineService.list().stream().filter(e -> StrUtil.isNotBlank(e.getLastFull())).collect(Collectors.toList());
        for (HsLine line : lines) {
            // Example: "0.75" becomes 75 and goes to "90%-70%"; a value that scales to exactly 90
            // also goes there, while exactly 70 or 50 goes to "70%-50%". The same boundaries are
            // used in getFullByLen, getFullMap and the three sedimentation band methods.
            double z = Double.parseDouble(line.getLastFull()) * 100;
            if (z > 90) {
                textMap.get(">90%").add(line.getCode());
            } else if (z > 70 && z <= 90) {
                textMap.get("90%-70%").add(line.getCode());
            } else if (z >= 50 && z <= 70) {
                textMap.get("70%-50%").add(line.getCode());
            } else if (z < 50) {
                textMap.get("<50%").add(line.getCode());
            }
        }
        for (Map.Entry<String, List<String>> entry : textMap.entrySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(entry.getKey());
            dto.setValue(entry.getValue().size() + "");
            res.add(dto);
        }
        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> getFullByLen() {
        // Uses the same bands as getFull but sums the raw lineLength strings of each band instead
        // of counting; these sums are not divided by 1000, and every line in a band must have a
        // parseable length or parseDouble throws.
        List<NameValueDTO> res = new ArrayList<>();
        Map<String, List<String>> textMap = new HashMap<>();
        textMap.put(">90%", new ArrayList<>());
        textMap.put("90%-70%", new ArrayList<>());
        textMap.put("70%-50%", new ArrayList<>());
        textMap.put("<50%", new ArrayList<>());
        List<HsLine> lines = hsLineService.list().stream().filter(e -> StrUtil.isNotBlank(e.getLastFull())).collect(Collectors.toList());
        for (HsLine line : lines) {
            double z = Double.parseDouble(line.getLastFull()) * 100;
            if (z > 90) {
                textMap.get(">90%").add(line.getLineLength());
            } else if (z > 70 && z <= 90) {
                textMap.get("90%-70%").add(line.getLineLength());
            } else if (z >= 50 && z <= 70) {
                textMap.get("70%-50%").add(line.getLineLength());
            } else if (z < 50) {
                textMap.get("<50%").add(line.getLineLength());
            }
        }
        for (Map.Entry<String, List<String>> entry : textMap.entrySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(entry.getKey());
            dto.setValue("0");
            double sum = 0;
            for (String length : entry.getValue()) {
                sum += Double.parseDouble(length);
            }
            dto.setValue(DoubleUtils.fixStringNumber(sum, 2) + "");
            res.add(dto);
        }
        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> getOverFull() {
        List<NameValueDTO> res = new ArrayList<>();
        Map<String, List<String>> textMap = new HashMap<>();
        // Keeps lines whose lastFull fraction exceeds 0.8 and counts them per road name, most
        // first. A null road name is a valid HashMap key, so such lines form one entry with a null
        // name.
        List<HsLine> lines = hsLineService.list().stream().filter(e -> StrUtil.isNotBlank(e.getLastFull()) && Double.parseDouble(e.getLastFull()) > 0.8).collect(Collectors.toList());
        for (HsLine line : lines) {

            if (!textMap.containsKey(line.getRoadName())) {
                textMap.put(line.getRoadName(), new ArrayList<>());
            }
            textMap.get(line.getRoadName()).add(line.getCode());
        }
        for (Map.Entry<String, List<String>> entry : textMap.entrySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(entry.getKey());
            dto.setValue(entry.getValue().size() + "");
            res.add(dto);
        }

        // comparingInt(...).reversed() orders by count descending; ties keep the HashMap iteration
        // order, which is unspecified.
        List<NameValueDTO> collect = res.stream().sorted(Comparator.comparingInt((NameValueDTO e) -> Integer.parseInt(e.getValue())).reversed()).collect(Collectors.toList());
        return Result.success(collect);
    }

    @Override
    public Result<Map<String, List<String>>> getFullMap() {
        // Returns the line codes in each fullness band rather than counts, using the same
        // boundaries as getFull; all four keys are present even when a band is empty.
        Map<String, List<String>> map = new HashMap<>();
        List<HsLine> lines = hsLineService.list().stream().filter(e -> StrUtil.isNotBlank(e.getLastFull())).collect(Collectors.toList());
        map.put(">90%", new ArrayList<>());
        map.put("90%-70%", new ArrayList<>());
        map.put("70%-50%", new ArrayList<>());
        map.put("<50%", new ArrayList<>());
        for (HsLine line : lines) {
            double z = Double.parseDouble(line.getLastFull()) * 100;
            if (z > 90) {
                map.get(">90%").add(line.getCode());
            } else if (z > 70 && z <= 90) {
                map.get("90%-70%").add(line.getCode());
            } else if (z >= 50 && z <= 70) {
                map.get("70%-50%").add(line.getCode());
            } else if (z < 50) {
                map.get("<50%").add(line.getCode());
            }

        }
        return Result.success(map);
    }

    @Override
    public Result<List<LineDetailDTO>> detailBySedimentation() {
        // Sedimentation is recomputed for every call; the sort compares the sedimentation strings
        // as text before they are turned into percentages, and the values it compares are already
        // capped at 1.
        List<LineDetailDTO> lineDetailDTOS = calculateSedimentation();
        List<LineDetailDTO> collect = lineDetailDTOS.stream().sorted(Comparator.comparing(LineDetailDTO::getSedimentation).reversed()).collect(Collectors.toList());
        for (LineDetailDTO e : collect) {
            // Example: a stored "0.19" becomes 19 after multiplying by 100 and formatting with 0
            // digits.
            double z = Double.parseDouble(e.getSedimentation());
            e.setSedimentation(DoubleUtils.fixStringNumber(z * 100, 0));
        }
        return Result.success(collect);
    }

    @Override
    public Result<List<NameValueDTO>> getSedimentation() {
        // Counts lines per sedimentation band from a fresh calculateSedimentation run; because
        // values are capped at 1, ">90%" holds ratios above 0.9 up to and including 1.
        List<NameValueDTO> res = new ArrayList<>();
        List<LineDetailDTO> lineDetailDTOS = calculateSedimentation();
        Map<String, List<String>> textMap = new HashMap<>();
        textMap.put(">90%", new ArrayList<>());
        textMap.put("90%-70%", new ArrayList<>());
        textMap.put("70%-50%", new ArrayList<>());
        textMap.put("<50%", new ArrayList<>());
        for (LineDetailDTO lineDetail : lineDetailDTOS) {
            double z = Double.parseDouble(lineDetail.getSedimentation()) * 100;
            if (z > 90) {
                textMap.get(">90%").add(lineDetail.getCode());
            } else if (z > 70 && z <= 90) {
                textMap.get("90%-70%").add(lineDetail.getCode());
            } else if (z >= 50 && z <= 70) {
                textMap.get("70%-50%").add(lineDetail.getCode());
            } else if (z < 50) {
                textMap.get("<50%").add(lineDetail.getCode());
            }
        }
        for (Map.Entry<String, List<String>> entry : textMap.entrySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(entry.getKey());
            dto.setValue(entry.getValue().size() + "");
            res.add(dto);
        }
        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> getSedimentationByLen() {
        // Sums the raw lineLength strings per sedimentation band, mirroring getFullByLen; these
        // sums are not divided by 1000.
        List<NameValueDTO> res = new ArrayList<>();
        List<LineDetailDTO> lineDetailDTOS = calculateSedimentation();
        Map<String, List<String>> textMap = new HashMap<>();
        textMap.put(">90%", new ArrayList<>());
        textMap.put("90%-70%", new ArrayList<>());
        textMap.put("70%-50%", new ArrayList<>());
        textMap.put("<50%", new ArrayList<>());
        for (LineDetailDTO lineDetail : lineDetailDTOS) {
            double z = Double.parseDouble(lineDetail.getSedimentation()) * 100;
            if (z > 90) {
                textMap.get(">90%").add(lineDetail.getLineLength());
            } else if (z > 70 && z <= 90) {
                textMap.get("90%-70%").add(lineDetail.getLineLength());
            } else if (z >= 50 && z <= 70) {
                textMap.get("70%-50%").add(lineDetail.getLineLength());
            } else if (z < 50) {
                textMap.get("<50%").add(lineDetail.getLineLength());
            }
        }
        for (Map.Entry<String, List<String>> entry : textMap.entrySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(entry.getKey());
            dto.setValue("0");
            double sum = 0;
            for (String length : entry.getValue()) {
                sum += Double.parseDouble(length);
            }
            dto.setValue(DoubleUtils.fixStringNumber(sum, 2) + "");
            res.add(dto);
        }
        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> getOverSedimentation() {
        List<NameValueDTO> res = new ArrayList<>();
        List<LineDetailDTO> lineDetailDTOS = calculateSedimentation();
        List<LineDetailDTO> collect1 = lineDetailDTOS.stream().filter(e -> Double.parseDouble(e.getSedimentation()) * 100 > 80).collect(Collectors.toList());
        HashMap<String, List<String>> textMap = new HashMap<>();
        for (LineDetailDTO lineDetail : collect1) {
            if (!textMap.containsKey(lineDetail.getRoadName())) {
                textMap.put(lineDetail.getRoadName(), new ArrayList<>());
            }
            textMap.get(lineDetail.getRoadName()).add(lineDetail.getCode());
        }
        for (Map.Entry<String, List<String>> entry : textMap.entrySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(entry.getKey());
            dto.setValue(entry.getValue().size() + "");
            res.add(dto);
        }

        List<NameValueDTO> collect = res.stream().sorted(Comparator.comparingInt((NameValueDTO e) -> Integer.parseInt(e.getValue())).reversed()).collect(Collectors.toList());
        return Result.success(collect);
    }

    @Override
    public Result<Map<String, List<String>>> getSedimentationMap() {
        // Returns the line codes in each sedimentation band using the same boundaries as
        // getSedimentation; all four keys are present even when a band is empty.
        Map<String, List<String>> map = new HashMap<>();
        List<LineDetailDTO> lineDetailDTOS = calculateSedimentation();
        map.put(">90%", new ArrayList<>());
        map.put("90%-70%", new ArrayList<>());
        map.put("70%-50%", new ArrayList<>());
        map.put("<50%", new ArrayList<>());
        for (LineDetailDTO lineDetail : lineDetailDTOS) {
            double z = Double.parseDouble(lineDetail.getSedimentation()) * 100;
            if (z > 90) {
                map.get(">90%").add(lineDetail.getCode());
            } else if (z > 70 && z <= 90) {
                map.get("90%-70%").add(lineDetail.getCode());
            } else if (z >= 50 && z <= 70) {
                map.get("70%-50%").add(lineDetail.getCode());
            } else if (z < 50) {
                map.get("<50%").add(lineDetail.getCode());
            }
        }

        return Result.success(map);
    }

    @Override
    public Result<List<LqDistrictInfo>> roadNetwork(String roadName) {
        // Lists non-deleted districts, narrowed to those whose districtName contains roadName when
        // roadName is not blank.
        LambdaQueryWrapper<LqDistrictInfo> query = new LambdaQueryWrapper<>();
        query.eq(LqDistrictInfo::getDeleted, 0);
        if (StrUtil.isNotBlank(roadName)) {
            query.like(LqDistrictInfo::getDistrictName, roadName);
        }
        return Result.success(districtInfoService.getBaseMapper().selectList(query));
    }

    @Override
    public Result<List<WaterLevelDetailDTO1>> realTimeInspectionWell(String stationName) {
        // Passes the station name straight to the mapper query and returns its rows unchanged.
        List<WaterLevelDetailDTO1> resultList = waterLevelStationMapper.realTimeInspectionWell(stationName);
        return Result.success(resultList);
    }

    @Override
    public Result getDistrictLineCount(Integer districtId) {
        // Looks up the non-deleted count row for the district; when none matches, the success
        // result wraps null.
        return Result.success(districtLineCountService.getBaseMapper().selectOne(new LambdaQueryWrapper<LqDistrictLineCount>().eq(LqDistrictLineCount::getDistrictId, districtId).eq(LqDistrictLineCount::getDeleted, 0)));
    }

    @Override
    public Result levelDistribution() {
        // Splits level stations into warning and normal counts: warnings are open, non-deleted
        // cycles with alarm type 2, and normal is the count of non-deleted stations with isOnline
        // 0 minus that number, e.g. 20 stations and 3 warnings give 17. The two counts come from
        // different tables and are subtracted as they are.
        LevelDistributionDTO levelDistributionDTO = new LevelDistributionDTO();

        Integer inWarningCount = hsFactorAlarmCycleRecordService.count(new LambdaQueryWrapper<HsFactorAlarmCycleRecord>().isNull(HsFactorAlarmCycleRecord::getEndTime).
                eq(HsFactorAlarmCycleRecord::getAlarmType, 2).
                eq(HsFactorAlarmCycleRecord::getDeleted, 0));

        Integer levelStationCount = hsWaterLevelStationService.count(new LambdaQueryWrapper<HsWaterLevelStation>().
                eq(HsWaterLevelStation::getDeleted, 0).
                eq(HsWaterLevelStation::getIsOnline, 0));

        levelDistributionDTO.setInWarningCount(inWarningCount);
        levelDistributionDTO.setNormalCount(levelStationCount - inWarningCount);

        return Result.success(levelDistributionDTO);
    }

    /**
     * 计算淤积度
     */
    public List<LineDetailDTO> calculateSedimentation() {
        // Computes a sedimentation ratio for every line that has a lastSpeed, from its depth
        // difference, length and speed, capped at 1 and stored as a string on a copy of the line's
        // fields. Start depth, end depth and length must all parse as doubles, or parseDouble
        // throws and the whole call fails.
        List<LineDetailDTO> lineDetailDTOS = new ArrayList<>();
        List<HsLine> lines = hsLineService.list().stream().filter(e -> StrUtil.isNotBlank(e.getLastSpeed())).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(lines)) {
            for (HsLine line : lines) {
                LineDetailDTO lineDetailDTO = new LineDetailDTO();
                BeanUtils.copyProperties(line, lineDetailDTO);
                // 起点埋深
                double startDeep = Double.parseDouble(line.getStartDeep());
                // 终点埋深
                double endDeep = Double.parseDouble(line.getEndDeep());
                // 长度
                double lineLength = Double.parseDouble(line.getLineLength());
                // 流速
                double lastSpeed = Double.parseDouble(line.getLastSpeed());
                //坡度角
                double slope = (Math.atan(-(startDeep - endDeep) / lineLength)) * 180 / Math.PI;
                // slope is the angle in degrees whose tangent is (endDeep - startDeep) / length,
                // and the ratio is |speed| / ((|slope| / 90) × 9.8 × length). Example: depths 2.0
                // and 2.5, length 50 and speed 0.6 give slope ≈ 0.573°, denominator ≈ 0.00637 ×
                // 9.8 × 50 ≈ 3.12 and ratio ≈ 0.19. A level line gives slope 0 and a division by
                // zero; with a non-zero speed that yields infinity, which the cap below turns into
                // 1.
                double sedimentation = Math.abs(lastSpeed) / ((Math.abs(slope) / 90) * 9.8 * lineLength);
                if (sedimentation > 1) {
                    sedimentation = 1;
                }
                lineDetailDTO.setSedimentation(DoubleUtils.fixStringNumber(sedimentation, 2));
                lineDetailDTOS.add(lineDetailDTO);
            }
        }
        return lineDetailDTOS;
    }

    private double getXunValue(HsLine line) {
        // Inspection score: starts at 100, loses 1.5 per level-0 and 2 per level-1 event targeting
        // the line with target type 0, and gains 2, 1.5 or 1 per task record of type 0, 1 or 3. It
        // is then clamped to 0–100 and weighted by 0.05; two level-0 events and one type-0 record
        // give 100 - 3 + 2 = 99, so 4.95.
        double score = 100.0;
        List<HsEventTarget> targets = hsEventTargetService.list(new LambdaQueryWrapper<HsEventTarget>().eq(HsEventTarget::getTargetType, 0).eq(HsEventTarget::getTargetCode, line.getCode()));
        if (CollUtil.isNotEmpty(targets)) {
            List<Integer> eids = targets.stream().map(e -> e.getEventId()).collect(Collectors.toList());
            List<HsEvent> events = hsEventService.listByIds(eids);
            for (HsEvent event : events) {
                if (null != event.getLevel()) {
                    if (event.getLevel() == 0) {
                        score -= 1.5;
                    } else if (event.getLevel() == 1) {
                        score -= 2;
                    }
                }
            }
        }

        // Task records are matched by the id of the road-line link row found for this line code,
        // not by the line itself; with no link row no bonus is added.
        HsRoadALine roadALine = hsRoadALineService.getOne(new LambdaQueryWrapper<HsRoadALine>().eq(HsRoadALine::getLineCode, line.getCode()));
        if (null != roadALine) {
            Integer rid = roadALine.getId();

            List<HsTaskExecuteRecord> records = hsTaskExecuteRecordService.list(new LambdaQueryWrapper<HsTaskExecuteRecord>().eq(HsTaskExecuteRecord::getTargetId, rid));
            if (CollUtil.isNotEmpty(records)) {
                for (HsTaskExecuteRecord record : records) {
                    if (null != record.getType()) {
                        if (record.getType() == 0) {
                            score += 2;
                        } else if (record.getType() == 1) {
                            score += 1.5;
                        } else if (record.getType() == 3) {
                            score += 1;
                        }
                    }
                }
            }
        }

        // Clamping is needed because bonuses can lift the score above 100 and many events can push
        // it below 0.
        if (score < 0) {
            score = 0;
        } else if (score > 100) {
            score = 100;
        }

        return score * 0.05;
    }

    private double getRealValue(HsLine line) {
        // Real-time score from the last fullness against the line's threshold, weighted by 0.05.
        // Below the threshold it is 100; otherwise the relative excess (real - threshold) /
        // threshold picks 85, 75, 60 or 50 at cut points 0.1, 0.3 and 0.6, so a fullness equal to
        // the threshold gives 85. Threshold 0.8 and fullness 0.9 give about 0.125, hence 75 and
        // 3.75; a blank value on either side keeps the default 75.
        double realD = 75.0;
        String fullThre = line.getFullThresholdValue();
        String realFull = line.getLastFull();
        if (StrUtil.isNotBlank(realFull) && StrUtil.isNotBlank(fullThre)) {
            double full = Double.parseDouble(fullThre);
            double real = Double.parseDouble(realFull);
            if (real < full) {
                realD = 100.0;
            } else {
                double rate = (real - full) / full;
                if (rate < 0.1) {
                    realD = 85.0;
                } else if (rate >= 0.1 && rate < 0.3) {
                    realD = 75.0;
                } else if (rate >= 0.3 && rate < 0.6) {
                    realD = 60.0;
                } else if (rate >= 0.6) {
                    realD = 50.0;
                }
            }
        }
        return realD * 0.05;
    }

    private double[] getJieValue(HsLine line) {
        // Returns {structure, function}, each starting at 100 and reduced per flaw detail row of
        // the line according to its thinCode and thinLevel, then floored at 0. If the line has no
        // flaws the array stays {0, 0}, so the caller gets the lowest score, not the highest.
        double[] zk = {0.0, 0.0};
        List<HsCctvFlaw> flaws = hsCctvFlawService.list(new LambdaQueryWrapper<HsCctvFlaw>().eq(HsCctvFlaw::getLineCode, line.getCode()));
        if (CollUtil.isNotEmpty(flaws)) {
            List<Integer> fids = flaws.stream().map(e -> e.getId()).collect(Collectors.toList());
            List<HsCctvFlawThin> thins = hsCctvFlawThinService.list(new LambdaQueryWrapper<HsCctvFlawThin>().in(HsCctvFlawThin::getFlawId, fids));
            double structure = 100.0;
            double function = 100.0;
            // thinCode must be non-null because equals is called on it; rows with a null level, a
            // level outside those listed, or a code in no group subtract nothing.
            for (HsCctvFlawThin thin : thins) {
                // 结构
                if (thin.getThinCode().equals(FlawThinNameEnum.PL.getName()) || thin.getThinCode().equals(FlawThinNameEnum.QF.getName())
                        || thin.getThinCode().equals(FlawThinNameEnum.CK.getName()) || thin.getThinCode().equals(FlawThinNameEnum.SL.getName())) {
                    // PL, QF, CK and SL take 0.5, 2, 5 or 10 from structure for levels 1 to 4; one
                    // PL row at level 3 alone leaves structure at 95.
                    if (null != thin.getThinLevel()) {
                        if (thin.getThinLevel() == 1) {
                            structure -= 0.5;
                        } else if (thin.getThinLevel() == 2) {
                            structure -= 2;
                        } else if (thin.getThinLevel() == 3) {
                            structure -= 5;
                        } else if (thin.getThinLevel() == 4) {
                            structure -= 10;
                        }
                    }

                }
                // BX takes 1, 2, 5 or 10 from structure for levels 1 to 4.
                if (thin.getThinCode().equals(FlawThinNameEnum.BX.getName())) {
                    if (null != thin.getThinLevel()) {
                        if (thin.getThinLevel() == 1) {
                            structure -= 1;
                        } else if (thin.getThinLevel() == 2) {
                            structure -= 2;
                        } else if (thin.getThinLevel() == 3) {
                            structure -= 5;
                        } else if (thin.getThinLevel() == 4) {
                            structure -= 10;
                        }
                    }

                }
                // TJ takes 1, 3, 5 or 10 from structure for levels 1 to 4.
                if (thin.getThinCode().equals(FlawThinNameEnum.TJ.getName())) {
                    if (null != thin.getThinLevel()) {
                        if (thin.getThinLevel() == 1) {
                            structure -= 1;
                        } else if (thin.getThinLevel() == 2) {
                            structure -= 3;
                        } else if (thin.getThinLevel() == 3) {
                            structure -= 5;
                        } else if (thin.getThinLevel() == 4) {
                            structure -= 10;
                        }
                    }

                }
                // AJ, CR and FS deduct only for levels 1 to 3, taking 0.5, 2 or 5; level 4 deducts
                // nothing for these codes.
                if (thin.getThinCode().equals(FlawThinNameEnum.AJ.getName()) || thin.getThinCode().equals(FlawThinNameEnum.CR.getName())
                        || thin.getThinCode().equals(FlawThinNameEnum.FS.getName())) {

                    if (null != thin.getThinLevel()) {
                        if (thin.getThinLevel() == 1) {
                            structure -= 0.5;
                        } else if (thin.getThinLevel() == 2) {
                            structure -= 2;
                        } else if (thin.getThinLevel() == 3) {
                            structure -= 5;
                        }
                    }
                }
                // TL deducts only for levels 1 and 2, taking 1 or 3.
                if (thin.getThinCode().equals(FlawThinNameEnum.TL.getName())) {
                    if (null != thin.getThinLevel()) {
                        if (thin.getThinLevel() == 1) {
                            structure -= 1;
                        } else if (thin.getThinLevel() == 2) {
                            structure -= 3;
                        }
                    }

                }
                // 功能
                if (thin.getThinCode().equals(FlawThinNameEnum.JG.getName()) || thin.getThinCode().equals(FlawThinNameEnum.CJ.getName())
                        || thin.getThinCode().equals(FlawThinNameEnum.SG.getName())) {
                    // Function deductions: JG, CJ and SG take 0.5, 2, 5 or 10 for levels 1 to 4,
                    // so one CJ row at level 2 leaves function at 98.
                    if (null != thin.getThinLevel()) {
                        if (thin.getThinLevel() == 1) {
                            function -= 0.5;
                        } else if (thin.getThinLevel() == 2) {
                            function -= 2;
                        } else if (thin.getThinLevel() == 3) {
                            function -= 5;
                        } else if (thin.getThinLevel() == 4) {
                            function -= 10;
                        }
                    }

                }
                // ZW takes 0.1, 2, 5 or 10 from function for levels 1 to 4.
                if (thin.getThinCode().equals(FlawThinNameEnum.ZW.getName())) {
                    if (null != thin.getThinLevel()) {
                        if (thin.getThinLevel() == 1) {
                            function -= 0.1;
                        } else if (thin.getThinLevel() == 2) {
                            function -= 2;
                        } else if (thin.getThinLevel() == 3) {
                            function -= 5;
                        } else if (thin.getThinLevel() == 4) {
                            function -= 10;
                        }
                    }

                }
                // CQ takes 1, 3, 5 or 10 from function for levels 1 to 4.
                if (thin.getThinCode().equals(FlawThinNameEnum.CQ.getName())) {
                    if (null != thin.getThinLevel()) {
                        if (thin.getThinLevel() == 1) {
                            function -= 1;
                        } else if (thin.getThinLevel() == 2) {
                            function -= 3;
                        } else if (thin.getThinLevel() == 3) {
                            function -= 5;
                        } else if (thin.getThinLevel() == 4) {
                            function -= 10;
                        }
                    }

                }
            }
            // The floors keep a heavily flawed line from contributing a negative part to
            // lineHealth.
            if (structure < 0) {
                structure = 0;
            }
            if (function < 0) {
                function = 0;
            }
            zk[0] = structure;
            zk[1] = function;
        }
        return zk;
    }

    /**
     * Basic score from diameter, material, age and a fixed joint term, weighted 0.175, 0.306 and
     * 0.283 plus a constant 23.6, then multiplied by 0.05, so the result is at most (17.5 + 30.6 +
     * 28.3 + 23.6) × 0.05 = 5.
     */
    private double getBasicValue(HsLine line) {
        // 基础评分
        double basicValue = 0;
        // 管径评分
        double basicDs = 0.0;
        // A blank ds keeps score 100, since the default ds of 400 is only banded inside the
        // branch; otherwise ds is parsed as in getDs (smaller side of an X or × pair) and banded
        // 100, 85, 75, 60 or 50 at 800, 600, 400 and 300.
        int score = 100;
        int ds = 400;
        if (StrUtil.isNotBlank(line.getDs())) {
            if (line.getDs().contains("X")) {
                List<String> dss = Arrays.asList(line.getDs().split("X"));
                int ads = Integer.parseInt(dss.get(0));
                int bds = Integer.parseInt(dss.get(1));
                if (ads <= bds) {
                    ds = ads;
                } else if (ads > bds) {
                    ds = bds;
                }
            } else if (line.getDs().contains("×")) {
                List<String> dss = Arrays.asList(line.getDs().split("×"));
                int ads = Integer.parseInt(dss.get(0));
                int bds = Integer.parseInt(dss.get(1));
                if (ads <= bds) {
                    ds = ads;
                } else if (ads > bds) {
                    ds = bds;
                }
            } else {
                ds = Integer.parseInt(line.getDs());
            }
            if (ds >= 800) {
                score = 100;
            } else if (ds < 800 && ds >= 600) {
                score = 85;
            } else if (ds < 600 && ds >= 400) {
                score = 75;
            } else if (ds < 400 && ds >= 300) {
                score = 60;
            } else if (ds < 300) {
                score = 50;
            }
        }
        basicDs = score * 0.175;
        double basicTexture = 0.0;
        // A blank material scores 85; a material in one of the listed groups scores 100, 85, 75 or
        // 60 by group, and any other material scores 50.
        int textureScore = 85;
        if (StrUtil.isNotBlank(line.getLineTexture())) {
            String texture = line.getLineTexture();
            if (texture.equals(LineTextureEnum.GANG_SU.getName())) {
                textureScore = 100;
            } else if (texture.equals(LineTextureEnum.PE.getName()) || texture.equals(LineTextureEnum.HDPE.getName()) || texture.equals(LineTextureEnum.PVC.getName())) {
                textureScore = 85;
            } else if (texture.equals(LineTextureEnum.GANG.getName()) || texture.equals(LineTextureEnum.ZHU_TIE.getName())) {
                textureScore = 75;
            } else if (texture.equals(LineTextureEnum.SHUI_NI.getName()) || texture.equals(LineTextureEnum.ZHUAN_HUN.getName()) || texture.equals(LineTextureEnum.TONG.getName())) {
                textureScore = 60;
            } else {
                textureScore = 50;
            }
        }
        basicTexture = textureScore * 0.306;
        //管龄
        double basicAge = 0.0;
        // A null age scores 75; otherwise under 5 scores 100, 5–9 scores 85, 10–19 scores 75,
        // 20–29 scores 60 and 30 or more scores 50.
        int ageScore = 75;
        if (null != line.getLineAge()) {
            Integer age = line.getLineAge();
            if (age < 5) {
                ageScore = 100;
            } else if (age >= 5 && age < 10) {
                ageScore = 85;
            } else if (age >= 10 && age < 20) {
                ageScore = 75;
            } else if (age >= 20 && age < 30) {
                ageScore = 60;
            } else if (age >= 30) {
                ageScore = 50;
            }
        }
        basicAge = ageScore * 0.283;
        // 接口
        double basicJiekou = 23.599999999999998;
        // Example: ds "600", the PE texture name and age 12 give 85 × 0.175 + 85 × 0.306 + 75 ×
        // 0.283 + 23.6 = 14.875 + 26.01 + 21.225 + 23.6 = 85.71, times 0.05 ≈ 4.29.
        basicValue = (basicDs + basicTexture + basicAge + basicJiekou) * 0.05;
        return basicValue;
    }

    /**
     * 获取点对象画像
     */
    private PointPortrayalDTO getPointPortryalDTO(String pointCode) {
        // Builds the portrait of one end point: copied point fields plus the first level station
        // and first flow station whose belongPointCode matches. Returns null when the code matches
        // no point, which linePortrayal passes through as a null end.
        PointPortrayalDTO dto = new PointPortrayalDTO();
        HsPoint point = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode));
        if (point == null) {
            return null;
        }
        BeanUtils.copyProperties(point, dto);
        //获取液位计
        List<HsWaterLevelStation> stations = hsWaterLevelStationService.list(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getBelongPointCode, point.getCode()));
        if (CollUtil.isNotEmpty(stations)) {
            HsWaterLevelStation station = stations.get(0);
            HsWaterLevelStationDetailDTO detailDTO = new HsWaterLevelStationDetailDTO();
            BeanUtils.copyProperties(station, detailDTO);
            dto.setLevelStationDetailDTO(detailDTO);
        }
        // 获取流量计
        List<HsWaterFlowStation> flowStations = hsWaterFlowStationService.list(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getBelongPointCode, point.getCode()));
        if (CollUtil.isNotEmpty(flowStations)) {
            HsWaterFlowStationDetailDTO flowDetailDTO = new HsWaterFlowStationDetailDTO();
            HsWaterFlowStation station = flowStations.get(0);
            BeanUtils.copyProperties(station, flowDetailDTO);
            dto.setFlowStationDetailDTO(flowDetailDTO);
        }
        return dto;
    }

    public List<RealAlarmDTO> dealManholeCover() {
        // Turns each open, non-deleted device alarm cycle with entity type 10 and alarm type 3
        // into a RealAlarmDTO for its manhole cover, newest first. Cycles whose cover id no longer
        // resolves are skipped.
        List<RealAlarmDTO> result = Lists.newArrayList();
        List<HsDeviceAlarmCycleRecord> deviceAlarmCycleRecords = deviceAlarmCycleRecordService
                .getBaseMapper()
                .selectList(new LambdaQueryWrapper<HsDeviceAlarmCycleRecord>()
                        .eq(HsDeviceAlarmCycleRecord::getEntityType, 10)
                        .eq(HsDeviceAlarmCycleRecord::getAlarmType, 3)
                        .isNull(HsDeviceAlarmCycleRecord::getEndTime)
                        .eq(HsDeviceAlarmCycleRecord::getDeleted, 0)
                );
        if (CollUtil.isNotEmpty(deviceAlarmCycleRecords)) {
            for (HsDeviceAlarmCycleRecord record : deviceAlarmCycleRecords) {
                ZgdManholeCover station = zgdManholeCoverService.getBaseMapper().selectById(record.getEntityId());
                if (station == null) {
                    continue;
                }
                RealAlarmDTO dto = new RealAlarmDTO();
                // The start time must be non-null, since it is formatted here and also converted
                // to the timestamp used for sorting.
                DateTimeFormatter sdfTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                String timeStr = sdfTime.format(record.getStartTime());

                // The content is the formatted start time, a comma, the cover name and a fixed
                // suffix; the entity type 6, event type 8 and station type 10 set below are
                // constants, not values read from the record.
                dto.setAlarmContent(timeStr + "," + station.getName() + "发生井盖异动预警。");

                dto.setEntityCode(station.getCode());
                dto.setEntityType(6);
                dto.setEvnetType(8);
                dto.setFactorAlarmType(MessageWarnTypeEnum.MANHOLE_COVER_ALERT.getType());
                dto.setFactorAlarmTypeName(MessageWarnTypeEnum.MANHOLE_COVER_ALERT.getTypeName());
                dto.setFactorDataTime(record.getStartTime());
                dto.setFactorDataTimeLong(TimeUtils.getTimestampOfDateTime(record.getStartTime()));
                dto.setFactorName(FactorEnum.MANHOLECOVERSTATE.getName());
                dto.setLocation(station.getLocation());
                dto.setStationCode(station.getCode());
                dto.setStationId(station.getId());
                dto.setStationName(station.getName());
                dto.setStationType(10);
                dto.setX(station.getX());
                dto.setY(station.getY());
                dto.setAlarmCycleId(record.getId());
                result.add(dto);
            }
        }
        // Sorted newest first so that a type-4 request in monitorAlarm, which returns this list
        // directly, gets the same order as the combined list.
        result = result.stream().filter(e -> e.getFactorDataTimeLong() != null).sorted(Comparator.comparing
                (RealAlarmDTO::getFactorDataTimeLong).reversed()).collect(Collectors.toList());
        return result;
    }
}
