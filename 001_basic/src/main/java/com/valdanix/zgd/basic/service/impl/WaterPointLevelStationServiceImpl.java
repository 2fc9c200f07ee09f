/*
 * Manages well water-level stations and keeps a matching row in gis_station, marked with the
 * manhole-level device type, in step with each one. The page and list reads run mapper SQL built
 * by pageWrapper; the other methods use lambda wrappers on the station entity. addOrUpdate checks
 * code and name clashes and the bound manhole, saves the station, then inserts or updates the GIS
 * row and, when both coordinates are given, its geometry. Detail reads copy the latest level
 * readings and alert values from the bound point and add the GIS id. getBindStation sorts bound
 * manhole codes into online and offline lists.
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
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterLevelDetailExportDTO;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.WaterPointLevelStation;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterPointLevelStationMapper;
import com.valdanix.zgd.basic.service.GisStationService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.WaterPointLevelStationService;
import com.valdanix.zgd.common.api.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 井点位液位测试站 服务实现类
 * </p>
 * Mirrors the water level stations: the paged and list queries go through the mapper SQL with
 * the station alias s, the rest through wrappers on the entity.
 */
@Service
public class WaterPointLevelStationServiceImpl extends ServiceImpl<WaterPointLevelStationMapper, WaterPointLevelStation> implements WaterPointLevelStationService {

    /**
     * gis_station 中窨井液位设备的类型
     */
    private static final String GIS_TYPE = "窨井液位设备";

    @Resource
    private WaterPointLevelStationMapper waterPointLevelStationMapper;

    @Resource
    private HsPointService hsPointService;

    /**
     * The mapper is used for the existence count in addOrUpdate; the service handles the point
     * reads.
     */
    @Resource
    private HsPointMapper pointMapper;

    @Resource
    private GisStationService gisStationService;

    /**
     * Writes the geometry that the GIS service entity methods do not set.
     */
    @Resource
    private GisStationMapper gisStationMapper;

    @Override
    public Result getAllByPage(Page page, String code, Boolean isOnline, Integer type, String stationCode) {
        // stationCode adds a second fuzzy match on s.code on top of the code-or-name filter from
        // pageWrapper. Both must hold.
        QueryWrapper<WaterLevelDetailDTO> wrapper = this.pageWrapper(code, isOnline, type);
        if (StrUtil.isNotBlank(stationCode)) {
            wrapper.like("s.code", stationCode);
        }
        IPage<WaterLevelDetailDTO> iPage = waterPointLevelStationMapper.getPage(page, wrapper);
        return Result.success(iPage);
    }

    @Override
    public Result getAllByList(Page page, String code, Boolean isOnline, Integer type) {
        // The Page is accepted for the controller's sake but the list is not paged.
        List<WaterLevelDetailDTO> list = waterPointLevelStationMapper.getList(this.pageWrapper(code, isOnline, type));
        return Result.success(list);
    }

    /**
     * 分页、列表共用条件，字段带站点别名 s
     */
    private QueryWrapper<WaterLevelDetailDTO> pageWrapper(String code, Boolean isOnline, Integer type) {
        QueryWrapper<WaterLevelDetailDTO> wrapper = new QueryWrapper<>();
        wrapper.eq("s.is_deleted", 0);
        // With code "A1" the filter reads: is_deleted = 0 AND (code LIKE %A1% OR name LIKE %A1%).
        if (StrUtil.isNotBlank(code)) {
            // Kept inside and(...) so the OR cannot bypass the other filters.
            wrapper.and(e -> e.like("s.code", code).or().like("s.name", code));
        }
        if (null != isOnline) {
            wrapper.eq("s.is_online", isOnline);
        }
        if (null != type) {
            wrapper.eq("s.type", type);
        }
        return wrapper;
    }

    @Override
    public Result deleteByIds(List<Integer> ids) {
        if (CollUtil.isEmpty(ids)) {
            return Result.fail("id集合不能为空");
        }
        // GIS rows are found by code, so the codes are read before the stations are removed.
        List<String> codes = this.listByIds(ids).stream().map(WaterPointLevelStation::getCode)
                .filter(StrUtil::isNotBlank).collect(Collectors.toList());
        // Only GIS rows of this device type are removed, so other device types that share a code
        // keep their rows. Stations with blank codes leave no GIS row to match.
        if (CollUtil.isNotEmpty(codes)) {
            gisStationService.remove(new LambdaQueryWrapper<GisStation>().in(GisStation::getCode, codes).eq(GisStation::getType, GIS_TYPE));
        }
        this.removeByIds(ids);
        return Result.success("成功");
    }

    @Override
    public Result judgeCode(String code, Integer id) {
        // true when another station already uses the code; on edit the station itself is excluded
        LambdaQueryWrapper<WaterPointLevelStation> wrapper = new LambdaQueryWrapper<WaterPointLevelStation>().eq(WaterPointLevelStation::getCode, code);
        if (null != id) {
            wrapper.ne(WaterPointLevelStation::getId, id);
        }
        return Result.success(this.count(wrapper) > 0);
    }

    @Override
    public Result judgeName(String name, Integer id) {
        LambdaQueryWrapper<WaterPointLevelStation> wrapper = new LambdaQueryWrapper<WaterPointLevelStation>().eq(WaterPointLevelStation::getName, name);
        if (null != id) {
            wrapper.ne(WaterPointLevelStation::getId, id);
        }
        return Result.success(this.count(wrapper) > 0);
    }

    @Override
    public Result judgeManHole(String manHoleCode, Integer id) {
        // true when the manhole is already bound to another station
        LambdaQueryWrapper<WaterPointLevelStation> wrapper = new LambdaQueryWrapper<WaterPointLevelStation>().eq(WaterPointLevelStation::getBelongPointCode, manHoleCode);
        if (null != id) {
            wrapper.ne(WaterPointLevelStation::getId, id);
        }
        return Result.success(this.count(wrapper) > 0);
    }

    /**
     * The station write and the GIS sync share one transaction.
     */
    @Override
    @Transactional
    public Result addOrUpdate(WaterLevelDetailDTO detailDTO) {
        // 编号、名称不能与其他站点重复，修改时排除自身
        LambdaQueryWrapper<WaterPointLevelStation> existWrapper = new LambdaQueryWrapper<>();
        if (null != detailDTO.getId()) {
            existWrapper.ne(WaterPointLevelStation::getId, detailDTO.getId());
        }
        // The code/name test sits inside and(...), so the id exclusion applies to both. Editing id
        // 5 with code W01 and name "井A" fails only if another row has W01 as its code or "井A" as
        // its name.
        existWrapper.and(e -> e.eq(WaterPointLevelStation::getCode, detailDTO.getCode()).or().eq(WaterPointLevelStation::getName, detailDTO.getName()));
        if (CollectionUtil.isNotEmpty(baseMapper.selectList(existWrapper))) {
            return Result.fail("编号或名称已存在");
        }
        //验证安装窨井
        if (StringUtils.hasText(detailDTO.getBelongPointCode())) {
            // Only non-deleted points count as existing. The count is narrowed to int for the
            // comparison.
            int count = pointMapper.selectCount(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, detailDTO.getBelongPointCode())
                    .eq(HsPoint::getDeleted, 0)).intValue();
            if (count <= 0) {
                return Result.fail("安装窨井不存在");
            }
            // 一个窨井只绑定一个窨井液位设备
            LambdaQueryWrapper<WaterPointLevelStation> bindWrapper = new LambdaQueryWrapper<WaterPointLevelStation>()
                    .eq(WaterPointLevelStation::getBelongPointCode, detailDTO.getBelongPointCode());
            if (null != detailDTO.getId()) {
                bindWrapper.ne(WaterPointLevelStation::getId, detailDTO.getId());
            }
            // The same rule as judgeManHole, enforced here so a save cannot skip it. The station's
            // own row is excluded on edit.
            if (this.count(bindWrapper) > 0) {
                return Result.fail("该窨井已绑定液位设备");
            }
        }

        WaterPointLevelStation station = new WaterPointLevelStation();
        BeanUtils.copyProperties(detailDTO, station);
        // 新增的站点默认在线
        if (null == detailDTO.getId()) {
            station.setIsOnline(true);
        }
        if (null == detailDTO.getOrderField()) {
            // A station saved without an order value gets 9999, so in the export it sorts after
            // any station with a smaller order value.
            station.setOrderField(9999);
        }
        // GIS 数据按修改前的编号查找
        String gisCode = detailDTO.getCode();
        if (null != detailDTO.getId()) {
            // If the edit changes the code, a lookup by the new code would miss the existing GIS
            // row and add a second one.
            WaterPointLevelStation old = this.getById(detailDTO.getId());
            if (null != old && StrUtil.isNotBlank(old.getCode())) {
                gisCode = old.getCode();
            }
        }
        // Inserts when the DTO has no id, otherwise updates the row with that id.
        this.saveOrUpdate(station);

        //同步gis数据
        GisStation gisStation = new GisStation();
        BeanUtils.copyProperties(detailDTO, gisStation);
        // The copied id is the station's id, not a GIS id. It is cleared so a new GIS row gets its
        // own id, and it is set from the found row on update.
        gisStation.setId(null);
        gisStation.setAddress(detailDTO.getLocation());
        gisStation.setType(GIS_TYPE);
        // Taken from the station, so a new GIS row is online like its new station.
        gisStation.setIsOnline(station.getIsOnline());
        // getOne with false does not throw when several rows match.
        GisStation one = gisStationService.getOne(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, gisCode).eq(GisStation::getType, GIS_TYPE), false);
        if (null == one) {
            gisStationService.save(gisStation);
        } else {
            gisStation.setId(one.getId());
            gisStationService.updateById(gisStation);
        }
        if (StrUtil.isNotBlank(detailDTO.getX()) && StrUtil.isNotBlank(detailDTO.getY())) {
            // WKT text, X first: x=120.1, y=30.2 gives "POINT(120.1 30.2)".
            String loc = "POINT(" + detailDTO.getX() + " " + detailDTO.getY() + ")";
            // The geometry is keyed by the new code, which the copy above gave to the GIS row that
            // was just saved or updated.
            gisStationMapper.updateGis(detailDTO.getCode(), loc);
        }
        return Result.success(station);
    }

    @Override
    public Result getDetail(Integer id) {
        WaterPointLevelStation station = this.getById(id);
        WaterLevelDetailDTO detailDTO = new WaterLevelDetailDTO();
        if (null == station) {
            // An unknown id gives an empty DTO, as for the water level stations.
            return Result.success(detailDTO);
        }
        BeanUtils.copyProperties(station, detailDTO);
        // A station with no bound manhole skips the point query. fillPoint then leaves the copied
        // values as they are.
        HsPoint point = StrUtil.isBlank(station.getBelongPointCode()) ? null : hsPointService.getOne(new LambdaQueryWrapper<HsPoint>()
                .eq(HsPoint::getCode, station.getBelongPointCode()).eq(HsPoint::getDeleted, 0), false);
        this.fillPoint(detailDTO, point);
        this.fillGisId(detailDTO);
        return Result.success(detailDTO);
    }

    @Override
    public Result getDetailByCode(String code) {
        // Looks up by code, and unlike getDetail, fails when the device is missing.
        WaterPointLevelStation station = this.getOne(new LambdaQueryWrapper<WaterPointLevelStation>().eq(WaterPointLevelStation::getCode, code), false);
        if (null == station) {
            return Result.fail("设备不存在");
        }
        WaterLevelDetailDTO detailDTO = new WaterLevelDetailDTO();
        BeanUtils.copyProperties(station, detailDTO);
        HsPoint point = StrUtil.isBlank(station.getBelongPointCode()) ? null : hsPointService.getOne(new LambdaQueryWrapper<HsPoint>()
                .eq(HsPoint::getCode, station.getBelongPointCode()).eq(HsPoint::getDeleted, 0), false);
        // Like the water level stations, a device without a bound point is a failure here.
        if (null == point) {
            return Result.fail("无绑定管点");
        }
        this.fillPoint(detailDTO, point);
        this.fillGisId(detailDTO);
        return Result.success(detailDTO);
    }

    /**
     * 绝对液位、黄海高程液位、液位预警值、满溢预警值、最后时间取所属窨井
     */
    private void fillPoint(WaterLevelDetailDTO detailDTO, HsPoint point) {
        // Level readings and the time are always taken from the point, even when null. The alarm
        // and overflow values replace the station's copied ones only when the point has a
        // non-empty value.
        if (null == point) {
            return;
        }
        detailDTO.setAbsLevel(point.getLastAbsLevel());
        detailDTO.setHuangLevel(point.getLastHuangLevel());
        detailDTO.setLastLevelTime(point.getLastLevelTime());
        if (StrUtil.isNotEmpty(point.getLevelThresholdValue())) {
            detailDTO.setAlarmValue(point.getLevelThresholdValue());
        }
        if (StrUtil.isNotEmpty(point.getFullAlertValue())) {
            detailDTO.setOverflowValue(point.getFullAlertValue());
        }
    }

    private void fillGisId(WaterLevelDetailDTO detailDTO) {
        // Looked up by the station's current code and the device type. Without a match, gisId
        // stays as the copy left it.
        GisStation gis = gisStationService.getOne(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, detailDTO.getCode()).eq(GisStation::getType, GIS_TYPE), false);
        if (null != gis) {
            detailDTO.setGisId(gis.getId());
        }
    }

    @Override
    public Workbook exportWaterLevel(String code, Boolean isOnline, Integer type, String stationCode) {
        // Same filters as getAllByPage, on the entity columns.
        LambdaQueryWrapper<WaterPointLevelStation> wrapper = new LambdaQueryWrapper<>();
        // Deleted stations are excluded.
        wrapper.eq(WaterPointLevelStation::getDeleted, 0);
        if (StrUtil.isNotBlank(code)) {
            wrapper.and(e -> e.like(WaterPointLevelStation::getCode, code).or().like(WaterPointLevelStation::getName, code));
        }
        if (null != isOnline) {
            wrapper.eq(WaterPointLevelStation::getIsOnline, isOnline);
        }
        if (null != type) {
            wrapper.eq(WaterPointLevelStation::getType, type);
        }
        if (StrUtil.isNotBlank(stationCode)) {
            wrapper.like(WaterPointLevelStation::getCode, stationCode);
        }
        // Ordered by order value, then id, so stations with the same order value keep a stable
        // order.
        wrapper.orderByAsc(WaterPointLevelStation::getOrderField).orderByAsc(WaterPointLevelStation::getId);
        List<WaterPointLevelStation> stations = this.list(wrapper);
        List<WaterLevelDetailExportDTO> detailDTOS = new ArrayList<>();
        stations.forEach(station -> {
            WaterLevelDetailExportDTO dto = new WaterLevelDetailExportDTO();
            BeanUtils.copyProperties(station, dto);
            detailDTOS.add(dto);
        });
        ExportParams params = new ExportParams();
        // Default export parameters are used. Sheet columns come from the
        // WaterLevelDetailExportDTO class.
        return ExcelExportUtil.exportExcel(params, WaterLevelDetailExportDTO.class, detailDTOS);
    }

    @Override
    public Result getBindStation() {
        BindStationStateDTO bindStationState = new BindStationStateDTO();
        // 绑定了窨井的设备
        List<WaterPointLevelStation> stations = this.list(new LambdaQueryWrapper<WaterPointLevelStation>()
                .isNotNull(WaterPointLevelStation::getBelongPointCode)
                .eq(WaterPointLevelStation::getDeleted, 0));
        // Codes are deduplicated, so each manhole is looked up once.
        List<String> pointCodes = stations.stream().map(WaterPointLevelStation::getBelongPointCode)
                .filter(StrUtil::isNotBlank).distinct().collect(Collectors.toList());
        List<String> inLineList = new ArrayList<>();
        List<String> offLineList = new ArrayList<>();
        // With no bound codes the point query is skipped, and both lists come back empty.
        if (CollUtil.isNotEmpty(pointCodes)) {
            // 只保留存在的窨井
            List<String> existCodes = hsPointService.list(new LambdaQueryWrapper<HsPoint>().in(HsPoint::getCode, pointCodes))
                    .stream().map(HsPoint::getCode).collect(Collectors.toList());
            for (WaterPointLevelStation station : stations) {
                // Stations bound to a code with no hs_point row are dropped. For example, A
                // (online, P1), B (offline, P2) and C (online, P9 not found) give an in-line list
                // of [P1] and an off-line list of [P2].
                if (!existCodes.contains(station.getBelongPointCode())) {
                    continue;
                }
                // Both lists hold point codes: in-line for online devices, off-line for the rest.
                if (Boolean.TRUE.equals(station.getIsOnline())) {
                    inLineList.add(station.getBelongPointCode());
                } else {
                    offLineList.add(station.getBelongPointCode());
                }
            }
        }
        bindStationState.setInLineList(inLineList);
        bindStationState.setOffLineList(offLineList);
        return Result.success(bindStationState);
    }
}
