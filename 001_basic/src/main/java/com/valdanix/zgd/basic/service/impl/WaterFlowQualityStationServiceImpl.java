/*
 * Manages combined flow-and-water-quality stations: paged listing and an Excel export with the
 * same filters, uniqueness checks, saving, deletion, detail views, alarm status, and per-district
 * figures. Each saved station is mirrored into a flow station, a water-quality station and a GIS
 * row. These mirrors are tied to the station only by its code. addOrUpdate finds the mirrors by
 * the code held before the save and rewrites them from the saved station. deleteByIds removes the
 * mirrors by code before it removes the stations. The district queries go the other way, from flow
 * stations back to combined stations by code.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.DistrictInfoDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterFlowDetailExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterFlowQualityDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterFlowQualityStationDetailAlarmDTO;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.WaterFlowQualityStation;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsLineMapper;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterFlowStationMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterFlowQualityStationMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterQualityStationMapper;
import com.valdanix.zgd.basic.service.GisStationService;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.basic.service.HsFactorAlarmCycleRecordService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.WaterFlowQualityStationService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;

import java.time.LocalDateTime;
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

@Service
public class WaterFlowQualityStationServiceImpl extends ServiceImpl<WaterFlowQualityStationMapper, WaterFlowQualityStation> implements WaterFlowQualityStationService {

    @Resource
    private WaterFlowQualityStationMapper waterFlowQualityStationMapper;
    @Resource
    private GisStationService gisStationService;
    @Resource
    private GisStationMapper gisStationMapper;
    @Resource
    private HsPointMapper pointMapper;
    @Resource
    private HsLineMapper lineMapper;
    /**
     * Flow stations are read through this mapper (selectOne, getDistrictInfo) and written through
     * waterFlowStationService (saveOrUpdate, remove).
     */
    @Resource
    private HsWaterFlowStationMapper waterFlowStationMapper;
    @Resource
    private HsWaterFlowStationService waterFlowStationService;
    @Resource
    private WaterQualityStationService waterQualityStationService;
    @Resource
    private WaterQualityStationMapper waterQualityStationMapper;
    @Resource
    private HsWaterFlowRealDataService waterFlowRealDataService;
    @Resource
    private HsLineService lineService;
    @Resource
    private HsFactorAlarmCycleRecordService factorAlarmCycleRecordService;
    @Resource
    private HsDistrictService districtService;


    /**
     * Builds the filter and hands it to the mapper's own getPage query. A null isOnline or blank
     * text argument adds no condition. With code "A1" and stationCode "B", only non-deleted rows
     * whose name or code contains "A1" and whose code contains "B" are returned, ordered by
     * orderField ascending.
     */
    @Override
    public Result getAllByPage(Page page, String code, Boolean isOnline, String stationCode) {
        LambdaQueryWrapper<WaterFlowQualityStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(WaterFlowQualityStation::getOrderField).eq(WaterFlowQualityStation::getDeleted, 0);
        if (StrUtil.isNotBlank(code)) {
            // Wrapping the name-or-code match in and() keeps the OR in parentheses, so it cannot
            // bypass the deleted condition.
            wrapper.and(e -> e.like(WaterFlowQualityStation::getName, code).or().like(WaterFlowQualityStation::getCode, code));
        }
        if (null != isOnline) {
            wrapper.eq(WaterFlowQualityStation::getOnline, isOnline);
        }
        if (StrUtil.isNotBlank(stationCode)) {
            wrapper.like(WaterFlowQualityStation::getCode, stationCode);
        }
        IPage<WaterFlowQualityStation> iPage = waterFlowQualityStationMapper.getPage(page, wrapper);
        return Result.success(iPage);
    }

    /**
     * Stations are loaded first because their codes are needed to find the mirror rows. Stations
     * with a blank code have no mirrors removed. Ids that match no row add nothing.
     */
    @Override
    public Result deleteByIds(List<Integer> ids) {
        List<WaterFlowQualityStation> stations = baseMapper.selectBatchIds(ids);
        List<String> codes = stations.stream().filter(e -> StrUtil.isNotBlank(e.getCode())).map(e -> e.getCode()).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(codes)) {
            // Only mirror rows with deleted = 0 are matched.
            waterQualityStationService.remove(new LambdaQueryWrapper<WaterQualityStation>().in(WaterQualityStation::getCode, codes).eq(WaterQualityStation::getDeleted, 0));
            waterFlowStationService.remove(new LambdaQueryWrapper<HsWaterFlowStation>().in(HsWaterFlowStation::getCode, codes).eq(HsWaterFlowStation::getDeleted, 0));
            // GIS rows are matched by code and the types of the stations removed here.
            gisStationService.remove(new LambdaQueryWrapper<GisStation>().in(GisStation::getCode, codes).in(GisStation::getType, "流量水质一体监测仪", "流量站", "水质站"));

        }
        // The stations themselves are removed only after their mirrors, and this runs even when no
        // codes were found.
        this.removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * Returns true when the code is already taken by another station. getOne expects at most one
     * matching row. For example, if station 5 holds code "S01", then ("S01", 5) gives false,
     * ("S01", 7) gives true and ("S01", null) gives true. A null id means a new station, so any
     * match counts.
     */
    @Override
    public Result judgeCode(String code, Integer id) {
        Boolean flag = false;
        WaterFlowQualityStation count = this.getOne(new LambdaQueryWrapper<WaterFlowQualityStation>().eq(WaterFlowQualityStation::getCode, code));
        if(null != id) {
            if(null != count && !count.getId().equals(id)) {
                flag = true;
            }
        }else {
            if(null != count) {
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
        WaterFlowQualityStation count = this.getOne(new LambdaQueryWrapper<WaterFlowQualityStation>().eq(WaterFlowQualityStation::getName, name));
        if(null != id) {
            if(null != count && !count.getId().equals(id)) {
                flag = true;
            }
        }else {
            if(null != count) {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    /**
     * Same rule as judgeCode, applied to the installation point code, so one point holds at most
     * one station as far as this check goes.
     */
    @Override
    public Result judgeManHole(String code, Integer id) {
        Boolean flag = false;
        WaterFlowQualityStation count = this.getOne(new LambdaQueryWrapper<WaterFlowQualityStation>().eq(WaterFlowQualityStation::getBelongPointCode, code));
        if(null != id) {
            if(null != count && !count.getId().equals(id)) {
                flag = true;
            }
        }else {
            if(null != count) {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    /**
     * Same rule as judgeCode, applied to the installation line code.
     */
    @Override
    public Result judgeLine(String code, Integer id) {
        Boolean flag = false;
        WaterFlowQualityStation count = this.getOne(new LambdaQueryWrapper<WaterFlowQualityStation>().eq(WaterFlowQualityStation::getBelongLineCode, code));
        if(null != id) {
            if(null != count && !count.getId().equals(id)) {
                flag = true;
            }
        }else {
            if(null != count) {
                flag = true;
            }
        }
        return Result.success(flag);
    }




    @Override
    public Result addOrUpdate(WaterFlowQualityDetailDTO detailDTO) {
        // On update, the station's own row is excluded. Another row matching either the code or
        // the name is enough to fail.
        if(detailDTO.getId() != null) {
            List<WaterFlowQualityStation> exist = baseMapper.selectList(new LambdaQueryWrapper<WaterFlowQualityStation>()
                    .ne(WaterFlowQualityStation::getId, detailDTO.getId())
                    .and(e->e.eq(WaterFlowQualityStation::getCode, detailDTO.getCode()).or().eq(WaterFlowQualityStation::getName, detailDTO.getName())));
            if(CollectionUtil.isNotEmpty(exist)){
                return Result.fail("编号或名称已存在");
            }
        }else {
            // On create, any row with the same code or name fails the save.
            List<WaterFlowQualityStation> exist = baseMapper.selectList(new LambdaQueryWrapper<WaterFlowQualityStation>()
                    .and(e->e.eq(WaterFlowQualityStation::getCode, detailDTO.getCode()).or().eq(WaterFlowQualityStation::getName, detailDTO.getName())));
            if(CollectionUtil.isNotEmpty(exist)){
                return Result.fail("编号或名称已存在");
            }
        }
        // The point and line codes are optional. When given, each must exist among non-deleted
        // points or lines before anything is written.
        if(StringUtils.hasText(detailDTO.getBelongPointCode())){
            if(pointMapper.selectCount(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, detailDTO.getBelongPointCode()).eq(HsPoint::getDeleted, 0))<=0){
                return Result.fail("安装窨井不存在");
            }
        }
        if(StringUtils.hasText(detailDTO.getBelongLineCode())){
            if(lineMapper.selectCount(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, detailDTO.getBelongLineCode()).eq(HsLine::getDeleted, 0))<=0){
                return Result.fail("安装管段不存在");
            }
        }
        WaterFlowQualityStation station = new WaterFlowQualityStation();
        BeanUtils.copyProperties(detailDTO, station);
        // New stations start online. On update, the online value comes from the DTO as copied.
        if(null == detailDTO.getId()) {
            station.setOnline(true);
        }
        // Stations saved without an order value get 9999, which puts them after those with smaller
        // values in the ascending lists.
        if(null == detailDTO.getOrderField()) {
            station.setOrderField(9999);
        }
        // The previous row is read before saveOrUpdate because the save overwrites the code. For
        // example, renaming "S01" to "S02" gives mirrorCode "S01", so the existing mirrors are
        // still found and then rewritten with "S02". For a new station, the mirror code is simply
        // the new code.
        WaterFlowQualityStation previous = null == detailDTO.getId() ? null : this.getById(detailDTO.getId());
        String mirrorCode = null == previous ? station.getCode() : previous.getCode();
        this.saveOrUpdate(station);
        //流量的
        HsWaterFlowStation flowStation=waterFlowStationMapper.selectOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getCode,mirrorCode).eq(HsWaterFlowStation::getDeleted,0));
        // When no flow mirror exists, one is built from the saved station. Its name gets the
        // "(LL)" suffix and the station's online flag is stored as isOnline.
        if(flowStation==null){
            flowStation=new HsWaterFlowStation();
            BeanUtils.copyProperties(station,flowStation);
            flowStation.setIsOnline(station.getOnline());
            flowStation.setName(station.getName()+"(LL)");
            // copyProperties also copied the combined station's id, so it is cleared here to make
            // the save insert a new flow row.
            flowStation.setId(null);
            waterFlowStationService.saveOrUpdate(flowStation);
        }else{
            // The flow row's own id is kept aside because copyProperties overwrites it with the
            // station's id. For example, flow row 12 would otherwise become id 3 and overwrite a
            // different flow station.
            Integer flowId=flowStation.getId();
            BeanUtils.copyProperties(station,flowStation);
            flowStation.setId(flowId);
            flowStation.setIsOnline(station.getOnline());
            flowStation.setName(station.getName()+"(LL)");
            waterFlowStationService.saveOrUpdate(flowStation);
        }
        //水质的
        WaterQualityStation qualityStation=waterQualityStationMapper.selectOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getCode,mirrorCode).eq(WaterQualityStation::getDeleted,0));
        // The water-quality mirror follows the same insert-or-update steps as the flow mirror,
        // with the "(SZ)" name suffix.
        if(qualityStation==null){
            qualityStation=new WaterQualityStation();
            BeanUtils.copyProperties(station,qualityStation);
            qualityStation.setOnline(station.getOnline());
            qualityStation.setName(station.getName()+"(SZ)");
            qualityStation.setId(null);
            waterQualityStationService.saveOrUpdate(qualityStation);
        }else{
            // The id is restored for the same reason as the flow row's id above.
            Integer qualityStationId=qualityStation.getId();
            BeanUtils.copyProperties(station,qualityStation);
            qualityStation.setId(qualityStationId);
            qualityStation.setOnline(station.getOnline());
            qualityStation.setName(station.getName()+"(SZ)");
            waterQualityStationService.saveOrUpdate(qualityStation);
        }
        //gis
        String type = "流量水质一体监测仪";
        // The GIS row is filled from the DTO, not from the saved station, so only the online flag
        // set at 264 carries the defaults applied above. The address comes from the DTO's
        // location.
        GisStation gisStation = new GisStation();
        BeanUtils.copyProperties(detailDTO, gisStation);
        gisStation.setAddress(detailDTO.getLocation());
        gisStation.setType(type);
        gisStation.setIsOnline(station.getOnline());
        // The GIS row is matched by the code before this save and the type, so a GIS row of another
        // type with the same code is left alone.
        GisStation one = gisStationService.getOne(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, mirrorCode).eq(GisStation::getType, type));
        // A new GIS row is inserted when none matched. Otherwise the matched row's id is reused so
        // updateById overwrites it.
        if (null == one) {
            gisStationService.save(gisStation);
        } else {
            gisStation.setId(one.getId());
            gisStationService.updateById(gisStation);
        }

        // Builds WKT with x first and y second, for example x 120.1 and y 30.2 give "POINT(120.1
        // 30.2)". The geometry is written by the new code, which the GIS row already carries after
        // the save above.
        String loc = "POINT(" + detailDTO.getX() + " " + detailDTO.getY() + ")";
        gisStationMapper.updateGis(detailDTO.getCode(), loc);
        return Result.success(station);
    }

    /**
     * Returns the stored station with its latest readings rescaled. lastFlow is parsed, made
     * positive and divided by 1000, so "-2500" becomes 2.5 before DoubleUtils.fixStringNumber
     * formats it with 5. lastSpeed is only made positive and formatted with 3. A non-numeric
     * stored string makes parseDouble throw NumberFormatException.
     */
    @Override
    public Result getDetail(Integer id) {
        WaterFlowQualityDetailDTO detailDTO = new WaterFlowQualityDetailDTO();
        WaterFlowQualityStation station = this.getById(id);
        if(station == null) {
            return Result.fail("站点不存在");
        }
        BeanUtils.copyProperties(station, detailDTO);
        if(StrUtil.isNotBlank(station.getLastFlow())) {
            detailDTO.setLastFlow(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(station.getLastFlow()) / 1000), 5));
        }
        if(StrUtil.isNotBlank(station.getLastSpeed())) {
            detailDTO.setLastSpeed(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(station.getLastSpeed())), 3));
        }
        return Result.success(detailDTO);
    }

    /**
     * Finds the station by code and adds live figures and alarm limits. todayFlow is set only when
     * a non-deleted flow mirror with the same code exists.
     */
    @Override
    public Result getDetailByCode(String code) {
        WaterFlowQualityDetailDTO detailDTO = new WaterFlowQualityDetailDTO();
        WaterFlowQualityStation station = this.getOne(new LambdaQueryWrapper<WaterFlowQualityStation>().eq(WaterFlowQualityStation::getCode,code));
        if(station == null) {
            return Result.fail("站点不存在");
        }
        HsWaterFlowStation flowStation=waterFlowStationMapper.selectOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getCode,code).eq(HsWaterFlowStation::getDeleted,0));
        BeanUtils.copyProperties(station, detailDTO);
        if(station!=null&&flowStation!=null){
            // Sums the flow readings of the flow mirror whose data time falls in the 24 hours
            // before now. Readings with a null flow are skipped, and an empty window gives 0.0.
            List<HsWaterFlowRealData> realdatas=waterFlowRealDataService.list(new LambdaQueryWrapper<HsWaterFlowRealData>()
                    .eq(HsWaterFlowRealData::getStationId,flowStation.getId())
                    .between(HsWaterFlowRealData::getDataTime,LocalDateTime.now().plusHours(-24), LocalDateTime.now())
                    .eq(HsWaterFlowRealData::getDeleted,0)
            );
            Double sumFlow=realdatas.stream().filter(e->e.getFlow()!=null).collect(Collectors.summingDouble(e->Double.valueOf(e.getFlow())));
            detailDTO.setTodayFlow(sumFlow);
        }
        // A line code that no longer matches a non-deleted line fails the whole call, even though
        // the station itself was found.
        if(StringUtils.hasText(station.getBelongLineCode())){
            HsLine line=lineService.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode,station.getBelongLineCode()).eq(HsLine::getDeleted,0));
            if(line==null){
                return Result.fail("无对应管线");
            }
            detailDTO.setFlowAlarmValue(line.getFlowThresholdValue());
        }
        // A point code that no longer matches a non-deleted point also fails the call. Otherwise
        // the point's COD and turbidity lower and upper limits are copied into the detail.
        if(StringUtils.hasText(station.getBelongPointCode())){
            HsPoint point=pointMapper.selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode,station.getBelongPointCode()).eq(HsPoint::getDeleted,0));
            if(point==null){
                return Result.fail("无对应窨井");
            }
            detailDTO.setCodAlarmLimit(point.getCodLowerLimit());
            detailDTO.setCodAlarmUpper(point.getCodUpperLimit());
            detailDTO.setTurbidityAlarmLimit(point.getTurbidityLowerLimit());
            detailDTO.setTurbidityAlarmUpper(point.getTurbidityUpperLimit());
        }
        // Unlike getDetail, lastFlow is not divided by 1000 here, so "-2500" becomes 2500 before
        // formatting.
        if(StringUtils.hasText(station.getLastFlow())) {
            detailDTO.setLastFlow(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(station.getLastFlow())), 5));
        }
        if(StringUtils.hasText(station.getLastSpeed())) {
            detailDTO.setLastSpeed(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(station.getLastSpeed())), 3));
        }
        return Result.success(detailDTO);
    }

    /**
     * Applies the same filters and order as getAllByPage but without paging. Each matching station
     * is copied into the export DTO and written with easypoi's default ExportParams. Changing one
     * filter here without the other makes the export differ from the list page.
     */
    @Override
    public Workbook exportWaterFlow(String code, Boolean isOnline, String stationCode) {
        LambdaQueryWrapper<WaterFlowQualityStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(WaterFlowQualityStation::getOrderField).eq(WaterFlowQualityStation::getDeleted, 0);
        if (StrUtil.isNotBlank(code)) {
            wrapper.and(e -> e.like(WaterFlowQualityStation::getName, code).or().like(WaterFlowQualityStation::getCode, code));
        }
        if (null != isOnline) {
            wrapper.eq(WaterFlowQualityStation::getOnline, isOnline);
        }
        if (StrUtil.isNotBlank(stationCode)) {
            wrapper.like(WaterFlowQualityStation::getCode, stationCode);
        }
        List<WaterFlowQualityStation> stations = this.list(wrapper);
        List<WaterFlowDetailExportDTO> detailDTOS = new ArrayList<>();
        stations.forEach(a->{
            WaterFlowDetailExportDTO dto = new WaterFlowDetailExportDTO();
            BeanUtils.copyProperties(a, dto);
            detailDTOS.add(dto);
        });
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterFlowDetailExportDTO.class, detailDTOS);
        return workbook;
    }

    /**
     * Open alarm cycles are those with a null end time. They are grouped by station code, and
     * records with a blank code are dropped.
     */
    @Override
    public Result getList() {
        List<WaterFlowQualityStationDetailAlarmDTO> result= Lists.newArrayList();
        List<WaterFlowQualityStation> list=this.list();
        List<HsFactorAlarmCycleRecord> records= factorAlarmCycleRecordService.getBaseMapper().selectList(new LambdaQueryWrapper<HsFactorAlarmCycleRecord>().isNull(HsFactorAlarmCycleRecord::getEndTime));
        Map<String,List<HsFactorAlarmCycleRecord>> map= records.stream().filter(e->StringUtils.hasText(e.getStationCode())).collect(Collectors.groupingBy(HsFactorAlarmCycleRecord::getStationCode));
        for (WaterFlowQualityStation dto:list){
            WaterFlowQualityStationDetailAlarmDTO dtos=new WaterFlowQualityStationDetailAlarmDTO();
            BeanUtils.copyProperties(dto,dtos);
            // Online is checked first, so an online station reports 1 even with an open alarm.
            // Offline stations report 2 when their code has an open alarm and 3 otherwise.
            if(dto.getOnline()){
                dtos.setAlarmStatus(1);
            }else if(CollectionUtil.isNotEmpty(map.get(dto.getCode()))){
                dtos.setAlarmStatus(2);
            }else{
                dtos.setAlarmStatus(3);
            }
            result.add(dtos);
        }
        return Result.success(result);
    }

    /**
     * Returns one entry per district, in list order, and fails only when there are no districts at
     * all. A district with no flow stations, no usable codes, or no combined stations under those
     * codes gets an entry holding just its name.
     */
    @Override
    public Result getLastDataByDistrictName(Long startTime, Long endTime) {
        List<DistrictInfoDTO> result= Lists.newArrayList();
        List<HsDistrict> districts=districtService.list();
        if(CollectionUtil.isEmpty(districts)){
            return Result.fail("行政区域不存在");
        }
        for(HsDistrict district:districts){
            List<HsWaterFlowStation> stations=waterFlowStationService.getBaseMapper().selectList(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getBelongDistrict,district.getId()));
            if(CollectionUtil.isEmpty(stations)){
                DistrictInfoDTO noData=new DistrictInfoDTO();
                noData.setDistrictName(district.getDistrictName());
                result.add(noData);
                continue;
            }
            List<String> stationCodes=stations.stream().filter(e->StringUtils.hasText(e.getCode()))
                    .map(e->e.getCode())
                    .collect(Collectors.toList());
            if(CollectionUtil.isEmpty(stationCodes)){
                DistrictInfoDTO noData=new DistrictInfoDTO();
                noData.setDistrictName(district.getDistrictName());
                result.add(noData);
                continue;
            }
            // Flow stations are matched to combined stations by code. The combined stations' ids,
            // not the flow stations' ids, are then passed to getDistrictInfo together with the
            // time range.
            List<WaterFlowQualityStation> stations1=waterFlowQualityStationMapper.selectList(new LambdaQueryWrapper<WaterFlowQualityStation>().in(WaterFlowQualityStation::getCode,stationCodes));
            if(CollectionUtil.isEmpty(stations1)){
                DistrictInfoDTO noData=new DistrictInfoDTO();
                noData.setDistrictName(district.getDistrictName());
                result.add(noData);
                continue;
            }
            List<Integer> stationIds=stations1.stream().map(e->e.getId()).collect(Collectors.toList());
            DistrictInfoDTO dto=waterFlowStationMapper.getDistrictInfo(stationIds,startTime,endTime);
            if(dto==null){
                dto=new DistrictInfoDTO();
            }
            dto.setDistrictName(district.getDistrictName());
            // totalDay is the average flow times the span of the range. For example, avgFlow 2.0
            // over endTime - startTime = 3600 gives 7200.0. It stays unset when there is no
            // average.
            if(dto.getAvgFlow()!=null){
                dto.setTotalDay(dto.getAvgFlow()*(endTime-startTime));
            }
            result.add(dto);
        }
        return Result.success(result);
    }

    /**
     * Returns the combined stations whose code matches a flow station assigned to a district. It
     * fails when no flow station has a district or none of them has a usable code. When no
     * combined station matches, the result is a success with an empty list.
     */
    @Override
    public Result getBindDistrictStations() {
        List<HsWaterFlowStation> stations=waterFlowStationService.getBaseMapper().selectList(new LambdaQueryWrapper<HsWaterFlowStation>().isNotNull(HsWaterFlowStation::getBelongDistrict));
        if(CollectionUtil.isEmpty(stations)){
            return Result.fail("没有行政区有对应的流量设备");
        }
        List<String> stationCodes=stations.stream().filter(e->StringUtils.hasText(e.getCode())).map(e->e.getCode()).collect(Collectors.toList());
        if(CollectionUtil.isEmpty(stationCodes)){
            return Result.fail("编码有误");
        }
        List<WaterFlowQualityStation> stations1=waterFlowQualityStationMapper.selectList(new LambdaQueryWrapper<WaterFlowQualityStation>().in(WaterFlowQualityStation::getCode,stationCodes));
        return Result.success(stations1);
    }
}
