/*
 * Maintains point records and keeps the records tied to them in step: saving a point rewrites the
 * start coordinates of every undeleted line that starts at its code, and deleting one detaches its
 * level and flow stations and removes its road points. Queries build MyBatis-Plus wrappers from
 * optional filters, where a blank filter adds no condition, and return a page, a Result or an
 * Excel workbook. Read methods derive an alarm status and a device flag, average manhole-cover
 * level samples per hour, or list raw samples. syn copies in any GIS point or line whose code is
 * not yet present, and the "New" methods also keep a linked GIS point row through gisId.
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
import com.valdanix.zgd.basic.api.dto.request.PointUpdateDTO;
import com.valdanix.zgd.basic.api.dto.response.BindPointSewageMix;
import com.valdanix.zgd.basic.api.dto.response.CureDTO;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailExportDTO;
import com.valdanix.zgd.basic.api.dto.response.HsWaterLevelStationDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.PointDistanceDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityDetailDTO;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsManHoleData;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsRoadAPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyLine2d;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint2d;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyPoint2dNew;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterFlowStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterLevelStationMapper;
import com.valdanix.zgd.basic.service.GisStationService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsManHoleDataService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsRoadAPointService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.service.gis_table.WyLine2dService;
import com.valdanix.zgd.basic.service.gis_table.WyPoint2dNewService;
import com.valdanix.zgd.basic.service.gis_table.WyPoint2dService;
import com.valdanix.zgd.basic.service.helper.DsHelper;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.ExcelHelper;
import com.valdanix.zgd.common.utils.TimeUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class HsPointServiceImpl extends ServiceImpl<HsPointMapper, HsPoint> implements HsPointService {

    private static final Logger log = LoggerFactory.getLogger(HsPointServiceImpl.class);

    /**
     * 液位数据
     */
    @Resource
    private HsWaterLevelStationMapper hsWaterLevelStationMapper;

    /**
     * 流量数据
     */
    @Resource
    private HsWaterFlowStationMapper hsWaterFlowStationMapper;

    /**
     * 道路附属点信息
     */
    @Resource
    private HsRoadAPointService hsRoadAPointService;

    /**
     * 智能井盖（液位仪）
     */
    @Resource
    private HsManHoleDataService hsManHoleDataService;

    @Resource
    private HsLineService hsLineService;

    /**
     * Self reference through the Spring proxy; updateXY reads and saves points through it rather
     * than through the inherited methods.
     */
    @Resource
    private HsPointService hsPointService;

    @Resource
    private WyPoint2dNewService wyPoint2dNewService;

    /**
     * Same mapper type as the inherited baseMapper; addOrUpdate uses it for addGisPoint, while
     * pointInRange goes through baseMapper.
     */
    @Resource
    private HsPointMapper hsPointMapper;

    @Resource
    private WaterQualityStationService waterQualityStationService;

    @Resource
    private GisStationService gisStationService;

    @Resource
    private WyPoint2dService point2dService;

    @Resource
    private WyLine2dService line2dService;

    /**
     * Saves a point from the DTO, where a null id means insert and an insert starts with alarms
     * off. It then copies the point's X and Y onto every undeleted line whose start point is this
     * code, and writes the point's location to the GIS side through addGisPoint.
     */
    @Override
    public Result addOrUpdate(HsPointDetailDTO detailDTO) {
        HsPoint point = new HsPoint();
        if (null == detailDTO.getId()) {
            point.setIsOpenAlarm(0);
        }
        BeanUtils.copyProperties(detailDTO,point);
        saveOrUpdate(point);
        List<HsLine> lineList = hsLineService.getBaseMapper().selectList(new LambdaQueryWrapper<HsLine>().eq(HsLine::getStartPoint, point.getCode()).eq(HsLine::getDeleted, 0));
        // The size check skips the batch call when no line starts here; updateXY and
        // addOrUpdateNew call saveOrUpdateBatch without it.
        if (lineList.size()>0) {
            for(HsLine l : lineList){
                //更新管线起点坐标
                l.setStartPointX(point.getX());
                l.setStartPointY(point.getY());
            }
            hsLineService.saveOrUpdateBatch(lineList);
        }

        String code = point.getCode();
        String x = point.getX();
        String y = point.getY();
        // Builds a WKT point with X before Y from the stored strings, placed verbatim, e.g. x
        // "120.15" and y "30.28" give "POINT(120.15 30.28)".
        String loc = "POINT("+x+" "+y+")";
        hsPointMapper.addGisPoint(code,loc);
        return Result.success(point);
    }

    /**
     * Loads a point by id and returns it as a detail DTO with two derived fields: the alarm status
     * and whether any level station belongs to its code.
     */
    @Override
    public Result detail(Integer id) {
        HsPoint point =  getById(id);
        HsPointDetailDTO detailDTO = new HsPointDetailDTO();
        BeanUtils.copyProperties(point,detailDTO);
        // Status 1 is the default; it becomes 2 only when both strings are non-empty and the last
        // absolute level is strictly above the threshold, e.g. threshold "3.5" with level "3.8"
        // gives 2, while level "3.5" stays 1. Both strings go through Double.valueOf, so
        // non-numeric text throws NumberFormatException.
        detailDTO.setAlarmStatus(1);
        if(StrUtil.isNotEmpty(point.getLevelThresholdValue()) && StrUtil.isNotEmpty(point.getLastAbsLevel())&& Double.valueOf(point.getLastAbsLevel())> Double.valueOf(point.getLevelThresholdValue())){
            detailDTO.setAlarmStatus(2);
        }
        detailDTO.setIsHasDevice(false);
        // The device flag looks only at level stations, matched on belongPointCode with no deleted
        // filter; flow, quality and cover stations do not set it.
        List<HsWaterLevelStation> stations = hsWaterLevelStationMapper.selectList(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getBelongPointCode, point.getCode()));
        if(CollUtil.isNotEmpty(stations)){
            detailDTO.setIsHasDevice(true);
        }
        return Result.success(detailDTO);
    }

    /**
     * Deletes points by id; for each point that exists, its linked stations and road points are
     * handled before the point rows go. Ids with no row are skipped in the loop but are still
     * passed to removeByIds.
     */
    @Override
    public Result deleteByIds(List<Integer> ids) {
        for (Integer id:ids) {
            HsPoint point = getById(id);
            if (null == point) {
                continue;
            }
            //断开设备和点位的关联
            hsWaterLevelStationMapper.updatePointCode(point.getCode());
            hsWaterFlowStationMapper.updatePointCode(point.getCode());
            //删除关联的道路附属点
            hsRoadAPointService.remove(new LambdaQueryWrapper<HsRoadAPoint>().eq(HsRoadAPoint::getPointCode,point.getCode()));
        }
        removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * Pages points newest first. Type, feature and appendant match exactly, code matches as a
     * substring, and content matches road name or code as a substring inside one bracketed OR
     * group, so it is ANDed with the other filters.
     */
    @Override
    public Result getAllByPage(Page page,String type, String content, String code, String feature, String appendant,String bound) {
        LambdaQueryWrapper<HsPoint> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByDesc(HsPoint::getCreateTime);
        if (StrUtil.isNotBlank(type)) {
            wrapper.eq(HsPoint::getNetType, type);
        }
        if (StrUtil.isNotBlank(code)) {
            // A code containing "%" is refused with UnifiedException before any query runs, so a
            // typed percent sign never reaches the like condition.
            if (code.contains("%")) {
                throw new UnifiedException("不支持%查询,请重试");
            }
            wrapper.like(HsPoint::getCode, code);
        }
        if (StrUtil.isNotBlank(feature)) {
            wrapper.eq(HsPoint::getFeature, feature);
        }
        if (StrUtil.isNotBlank(appendant)) {
            wrapper.eq(HsPoint::getAppendant, appendant);
        }
        if (StrUtil.isNotBlank(content)) {
            wrapper.and(e -> e.like(HsPoint::getRoadName, content).or().like(HsPoint::getCode, content));
        }
        // 绑定在设备上的点位不显示
        if (StrUtil.isNotBlank(bound)){
            // bound selects a station type: "0" flow, "1" level, "2" quality, "3" smart cover;
            // points whose code is the belongPointCode of any station of that type are left out.
            // Any other value leaves codes null and adds no condition.
            List<String> codes = null;
            switch (bound) {
                case "0":
                    codes = gisStationService.list(new LambdaQueryWrapper<GisStation>().eq(GisStation::getType, "流量站")).stream().map(GisStation::getBelongPointCode).collect(Collectors.toList());
                    break;
                case "1":
                    codes = gisStationService.list(new LambdaQueryWrapper<GisStation>().eq(GisStation::getType, "液位站")).stream().map(GisStation::getBelongPointCode).collect(Collectors.toList());
                    break;
                case "2":
                    codes = gisStationService.list(new LambdaQueryWrapper<GisStation>().eq(GisStation::getType, "水质站")).stream().map(GisStation::getBelongPointCode).collect(Collectors.toList());
                    break;
                case "3":
                    codes = gisStationService.list(new LambdaQueryWrapper<GisStation>().eq(GisStation::getType, "智能井盖")).stream().map(GisStation::getBelongPointCode).collect(Collectors.toList());
                    break;
                default:
            }
            // A type with no stations gives an empty list, and then no exclusion is added.
            if (codes != null && !codes.isEmpty()){
                wrapper.notIn(HsPoint::getCode,codes);
            }
        }
        IPage<HsPoint> pointIPage = page(page,wrapper);
        return Result.success(pointIPage);
    }

    /**
     * Builds an Excel workbook of every point matching the same filters as getAllByPage, unpaged,
     * with no bound filter and no percent check. Each row is copied into the export DTO, the
     * detect date is written as yyyy-MM-dd, and a non-blank well depth is passed through
     * DoubleUtils.fixStringNumber with argument 3.
     */
    @Override
    public Workbook exportPoint(String type, String content, String code, String feature, String appendant) {
        List<HsPointDetailExportDTO> detailDTOS = new ArrayList<>();
        LambdaQueryWrapper<HsPoint> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByDesc(HsPoint::getCreateTime);
        if (StrUtil.isNotBlank(type)) {
            wrapper.eq(HsPoint::getNetType, type);
        }
        if (StrUtil.isNotBlank(code)) {
            wrapper.like(HsPoint::getCode, code);
        }
        if (StrUtil.isNotBlank(feature)) {
            wrapper.eq(HsPoint::getFeature, feature);
        }
        if (StrUtil.isNotBlank(appendant)) {
            wrapper.eq(HsPoint::getAppendant, appendant);
        }
        if (StrUtil.isNotBlank(content)) {
            wrapper.and(e -> e.like(HsPoint::getRoadName, content).or().like(HsPoint::getCode, content));
        }
        List<HsPoint> points = list(wrapper);
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        for (int i = 0; i < points.size(); i++) {
            HsPoint point  = points.get(i);
            HsPointDetailExportDTO dto = new HsPointDetailExportDTO();
            BeanUtils.copyProperties(point,dto);
            // The DTO is added before it is filled in; the later setters still reach the exported
            // row because the list holds the same object.
            detailDTOS.add(dto);
            if (null!= dto.getDetectDate()) {
                dto.setDetectDateStr(df.format(dto.getDetectDate()));
            }
            if (StrUtil.isNotBlank(dto.getWellDeep())) {
                dto.setWellDeep(DoubleUtils.fixStringNumber(dto.getWellDeep(), 3));
            }
        }
        ExportParams params = new ExportParams();
        // easypoi lays out the columns from the annotations of the export DTO, here with default
        // ExportParams.
        Workbook workbook = ExcelExportUtil.exportExcel(params, HsPointDetailExportDTO.class, detailDTOS);
        return workbook;
    }

    /**
     * Produces a workbook holding only the header of HsPointDetailDTO, in a sheet named as the
     * point import template, the layout importPoint reads back.
     */
    @Override
    public Workbook exportPointTemplate() {
        String sheetName = "管点导入模板";
        ExportParams exportParams = new ExportParams(null,sheetName);
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams,HsPointDetailDTO.class,new ArrayList<>());
        return workbook;
    }

    @Override
    public Result importPoint(MultipartFile file) {
        // Each row of the template (no title row) is saved as a new point through addOrUpdate; a
        // code already taken is refused, as the mapping import refuses it.
        return ExcelHelper.importRows(file, HsPointDetailDTO.class, 0, row -> {
            // Clearing the id makes addOrUpdate insert, which also turns alarms off for each
            // imported row; judgeCode gets a null id, so any existing point with the code counts
            // as taken.
            row.setId(null);
            if (Boolean.TRUE.equals(judgeCode(row.getCode(), null).getData())) {
                return Result.fail("编号已存在");
            }
            return addOrUpdate(row);
        });
    }

    /**
     * Gives the same result as detail by id, but finds the point by code and returns a failure
     * Result when none exists.
     */
    @Override
    public Result detail(String code) {
        HsPoint point =  getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, code));
        if(point == null){
            return Result.fail("未查到相应信息");
        }
        HsPointDetailDTO detailDTO = new HsPointDetailDTO();
        if(null != point){
            BeanUtils.copyProperties(point,detailDTO);
        }
        detailDTO.setAlarmStatus(1);
        if(StrUtil.isNotEmpty(point.getLevelThresholdValue())
                && StrUtil.isNotEmpty(point.getLastAbsLevel())
                &&Double.valueOf(point.getLastAbsLevel())>Double.valueOf(point.getLevelThresholdValue())){
            detailDTO.setAlarmStatus(2);
        }
        detailDTO.setIsHasDevice(false);
        List<HsWaterLevelStation> stations = hsWaterLevelStationMapper.selectList(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getBelongPointCode, point.getCode()));
        if(CollUtil.isNotEmpty(stations)){
            detailDTO.setIsHasDevice(true);
        }
        return Result.success(detailDTO);
    }

    /**
     * Reports whether code is used by another point. With id null any point with that code gives
     * true; with an id, true only when the found point has a different id, so a point being edited
     * may keep its own code. E.g. a code owned by id 7 gives false for id 7, true for id 9 and
     * true for null.
     */
    @Override
    public Result judgeCode(String code,Integer id) {
        Boolean flag = false;
        // getOne with a wrapper throws when more than one point carries the code.
        HsPoint count = getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, code));
        if (null != id) {
            if (null != count) {
                if(!count.getId().equals(id)){
                    flag = true;
                }
            }
        }else{
            if (null != count) {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    /**
     * Pages points for the app by code substring and exact well type and texture; no ordering is
     * applied.
     */
    @Override
    public Result<IPage<HsPoint>> appPointPage(Page page, String code, String wellType, String wellTexture) {
        LambdaUpdateWrapper<HsPoint> wrapper = new LambdaUpdateWrapper<>();
        if(StrUtil.isNotBlank(code)){
            wrapper.like(HsPoint::getCode, code);
        }
        if(StrUtil.isNotBlank(wellType)){
            wrapper.eq(HsPoint::getWellType, wellType);
        }
        if(StrUtil.isNotBlank(wellTexture)){
            wrapper.eq(HsPoint::getWellTexture, wellTexture);
        }
        IPage<HsPoint> pointIPage = page(page,wrapper);
        return Result.success(pointIPage);
    }

    /**
     * Builds hourly averages of a cover's absolute level from the start of the hour 25 hours back
     * to the end of the hour one hour back. E.g. at 14:20 the window runs from 13:00 the day
     * before to the end of the 13:00 hour today, and times holds the hourly points TimeUtils gives
     * for that span.
     */
    @Override
    public Result<CureDTO> appManHoleCure(String code) {
        //1、拿到 前25小时 和 前一小时 的时间戳
        Long end = TimeUtils.getEndTime(new DateTime().minusHours(1).getMillis(), TimeUtils.TimeEnum.HOUR);
        Long ss = TimeUtils.getStartTime(new DateTime().minusHours(25).getMillis(), TimeUtils.TimeEnum.HOUR);
        //2、拿到这一段时间的所有时间点
        List<Long> times = TimeUtils.getTimes(ss, end, TimeUtils.TimeEnum.HOUR);
        // 查询该点位这段时间内的井盖数据
        List<HsManHoleData> manHoleDatas = hsManHoleDataService.list(new LambdaQueryWrapper<HsManHoleData>()
                .eq(HsManHoleData::getPointCode, code)
                .between(HsManHoleData::getLevelDataTimeLong, ss, end)
                .orderByAsc(HsManHoleData::getLevelDataTimeLong)
        );
        // abs stays index-aligned with times: one entry per hour, null for an hour with no
        // samples. When the window has no data at all, abs is left empty while times is still
        // full.
        List<String> abs  = new ArrayList<>();
        if (CollUtil.isNotEmpty(manHoleDatas)){
            for (Long time : times) {
                String ab = null;
                Long e = TimeUtils.getEndTime(time, TimeUtils.TimeEnum.HOUR);
                List<HsManHoleData> manHoleData =
                        manHoleDatas.stream().filter(t -> t.getLevelDataTimeLong() >= time && t.getLevelDataTimeLong() < e).collect(Collectors.toList());
                if (CollUtil.isNotEmpty(manHoleData)) {
                    // Samples are averaged as doubles and stored as text, e.g. absLevel "2.0" and
                    // "3.0" give "2.5"; a non-numeric absLevel throws NumberFormatException.
                    double abd = manHoleData.stream().collect(Collectors.averagingDouble(t -> Double.parseDouble(t.getAbsLevel())));
                    ab = abd + "";
                }
                abs.add(ab);
            }
        }
        CureDTO dto = new CureDTO();
        dto.setAbsLevels(abs);
        dto.setLongTimes(times);
        return Result.success(dto);
    }

    /**
     * Copies GIS points and lines into the point and line tables, adding only codes not already
     * present; existing rows are never updated. Points are handled before lines, each row is saved
     * on its own, and there is no transaction, so rows saved before a failure stay.
     */
    @Override
    public Result syn() {
        List<WyPoint2d> p2ds =   point2dService.list();
        List<HsPoint> hps = list();
        if (CollUtil.isNotEmpty(p2ds)) {
            // toMap throws IllegalStateException if two rows in either list share a code, which
            // stops the sync at that point.
            Map<String, WyPoint2d> p2dMap = p2ds.stream().collect(Collectors.toMap(e1 -> e1.getCode(), Function.identity()));
            Map<String, HsPoint> hsMap = hps.stream().collect(Collectors.toMap(e1 -> e1.getCode(), Function.identity()));
            for (String s : p2dMap.keySet()) {
                if (!hsMap.containsKey(s)) {
                    WyPoint2d p2 = p2dMap.get(s);
                    HsPoint p = new HsPoint();
                    p.setCode(s);
                    // smX and smY are turned into strings with no null check, so each GIS point
                    // needs both; a null surface height or well depth becomes "".
                    p.setX(p2.getSmX().toString());
                    p.setY(p2.getSmY().toString());
                    p.setZ(p2.getSurfHigh() == null ? "" : p2.getSurfHigh().toString());
                    p.setNodeProperty(p2.getPointType());
                    p.setFeature(p2.getFeature());
                    p.setAppendant(p2.getAppdant());
                    p.setWellType(p2.getWellType());
                    p.setWellScale(p2.getWellScale());
                    p.setWellTexture(p2.getWellMateri());
                    p.setWellDeep(p2.getWellDeep() == null ? "" : p2.getWellDeep().toString());
                    p.setRoadName(p2.getRoad());
                    p.setNetType(p2.getNetType());
                    p.setGisId(p2.getSmID());
                    p.setIsOpenAlarm(0);
                    saveOrUpdate(p);
                }
            }
        }
        List<WyLine2d> l2ds =  line2dService.list();
        List<HsLine> hsLines = hsLineService.list();
        if (CollUtil.isNotEmpty(l2ds)) {
            Map<String, WyLine2d> l2dMap = l2ds.stream().collect(Collectors.toMap(e1 -> e1.getCode(), Function.identity()));
            Map<String, HsLine> hsMap = hsLines.stream().collect(Collectors.toMap(e1 -> e1.getCode(), Function.identity()));
            for (String s : l2dMap.keySet()) {
                if (!hsMap.containsKey(s)) {
                    WyLine2d l2 = l2dMap.get(s);
                    HsLine line = new HsLine();
                    line.setCode(s);
                    line.setStartPoint(l2.getStartCode());
                    line.setEndPoint(l2.getEndCode());
                    line.setNetType(l2.getNetType());
                    line.setStartDeep(l2.getStartDeep() == null ? "" : l2.getStartDeep().toString());
                    line.setEndDeep(l2.getEndDeep() == null ? "" : l2.getEndDeep().toString());
                    line.setStartZ(l2.getStartHigh() == null ? "" : l2.getStartHigh().toString());
                    line.setEndZ(l2.getEndHigh() == null ? "" : l2.getEndHigh().toString());
                    line.setLineTexture(l2.getMaterial());
                    line.setDirectionId(l2.getDirection());
                    line.setRoadName(l2.getRoad());
                    line.setLineAge(1);
                    line.setGisId(l2.getSmID());
                    line.setDs(l2.getDs());
                    // A missing length becomes "0"; lineAge is set to 1 and alarms start off for
                    // every new line.
                    line.setLineLength(l2.getLength() == null ? "0" : l2.getLength().toString());
                    line.setIsOpenAlarm(0);
                    // ds is parsed as an integer and mapped to a full threshold through DsHelper;
                    // a non-numeric ds, or any exception from the helper, is swallowed and the
                    // threshold stays unset.
                    if (StrUtil.isNotBlank(line.getDs())) {
                        try {
                            Integer ds = Integer.parseInt(line.getDs());
                            double dsy = DsHelper.getDsYuzhi(ds);
                            line.setFullThresholdValue(dsy + "");
                        } catch (Exception e ) {}
                    }
                    hsLineService.saveOrUpdate(line);
                }
            }
        }
        return Result.success("等吧，延迟没事，只要不异常。");
    }

    /**
     * Moves points to new coordinates in one transaction: for each code, the point, the undeleted
     * lines starting at it, and its undeleted level and flow stations all get the new X and Y. Any
     * exception rolls back every row, including earlier codes in the array; a null array just
     * returns success.
     */
    @Override
    @Transactional
    public Result updateXY(PointUpdateDTO[] detailDTO) {
        if(null != detailDTO){
            for(int i =0 ;i<detailDTO.length;i++){
                String code = detailDTO[i].getCode();
                String x = detailDTO[i].getX();
                String y = detailDTO[i].getY();
                //修改管点表经纬度
                HsPoint one = hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, code));
                one.setX(x);
                one.setY(y);
                hsPointService.saveOrUpdate(one);
                //修改管线表起点经纬度
                List<HsLine> lineList = hsLineService.getBaseMapper().selectList(new LambdaQueryWrapper<HsLine>().eq(HsLine::getStartPoint, one.getCode()).eq(HsLine::getDeleted, 0));
                for(HsLine l : lineList){
                    //更新管线起点坐标
                    l.setStartPointX(one.getX());
                    l.setStartPointY(one.getY());
                }
                hsLineService.saveOrUpdateBatch(lineList);
                //修改液位点位信息经纬度
                HsWaterLevelStation waterLevelStation = hsWaterLevelStationMapper.selectOne(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getBelongPointCode, code).eq(HsWaterLevelStation::getDeleted, 0));
                if(null != waterLevelStation){
                    waterLevelStation.setX(x);
                    waterLevelStation.setY(y);
                    hsWaterLevelStationMapper.updateById(waterLevelStation);
                }
                //修改流量点位信息经纬度
                HsWaterFlowStation waterFlowStation = hsWaterFlowStationMapper.selectOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getBelongPointCode, code).eq(HsWaterFlowStation::getDeleted, 0));
                if(null != waterFlowStation){
                    waterFlowStation.setX(x);
                    waterFlowStation.setY(y);
                    hsWaterFlowStationMapper.updateById(waterFlowStation);
                }

                hsLineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getStartPoint, code).or().eq(HsLine::getEndPoint, code));
            }
        }
        return Result.success("点位修改成功");
    }

    /**
     * Returns the raw cover samples for a point between two times, inclusive as SQL BETWEEN is, as
     * three index-aligned lists of time, absolute level and huangLevel. No ordering is requested,
     * so the lists follow whatever order the database returns.
     */
    @Override
    public CureDTO pointDataDatil(String pointCode, LocalDateTime startTime, LocalDateTime endTime) {
        CureDTO res = new CureDTO();
        List<HsManHoleData> hsManHoleDataList = hsManHoleDataService.list(new LambdaQueryWrapper<HsManHoleData>()
                .eq(HsManHoleData::getPointCode, pointCode)
                .between(HsManHoleData::getLevelDataTime, startTime, endTime)
                .eq(HsManHoleData::getDeleted, 0));
        List<LocalDateTime> times = new ArrayList<>();
        List<String> values = new ArrayList<>();
        List<String> huangLevel = new ArrayList<>();
        for (HsManHoleData m : hsManHoleDataList) {
            times.add(m.getLevelDataTime());
            values.add(m.getAbsLevel());
            huangLevel.add(m.getHuangLevel());
        }
        res.setLocalTimes(times);
        res.setValues(values);
        res.setHuangs(huangLevel);
        return res;
    }

    /**
     * Works like addOrUpdate but also keeps the GIS point row: with no gisId a new WyPoint2dNew is
     * saved from the DTO and read back by code to get its smID, which becomes the point's gisId;
     * with a gisId the existing row is overwritten from the DTO. It does not call addGisPoint.
     */
    @Override
    public Result addOrUpdateNew(HsPointDetailDTO detailDTO) {
        HsPoint point = new HsPoint();
        // 新增
        if (null == detailDTO.getId()) {
            point.setIsOpenAlarm(0);
        }
        BeanUtils.copyProperties(detailDTO,point);
        if (null == detailDTO.getGisId()) {
            WyPoint2dNew wyPoint2dNew = new WyPoint2dNew();
            BeanUtils.copyProperties(detailDTO,wyPoint2dNew);
            wyPoint2dNewService.save(wyPoint2dNew);
            // Reading back by code needs the code to be unique in the GIS table, since getOne
            // throws when several rows match.
            WyPoint2dNew one = wyPoint2dNewService.getOne(new LambdaQueryWrapper<WyPoint2dNew>().eq(WyPoint2dNew::getCode, wyPoint2dNew.getCode()));
            point.setGisId(one.getSmID());
        } else {
            WyPoint2dNew byId = wyPoint2dNewService.getById(detailDTO.getGisId());
            BeanUtils.copyProperties(detailDTO, byId);
            wyPoint2dNewService.saveOrUpdate(byId);
        }
        saveOrUpdate(point);
        List<HsLine> lineList = hsLineService.getBaseMapper().selectList(new LambdaQueryWrapper<HsLine>().eq(HsLine::getStartPoint, point.getCode()).eq(HsLine::getDeleted, 0));
        for(HsLine l : lineList){
            //更新管线起点坐标
            l.setStartPointX(point.getX());
            l.setStartPointY(point.getY());
        }
        hsLineService.saveOrUpdateBatch(lineList);
        return Result.success();
    }

    /**
     * Same as deleteByIds, and also removes the linked GIS point row when the point has a gisId.
     */
    @Override
    public Result deleteByIdsNew(List<Integer> ids) {
        for (Integer id:ids) {
            HsPoint point = getById(id);
            if (null == point) {
                continue;
            }
            if (null != point.getGisId()) {
                wyPoint2dNewService.removeById(point.getGisId());
            }
            //断开设备和点位的关联
            hsWaterLevelStationMapper.updatePointCode(point.getCode());
            hsWaterFlowStationMapper.updatePointCode(point.getCode());
            //删除关联的道路附属点
            hsRoadAPointService.remove(new LambdaQueryWrapper<HsRoadAPoint>().eq(HsRoadAPoint::getPointCode,point.getCode()));
        }
        removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * Distance filtering happens in the mapper query; longitude, latitude and range go to it
     * unchanged.
     */
    @Override
    public List<PointDistanceDTO> pointInRange(Double longitude, Double latitude, Double range) {
        return baseMapper.pointInRange(longitude, latitude, range);
    }

    /**
     * Gathers undeleted level stations that have a last water level and undeleted quality stations
     * that have a last conductivity into one response; each level DTO gets pointCode from
     * belongPointCode.
     */
    @Override
    public Result getBindPoint() {
        List<HsWaterLevelStationDetailDTO> levelStations = Lists.newArrayList();
        List<WaterQualityDetailDTO> waterQualityStationDetails = Lists.newArrayList();
        BindPointSewageMix result = new BindPointSewageMix();
        List<HsWaterLevelStation> waterLevelStations = hsWaterLevelStationMapper.selectList(new LambdaQueryWrapper<HsWaterLevelStation>().isNotNull(HsWaterLevelStation::getLastWaterLevel).eq(HsWaterLevelStation::getDeleted,0));
        for(HsWaterLevelStation level : waterLevelStations){
            HsWaterLevelStationDetailDTO dto = new HsWaterLevelStationDetailDTO();
            BeanUtils.copyProperties(level,dto);
            dto.setPointCode(level.getBelongPointCode());
            levelStations.add(dto);
        }
        List<WaterQualityStation> waterQualityStations = waterQualityStationService.getBaseMapper().selectList(new LambdaQueryWrapper<WaterQualityStation>().isNotNull(WaterQualityStation::getLastConductivity).eq(WaterQualityStation::getDeleted,0));
        for(WaterQualityStation waterQuality : waterQualityStations) {
            WaterQualityDetailDTO dto = new WaterQualityDetailDTO();
            BeanUtils.copyProperties(waterQuality, dto);
            waterQualityStationDetails.add(dto);
        }
        result.setWaterLevelStationDetailDTOS(levelStations);
        result.setWaterQualityDetailDTOS(waterQualityStationDetails);
        return Result.success(result);
    }

}
