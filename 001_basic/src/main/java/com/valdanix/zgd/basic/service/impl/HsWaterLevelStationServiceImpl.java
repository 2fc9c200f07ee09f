/*
 * Manages water level stations: filtered paged and list queries, create and update with code and
 * name uniqueness checks, deletion, detail views enriched from the bound manhole point, Excel
 * export, template and import, and duplicate checks for code, name and bound point. Station writes
 * are mirrored into the GIS station table, keyed by station code plus the fixed type "液位站". In
 * addOrUpdate the old station row must be read before the save, because the GIS row is looked up
 * by the code stored before the edit. Import reuses addOrUpdate for each row, so it applies the
 * same uniqueness and point checks.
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
import com.valdanix.zgd.basic.api.dto.enums.StationEnum;
import com.valdanix.zgd.basic.api.dto.response.BindStationStateDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelContainSZDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailExportDTO;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterLevelStationMapper;
import com.valdanix.zgd.basic.service.GisStationService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.ExcelHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring service bean; the inherited ServiceImpl supplies getById, getOne, list, saveOrUpdate and
 * removeByIds on HsWaterLevelStation, while match lets a StationEnum-based dispatcher select this
 * implementation.
 */
@Service
public class HsWaterLevelStationServiceImpl extends ServiceImpl<HsWaterLevelStationMapper, HsWaterLevelStation> implements HsWaterLevelStationService {
    /**
     * Used for the custom mapper queries whose SQL the wrappers here address through the table
     * alias "s".
     */
    @Resource
    private HsWaterLevelStationMapper hsWaterLevelStationMapper;

    @Resource
    private HsPointService hsPointService;

    @Resource
    private GisStationService gisStationService;

    @Resource
    private GisStationMapper gisStationMapper;

    /**
     * Only used in addOrUpdate to count non-deleted points with a given code; the other point
     * lookups go through hsPointService.
     */
    @Resource
    private HsPointMapper pointMapper;

    /**
     * Conditions build up as AND terms, so code and stationCode narrow together. For example,
     * code="A1" and stationCode="07" give is_deleted=0 AND (s.code like %A1% OR s.name like %A1%)
     * AND s.code like %07%.
     */
    @Override
    public Result getAllByPage(Page page, String code, Boolean isOnline, Integer type, String stationCode) {
        QueryWrapper<WaterLevelDetailDTO> wrapper = new QueryWrapper<>();
        wrapper.eq("s.is_deleted", 0);
        if (StrUtil.isNotBlank(code)) {
            // Wrapping the OR in and(...) keeps it in parentheses, so a name match cannot bypass
            // the is_deleted and other filters.
            wrapper.and(e -> e.like("s.code", code).or().like("s.name", code));
        }
        if (null != isOnline) {
            wrapper.eq("s.is_online", isOnline);
        }
        if (null != type) {
            wrapper.eq("s.type", type);
        }
        if(StrUtil.isNotBlank(stationCode)){
            wrapper.like("s.code",stationCode);
        }
        IPage<WaterLevelDetailDTO> iPage = hsWaterLevelStationMapper.getPage(page, wrapper);
        return Result.success(iPage);
    }

    /**
     * Same filters as getAllByPage except stationCode, but it returns the full matching list
     * through getList; the page argument is not passed to the query.
     */
    @Override
    public Result getAllByList(Page page, String code, Boolean isOnline, Integer type) {
        QueryWrapper<WaterLevelDetailDTO> wrapper = new QueryWrapper<>();
        wrapper.eq("s.is_deleted", 0);
        if (StrUtil.isNotBlank(code)) {
            wrapper.and(e -> e.like("s.code", code).or().like("s.name", code));
        }
        if (null != isOnline) {
            wrapper.eq("s.is_online", isOnline);
        }
        if (null != type) {
            wrapper.eq("s.type", type);
        }
        List<WaterLevelDetailDTO> list = hsWaterLevelStationMapper.getList(wrapper);
        return Result.success(list);
    }

    /**
     * Applies the same filter set to a separate mapper query and returns that query's rows as they
     * come back.
     */
    @Override
    public Result getAllByListContainSZ(String code, Boolean isOnline, Integer type) {
        QueryWrapper<WaterLevelContainSZDTO> wrapper = new QueryWrapper<>();
        wrapper.eq("s.is_deleted", 0);
        if (StrUtil.isNotBlank(code)) {
            wrapper.and(e -> e.like("s.code", code).or().like("s.name", code));
        }
        if (null != isOnline) {
            wrapper.eq("s.is_online", isOnline);
        }
        if (null != type) {
            wrapper.eq("s.type", type);
        }
        List<WaterLevelDetailDTO> list = hsWaterLevelStationMapper.getAllByListContainSZ(wrapper);
        return Result.success(list);
    }

    /**
     * The ids list must not be null, because iterating it throws. An id with no station row is
     * skipped for GIS cleanup but is still passed to removeByIds.
     */
    @Override
    public Result deleteByIds(List<Integer> ids) {
        for (Integer id : ids) {
            HsWaterLevelStation byId = getById(id);
            if (null == byId) {
                continue;
            }
            // GIS rows are removed by station code and the water level type, and this happens
            // before the station rows are deleted, while their codes can still be read.
            gisStationService.remove(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode,byId.getCode()).eq(GisStation::getType, "液位站"));
        }
        removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * Transactional, so the station save and the GIS insert or update commit together or roll back
     * together on a runtime exception. The fail results are returned before any write, so they
     * leave nothing to undo.
     */
    @Override
    @Transactional
    public Result addOrUpdate(WaterLevelDetailDTO detailDTO) {
        // On update, the station's own row is excluded from the conflict check. For example,
        // editing id 5 with an unchanged code passes, but another row, id 8, with the same name
        // makes it fail.
        if(detailDTO.getId() != null){
            List<HsWaterLevelStation> exist = baseMapper.selectList(new LambdaQueryWrapper<HsWaterLevelStation>()
                                                                               .ne(HsWaterLevelStation::getId, detailDTO.getId())
                                                                               .and(e -> e.eq(HsWaterLevelStation::getCode, detailDTO.getCode())
                                                                                          .or().eq(HsWaterLevelStation::getName, detailDTO.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        } else {
            // On create, any existing row with the same code or the same name rejects the request.
            List<HsWaterLevelStation> exist = baseMapper.selectList(new LambdaQueryWrapper<HsWaterLevelStation>()
            .and(e -> e.eq(HsWaterLevelStation::getCode, detailDTO.getCode()).or().eq(HsWaterLevelStation::getName, detailDTO.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        }
        String belongPointCode = detailDTO.getBelongPointCode();
        // The bound manhole code is optional, but when it is given it must match a point that is
        // not deleted.
        if(StringUtils.hasText(belongPointCode)){
            int count = this.pointMapper.selectCount(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode,
                    detailDTO.getBelongPointCode()).eq(HsPoint::getDeleted,0)).intValue();
            if(count <= 0){
                return Result.fail("安装窨井不存在");
            }
        }

        HsWaterLevelStation station = new HsWaterLevelStation();
        BeanUtils.copyProperties(detailDTO, station);
        // Only new stations are forced online; on update, isOnline keeps whatever the DTO copy put
        // into the entity.
        if (null == detailDTO.getId()) {
            station.setIsOnline(true);
        }

        // An absent order value becomes 9999, for both creates and updates.
        if(null == detailDTO.getOrderField()){
            station.setOrderField(9999);
        }
        // The old row is read before saveOrUpdate so that gisCode is the code before this edit.
        // For example, renaming id 5 from "W01" to "W02" gives gisCode="W01", so the existing GIS
        // row is found and updated to carry "W02" instead of a second row being created.
        HsWaterLevelStation old = null == detailDTO.getId() ? null : getById(detailDTO.getId());
        String gisCode = null == old ? detailDTO.getCode() : old.getCode();
        // Inserts when the id is null and updates by id otherwise.
        saveOrUpdate(station);

        //同步gis数据
        String type = "液位站";
        GisStation gisStation = new GisStation();
        BeanUtils.copyProperties(detailDTO, gisStation);
        // The GIS row has no location field of its own, so the station's location is stored as its
        // address.
        gisStation.setAddress(detailDTO.getLocation());
        gisStation.setType(type);
        // The GIS row is found by the station's code before this save together with the fixed type,
        // so station and GIS data share the code as their key. getOne throws if more than one row matches.
        GisStation one = gisStationService.getOne(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, gisCode).eq(GisStation::getType, type));
        if (null == one) {
            gisStationService.save(gisStation);
        } else {
            // Reusing the found GIS id makes updateById overwrite that row rather than insert a
            // new one.
            gisStation.setId(one.getId());
            gisStationService.updateById(gisStation);
        }
        // The geometry is written only when both coordinates are present, as WKT with x first. For
        // example, x=120.1 and y=30.2 give "POINT(120.1 30.2)". It is keyed by the new code, so it
        // must run after the GIS row has been saved or updated.
        if (null != detailDTO.getX() && null != detailDTO.getY()) {
            String loc = "POINT(" + detailDTO.getX() + " " + detailDTO.getY() + ")";
            gisStationMapper.updateGis(detailDTO.getCode(), loc);
        }

        return Result.success(station);
    }

    /**
     * A missing station still yields a success result with an empty DTO. When the bound point
     * exists, its latest absolute and huang levels fill the DTO, and the alarm value is replaced
     * only if the point has a non-empty threshold.
     */
    @Override
    public Result getDetail(Integer id) {
        WaterLevelDetailDTO detailDTO = new WaterLevelDetailDTO();
        HsWaterLevelStation station = getById(id);
        if (null != station) {
            BeanUtils.copyProperties(station, detailDTO);
        }
        // getOne throws if several points share the bound code.
        HsPoint point = null == station ? null : hsPointService.getOne(new LambdaQueryWrapper<HsPoint>()
                .eq(HsPoint::getCode, station.getBelongPointCode()));
        if (point != null) {
            detailDTO.setAbsLevel(point.getLastAbsLevel());
            detailDTO.setHuangLevel(point.getLastHuangLevel());
            if(StrUtil.isNotEmpty(point.getLevelThresholdValue())){
                detailDTO.setAlarmValue(point.getLevelThresholdValue());
            }
        }

        return Result.success(detailDTO);
    }

    /**
     * Uses the same filters as getAllByPage, but on the station entity alone without the mapper
     * join. Rows are copied into the export DTO by matching property names and exported with
     * default parameters.
     */
    @Override
    public Workbook exportWaterLevel(String code, Boolean isOnline, Integer type, String stationCode) {
        LambdaQueryWrapper<HsWaterLevelStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(HsWaterLevelStation::getDeleted, 0);

        if (StrUtil.isNotBlank(code)) {
            wrapper.and(e -> e.like(HsWaterLevelStation::getCode, code).or().like(HsWaterLevelStation::getName, code));
        }
        if (null != isOnline) {
            wrapper.eq(HsWaterLevelStation::getIsOnline, isOnline);
        }
        if (null != type) {
            wrapper.eq(HsWaterLevelStation::getType, type);
        }
        if(StrUtil.isNotBlank(stationCode)){
            wrapper.like(HsWaterLevelStation::getCode,stationCode);
        }
        List<HsWaterLevelStation> stations = list(wrapper);
        List<WaterLevelDetailExportDTO> detailDTOS = new ArrayList<>();
        stations.forEach(hsStation -> {
            WaterLevelDetailExportDTO dto = new WaterLevelDetailExportDTO();
            BeanUtils.copyProperties(hsStation, dto);
            detailDTOS.add(dto);
        });
         // 设置Excel相关参数
        ExportParams params = new ExportParams();

        // 执行导出操作
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterLevelDetailExportDTO.class, detailDTOS);
        return workbook;
    }

    @Override
    public Workbook exportWaterLevelTemplate() {
        String sheetName = "水位监测站模板";
        String title = "水位监测站模板";
        ExportParams exportParams = new ExportParams(title, sheetName);
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, WaterLevelDetailDTO.class, new ArrayList<>());
        return workbook;
    }

    @Override
    public Result importWaterLevel(MultipartFile file) {
        // The template has a title row; each row goes through addOrUpdate as a new station.
        return ExcelHelper.importRows(file, WaterLevelDetailDTO.class, 1, row -> {
            // Clearing the id forces the create branch, so a sheet row whose code or name already
            // exists produces the fail result instead of overwriting a station.
            row.setId(null);
            return addOrUpdate(row);
        });
    }

    /**
     * Returns true when the code belongs to a station other than id. For example, with "W01" owned
     * by id 3: judgeCode("W01", 3) gives false, judgeCode("W01", 4) gives true, and
     * judgeCode("W01", null) gives true. getOne throws if more than one row has the code.
     */
    @Override
    public Result judgeCode(String code, Integer id) {
        Boolean flag = false;
        HsWaterLevelStation count = getOne(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getCode, code));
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

    @Override
    public Result judgeName(String name, Integer id) {
        Boolean flag = false;
        HsWaterLevelStation count = getOne(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getName, name));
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

    @Override
    public Result judgeManHole(String code, Integer id) {
        Boolean flag = false;
        HsWaterLevelStation count = getOne(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getBelongPointCode, code));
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

    @Override
    public Result<WaterLevelDetailDTO> getDetailByCode(String code) {
        WaterLevelDetailDTO detailDTO = new WaterLevelDetailDTO();
        HsWaterLevelStation station = getOne(new LambdaQueryWrapper<HsWaterLevelStation>().eq(HsWaterLevelStation::getCode, code));
        if (null != station) {
            BeanUtils.copyProperties(station, detailDTO);
        }
        HsPoint point = null == station ? null : hsPointService.getOne(new LambdaQueryWrapper<HsPoint>()
                .eq(HsPoint::getCode, station.getBelongPointCode()));
        if (point == null) {
            return Result.fail("无绑定管点");
        }
        detailDTO.setAbsLevel(point.getLastAbsLevel());
        detailDTO.setHuangLevel(point.getLastHuangLevel());
        if(StrUtil.isNotEmpty(point.getLevelThresholdValue())){
            detailDTO.setAlarmValue(point.getLevelThresholdValue());
        }
        if(StrUtil.isNotEmpty(point.getFullAlertValue())){
            detailDTO.setOverflowValue(point.getFullAlertValue());
        }
        return Result.success(detailDTO);
    }

    @Override
    public Result<BindStationStateDTO> getBindStation() {
        BindStationStateDTO bindStationState = new BindStationStateDTO();
        // 查询所有的液位站
        List<HsWaterLevelStation> waterLevelStationList = this.getBaseMapper().selectList(new LambdaQueryWrapper<HsWaterLevelStation>()
                .eq(HsWaterLevelStation::getDeleted, 0));
        // 绑定了窨井的液位站
        List<String> pointCodes = waterLevelStationList.stream().filter(e -> e.getBelongPointCode() != null).map(e -> e.getBelongPointCode()).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(pointCodes)) {
            // 查询窨井表
            List<HsPoint> pointList = hsPointService.getBaseMapper().selectList(new LambdaQueryWrapper<HsPoint>()
                    .in(HsPoint::getCode, pointCodes));
            // Only codes found in the point table are kept, so stations bound to a code with no
            // point row are left out of both lists.
            List<String> pointCodesFilter = pointList.stream().filter(e -> e.getCode() != null).map(p -> p.getCode()).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(pointCodesFilter)) {
                // 查询绑定这些窨井的液位站
                List<HsWaterLevelStation> waterLevelStationFilterList = this.getBaseMapper().selectList(new LambdaQueryWrapper<HsWaterLevelStation>()
                        .in(HsWaterLevelStation::getBelongPointCode,pointCodesFilter)
                        .eq(HsWaterLevelStation::getDeleted, 0));
                // 所有的在线液位站
                List<String> inLineList = waterLevelStationFilterList.stream().filter(e -> e.getIsOnline() == true).map(e -> e.getBelongPointCode()).collect(Collectors.toList());
                // 所有的非在线液位站
                List<String> offLineList = waterLevelStationFilterList.stream().filter(e -> e.getIsOnline() == false).map(e -> e.getBelongPointCode()).collect(Collectors.toList());

                bindStationState.setInLineList(inLineList);
                bindStationState.setOffLineList(offLineList);
            }
        }
        return Result.success(bindStationState);
    }

    @Override
    public List<HsWaterLevelStation> getByCodes(List<String> codes) {
        return list(new LambdaQueryWrapper<HsWaterLevelStation>()
                        .in(HsWaterLevelStation::getCode, codes));
    }

    @Override
    public boolean match(StationEnum stationEnum) {
        return StationEnum.WATER_LEVEL == stationEnum;
    }
}
