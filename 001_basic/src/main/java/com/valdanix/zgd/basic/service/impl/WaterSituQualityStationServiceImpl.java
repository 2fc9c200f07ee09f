/*
 * Manages in-situ water quality monitors, each of which owns three companion records that share
 * its code: a water level station, a water quality station and a GIS row. Reads offer paged and
 * full lists filtered by code or name and online state, an Excel export, and per-station details
 * that add thresholds from the companion water quality station and the install point. Saves and
 * deletes keep the companions in step through that shared code, so a code change must go through
 * addOrUpdate, which finds companions by the old code. Uniqueness checks for code, name and
 * install point support form validation before a save.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.BindStationStateDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityDetailExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterSituQualityDetailDTO;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.entity.WaterSituQualityStation;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterLevelStationMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterQualityStationMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterSituQualityStationMapper;
import com.valdanix.zgd.basic.service.GisStationService;
import com.valdanix.zgd.basic.service.HsFactorAlarmCycleRecordService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.service.WaterSituQualityStationService;
import com.valdanix.zgd.common.api.Result;

import java.util.ArrayList;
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
 * 原位水质监测仪服务实现类
 *
 */
@Service
public class WaterSituQualityStationServiceImpl extends ServiceImpl<WaterSituQualityStationMapper, WaterSituQualityStation> implements WaterSituQualityStationService {

    @Resource
    private WaterSituQualityStationMapper waterSituQualityStationMapper;

    @Resource
    private WaterQualityStationService waterQualityStationService;

    @Resource
    private HsWaterLevelStationService waterLevelStationService;

    @Resource
    private GisStationService gisStationService;

    /**
     * Used in addOrUpdate to check that the install point exists and is not deleted.
     */
    @Resource
    private HsPointMapper pointMapper;

    @Resource
    private HsWaterLevelStationMapper waterLevelStationMapper;

    @Resource
    private WaterQualityStationMapper waterQualityStationMapper;

    @Resource
    private GisStationMapper gisStationMapper;

    /**
     * Used in the detail reads and in getBindStation to look up install points by code.
     */
    @Resource
    private HsPointService pointService;

    /**
     * Supplies open alarm cycles, which getList uses to derive alarm status.
     */
    @Resource
    private HsFactorAlarmCycleRecordService factorAlarmCycleRecordService;

    /**
     * Paged list through the mapper's own query, so columns carry the "s." table alias it expects;
     * all filters are ANDed with the not-deleted condition.
     */
    @Override
    public Result getAllByPage(Page page, String code, Boolean isOnline, String stationCode) {
        QueryWrapper<WaterSituQualityDetailDTO> wrapper = new QueryWrapper<>();
        wrapper.eq("s.is_deleted", 0);
        if (StrUtil.isNotBlank(code)) {
            // The nested and() wraps the code-or-name OR in parentheses, so the OR cannot bypass
            // the is_deleted filter.
            wrapper.and(e -> e.like("s.code", code).or().like("s.name", code));
        }
        if (null != isOnline) {
            wrapper.eq("s.is_online", isOnline);
        }
        if (StrUtil.isNotBlank(stationCode)) {
            // stationCode is a second fuzzy match on code only, applied on top of the code-or-name
            // filter when both are given.
            wrapper.like("s.code", stationCode);
        }
        IPage<WaterSituQualityDetailDTO> iPage = waterSituQualityStationMapper.getPage(page, wrapper);

        return Result.success(iPage);
    }

    /**
     * Builds the full list with a derived alarmStatus: 1 when online, 2 when offline with an open
     * alarm cycle, 3 when offline with none. Example: offline station "S1" with one alarm record
     * whose end time is null gets 2.
     */
    @Override
    public Result getList(String code, Boolean isOnline) {
        List<WaterSituQualityDetailDTO> detailDTOList = new ArrayList<>();
        QueryWrapper<WaterSituQualityStation> wrapper = new QueryWrapper<>();
        wrapper.eq("is_deleted", 0);
        if (StrUtil.isNotBlank(code)) {
            wrapper.and(e -> e.like("code", code).or().like("name", code));
        }
        if (null != isOnline) {
            wrapper.eq("is_online", isOnline);
        }
        // An alarm cycle with no end time is still open; all open cycles are read once and grouped
        // rather than queried per station.
        List<HsFactorAlarmCycleRecord> records = factorAlarmCycleRecordService.getBaseMapper().selectList(new LambdaQueryWrapper<HsFactorAlarmCycleRecord>().isNull(HsFactorAlarmCycleRecord::getEndTime));
        // Records with null or blank station codes are dropped first, since Collectors.groupingBy
        // rejects a null key.
        Map<String, List<HsFactorAlarmCycleRecord>> map = records.stream().filter(e->StringUtils.hasText(e.getStationCode())).collect(Collectors.groupingBy(HsFactorAlarmCycleRecord::getStationCode));
        List<WaterSituQualityStation> list = waterSituQualityStationMapper.selectList(wrapper);
        if (CollUtil.isNotEmpty(list)) {
            for (WaterSituQualityStation waterQualityStation : list) {
                WaterSituQualityDetailDTO waterQualityDetailDTO = new WaterSituQualityDetailDTO();
                BeanUtils.copyProperties(waterQualityStation, waterQualityDetailDTO);
                // Online state wins over alarms: an online station is 1 even if it has open alarm
                // cycles.
                if(waterQualityStation.getOnline()){
                    waterQualityDetailDTO.setAlarmStatus(1);
                }else if (CollectionUtil.isNotEmpty(map.get(waterQualityStation.getCode()))){
                    waterQualityDetailDTO.setAlarmStatus(2);
                }else {
                    waterQualityDetailDTO.setAlarmStatus(3);
                }
                detailDTOList.add(waterQualityDetailDTO);
            }
        }
        return Result.success(detailDTOList);
    }

    /**
     * Applies the same filters as getAllByPage, through lambda columns on the station table, and
     * writes every match to a workbook with default export parameters.
     */
    @Override
    public Workbook export(String code, Boolean isOnline, String stationCode) {
        LambdaQueryWrapper<WaterSituQualityStation> wrapper = new LambdaQueryWrapper<WaterSituQualityStation>()
                .eq(WaterSituQualityStation::getDeleted, 0);
        if (StrUtil.isNotBlank(code)) {
            wrapper.and(e -> e.like(WaterSituQualityStation::getCode, code).or().like(WaterSituQualityStation::getName, code));
        }

        if (null != isOnline) {
            wrapper.eq(WaterSituQualityStation::getOnline, isOnline);
        }
        if (StrUtil.isNotBlank(stationCode)) {
            wrapper.like(WaterSituQualityStation::getCode, stationCode);
        }
        List<WaterSituQualityStation> list = list(wrapper);

        List<WaterQualityDetailExportDTO> data = Lists.newArrayList();
        for (WaterSituQualityStation d : list) {
            WaterQualityDetailExportDTO dto = new WaterQualityDetailExportDTO();
            // Copies same-named properties only; export columns come from the annotations on
            // WaterQualityDetailExportDTO.
            BeanUtils.copyProperties(d, dto);
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterQualityDetailExportDTO.class, data);

        return workbook;
    }

    /**
     * Stations are loaded before removal because their codes are needed to find companions
     * afterwards. Blank codes are skipped; if no codes remain, only the stations themselves are
     * removed.
     */
    @Override
    public Result deleteByIds(List<Integer> ids) {
        List<WaterSituQualityStation> stations = baseMapper.selectBatchIds(ids);

        List<String> codes = stations.stream().filter(e -> StrUtil.isNotBlank(e.getCode())).map(e -> e.getCode()).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(codes)) {
            // Companion water quality, water level and GIS records sharing a code are removed
            // before the stations themselves. GIS rows are matched by code and the types of the
            // stations removed here.
            waterQualityStationService.remove(new LambdaQueryWrapper<WaterQualityStation>().in(WaterQualityStation::getCode, codes).eq(WaterQualityStation::getDeleted, 0));
            waterLevelStationService.remove(new LambdaQueryWrapper<HsWaterLevelStation>().in(HsWaterLevelStation::getCode, codes).eq(HsWaterLevelStation::getDeleted, 0));
            gisStationService.remove(new LambdaQueryWrapper<GisStation>().in(GisStation::getCode, codes).in(GisStation::getType, "原位水质监测仪", "液位站", "水质站"));

        }

        // Runs for every given id, including ids with no matching station or no code.
        removeByIds(ids);


        return Result.success("成功");
    }

    /**
     * Returns true when the code is taken by a record other than the one being edited. Example: id
     * 5 and a match with id 5 gives false; a match with id 7 gives true; with no id, any match
     * gives true.
     */
    @Override
    public Result judgeCode(String code, Integer id) {
        Boolean flag = false;
        // getOne in MyBatis-Plus throws by default when more than one row matches.
        WaterSituQualityStation count = this.getOne(new LambdaQueryWrapper<WaterSituQualityStation>().eq(WaterSituQualityStation::getCode, code));
        if (null != id) {
            if (null != count && !count.getId().equals(id)) {
                flag = true;
            }
        } else {
            if (null != count) {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    /**
     * Same rule as judgeCode, applied to the station name.
     */
    @Override
    public Result judgeName(String name, Integer id) {
        Boolean flag = false;
        WaterSituQualityStation count = this.getOne(new LambdaQueryWrapper<WaterSituQualityStation>().eq(WaterSituQualityStation::getName, name));
        if (null != id) {
            if (null != count && !count.getId().equals(id)) {
                flag = true;
            }
        } else {
            if (null != count) {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    /**
     * Same rule as judgeCode, applied to the install point code, so one point holds at most one
     * monitor.
     */
    @Override
    public Result judgeManHole(String code, Integer id) {
        Boolean flag = false;
        WaterSituQualityStation count = this.getOne(new LambdaQueryWrapper<WaterSituQualityStation>().eq(WaterSituQualityStation::getBelongPointCode, code));
        if (null != id) {
            if (null != count && !count.getId().equals(id)) {
                flag = true;
            }
        } else {
            if (null != count) {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    /**
     * Creates or updates a station and mirrors it into its companion water level station, water
     * quality station and GIS row. It rejects a duplicate code or name and an unknown install
     * point.
     */
    @Override
    public Result addOrUpdate(WaterSituQualityDetailDTO detailDTO) {
        if (detailDTO.getId() != null) {
            // On update, the station's own row is excluded, so keeping its current code and name
            // passes. Any other row with the same code or name fails.
            List<WaterSituQualityStation> exist = baseMapper.selectList(new LambdaQueryWrapper<WaterSituQualityStation>()
                    .ne(WaterSituQualityStation::getId, detailDTO.getId())
                    .and(e -> e.eq(WaterSituQualityStation::getCode, detailDTO.getCode()).or().eq(WaterSituQualityStation::getName, detailDTO.getName()))
            );
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        } else {
            // On insert, any existing row with the same code or name fails.
            List<WaterSituQualityStation> exist = baseMapper.selectList(new LambdaQueryWrapper<WaterSituQualityStation>()
                    .and(e -> e.eq(WaterSituQualityStation::getCode, detailDTO.getCode()).or().eq(WaterSituQualityStation::getName, detailDTO.getName()))
            );
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        }

        //验证安装窨井
        if(StringUtils.hasText(detailDTO.getBelongPointCode())){
            // A blank install point is allowed; a given one must match a non-deleted point.
            if (pointMapper.selectCount(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, detailDTO.getBelongPointCode()).eq(HsPoint::getDeleted, 0)).intValue() <= 0) {
                return Result.fail("安装窨井不存在");
            }
        }

        WaterSituQualityStation station = new WaterSituQualityStation();
        BeanUtils.copyProperties(detailDTO, station);

        if (null == detailDTO.getId()) {
            // New stations start online; updates keep whatever online value the DTO carries.
            station.setOnline(true);
        }
        if (null == detailDTO.getOrderField()) {
            // A default order value of 9999 is used when none is given.
            station.setOrderField(9999);
        }
        // Companions and the GIS row are found by the code before this save.
        WaterSituQualityStation old = null == detailDTO.getId() ? null : getById(detailDTO.getId());
        // On update the old code is used, so a renamed code still finds its companions. Example:
        // renaming code A to B looks up companions under A, then copies B into them. On insert the
        // new code is used.
        String oldCode = null == old ? station.getCode() : old.getCode();
        HsWaterLevelStation levelStation = waterLevelStationMapper.selectOne(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getCode, oldCode).eq(HsWaterLevelStation::getDeleted, 0));
        if (levelStation == null) {
            levelStation = new HsWaterLevelStation();
            BeanUtils.copyProperties(station, levelStation);
            levelStation.setIsOnline(station.getOnline());
            levelStation.setName(station.getName() + "(YW)");
            levelStation.setType(1);
            // The id is cleared after copying so the save inserts a new row instead of reusing the
            // station's id.
            levelStation.setId(null);
            waterLevelStationService.saveOrUpdate(levelStation);
        } else{
            // Keeps the companion's own id, since copyProperties overwrites it with the station's
            // id.
            Integer levelId = levelStation.getId();
            BeanUtils.copyProperties(station, levelStation);
            levelStation.setId(levelId);
            levelStation.setIsOnline(station.getOnline());
            levelStation.setName(station.getName() + "(YW)");
            // Type 1 is set on every save, so the companion's type stays fixed even if it was
            // changed elsewhere.
            levelStation.setType(1);
            waterLevelStationService.saveOrUpdate(levelStation) ;
        }
        WaterQualityStation qualityStation = waterQualityStationMapper.selectOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getCode, oldCode).eq(WaterQualityStation::getDeleted, 0));
        if (qualityStation == null) {
            qualityStation = new WaterQualityStation();
            BeanUtils.copyProperties(station, qualityStation);
            qualityStation.setOnline(station.getOnline());
            qualityStation.setName(station.getName() + "(SZ)");
            // The id is cleared here for the same reason as for the level companion.
            qualityStation.setId(null);
            waterQualityStationService.saveOrUpdate(qualityStation);
        } else {
            // Keeps the quality companion's own id for the same reason as for the level companion.
            Integer qualityStationId = qualityStation.getId();
            BeanUtils.copyProperties(station, qualityStation);
            qualityStation.setId(qualityStationId);
            qualityStation.setOnline(station.getOnline());
            qualityStation.setName(station.getName() + "(SZ)");
            waterQualityStationService.saveOrUpdate(qualityStation);
        }
        // The station itself is saved after both companions, still holding any new code from the
        // DTO.
        this.saveOrUpdate(station);


        //*******************保存Gis站点数据******************************************************
        String type = "原位水质监测仪";
        GisStation gisStation = new GisStation();
        // The GIS row is built from the DTO, so its online flag comes from the station, which
        // holds the defaulted value for new records.
        BeanUtils.copyProperties(detailDTO, gisStation);
        gisStation.setAddress(detailDTO.getLocation());
        gisStation.setType(type);
        gisStation.setIsOnline(station.getOnline());
        // The GIS row is matched by the old code and this monitor type, so GIS rows of other types
        // with the same code stay untouched.
        GisStation one = gisStationService.getOne(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, oldCode).eq(GisStation::getType, type));
        if (null == one) {
            gisStationService.save(gisStation);
        } else {
            gisStation.setId(one.getId());
            gisStationService.updateById(gisStation);
        }

        // The location is passed as WKT with x then y. Example: x 120.1 and y 30.2 give
        // "POINT(120.1 30.2)".
        String loc = "POINT(" + detailDTO.getX() + " " + detailDTO.getY() + ")";
        // This keys on the new code, so it must run after the GIS row above has been saved with
        // that code.
        gisStationMapper.updateGis(detailDTO.getCode(), loc);
        //*******************保存Gis站点数据******************************************************

        return Result.success(station);
    }

    /**
     * Starts from the station's fields and adds thresholds from the water quality companion with
     * the same code. Point threshold values are added too; a missing companion or point leaves
     * those fields unset without failing.
     */
    @Override
    public Result getDetail(Integer id) {
        WaterSituQualityDetailDTO detailDTO = new WaterSituQualityDetailDTO();
        WaterSituQualityStation station = this.getById(id);
        if (null == station) {
            return Result.fail("站点不存在");
        }
        BeanUtils.copyProperties(station, detailDTO);
        WaterQualityStation qualityStation = waterQualityStationMapper.selectOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getCode, station.getCode()).eq(WaterQualityStation::getDeleted, 0));
        WaterQualityThresholdDTO waterQualityThresholdDTO = qualityStation == null ? null : waterQualityStationMapper.queryWqThresHold(null,qualityStation.getId());
        if(waterQualityThresholdDTO!=null){
            // Copied after the station fields, so same-named threshold properties overwrite
            // station values.
            BeanUtils.copyProperties(waterQualityThresholdDTO, detailDTO);
        }
        HsPoint point = pointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, station.getBelongPointCode()));
        if(point != null){
            detailDTO.setLevelThresholdValue(point.getLevelThresholdValue());
            detailDTO.setFullAlertValue(point.getFullAlertValue());
        }

        return Result.success(detailDTO);
    }

    /**
     * Same merge as getDetail but looked up by code, and it fails when no install point matches
     * instead of returning partial data.
     */
    @Override
    public Result getDetailByCode(String code) {
        WaterSituQualityDetailDTO detailDTO = new WaterSituQualityDetailDTO();
        WaterSituQualityStation station = this.getOne(new LambdaQueryWrapper<WaterSituQualityStation>().eq(WaterSituQualityStation::getCode, code));
        if (null == station) {
            return Result.fail("站点不存在");
        }
        BeanUtils.copyProperties(station, detailDTO);
        WaterQualityStation qualityStation = waterQualityStationMapper.selectOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getCode, station.getCode()).eq(WaterQualityStation::getDeleted, 0));
        WaterQualityThresholdDTO waterQualityThresholdDTO = qualityStation == null ? null : waterQualityStationMapper.queryWqThresHold(null,qualityStation.getId());
        if(waterQualityThresholdDTO!=null){
            BeanUtils.copyProperties(waterQualityThresholdDTO, detailDTO);
        }
        HsPoint point = pointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, station.getBelongPointCode()));
        if(point == null){
            return Result.fail("无绑定管点");
        }
        detailDTO.setLevelThresholdValue(point.getLevelThresholdValue());
        detailDTO.setFullAlertValue(point.getFullAlertValue());
        return Result.success(detailDTO);
    }

    /**
     * Returns the install point codes of non-deleted stations, split by online state, counting
     * only codes that match an existing point. Both lists stay unset when nothing qualifies.
     */
    @Override
    public Result getBindStation() {
        BindStationStateDTO bindStationState = new BindStationStateDTO();
        List<WaterSituQualityStation> waterLevelStationList = getBaseMapper().selectList(new LambdaQueryWrapper<WaterSituQualityStation>().eq(WaterSituQualityStation::getDeleted,0));
        List<String> pointCodes = waterLevelStationList.stream().filter(e -> e.getBelongPointCode() != null).map(e -> e.getBelongPointCode()).collect(Collectors.toList());
        if(CollUtil.isNotEmpty(pointCodes)) {
            // Only codes present in the point table survive, so a station bound to an unknown code
            // is left out.
            List<HsPoint> pointList = pointService.getBaseMapper().selectList(new LambdaQueryWrapper<HsPoint>().in(HsPoint::getCode, pointCodes));
            List<String> pointCodesFilter = pointList.stream().filter(e -> e.getCode() != null).map(p -> p.getCode()).collect(Collectors.toList());
            if(CollUtil.isNotEmpty(pointCodesFilter)) {
                List<WaterSituQualityStation> waterLevelStationFilterList = getBaseMapper().selectList(
                        new LambdaQueryWrapper<WaterSituQualityStation>().in(WaterSituQualityStation::getBelongPointCode, pointCodesFilter)
                                .eq(WaterSituQualityStation::getDeleted, 0)
                );
                // A point is listed once per station bound to it, so a point shared by two online
                // stations appears twice.
                List<String> inLineList = waterLevelStationFilterList.stream().filter(e -> e.getOnline()).map(e -> e.getBelongPointCode()).collect(Collectors.toList());
                List<String> offLineList = waterLevelStationFilterList.stream().filter(e -> !e.getOnline()).map(e -> e.getBelongPointCode()).collect(Collectors.toList());
                bindStationState.setInLineList(inLineList);
                bindStationState.setOffLineList(offLineList);
            }
        }
        return Result.success(bindStationState);
    }
}
