/*
 * Manages water quality station records: paged, listed and Excel-exported queries, duplicate
 * checks, deletion and saving. It keeps a matching GIS station row of type "水质站" in step with each
 * station. Several queries skip soft-deleted rows (is_deleted = 0) and build MyBatis-Plus wrappers
 * from optional code, name and online filters. addOrUpdate checks that the code and name are
 * unique and that the installation point exists before it writes the station. It then saves or
 * updates the GIS row, found by the code the station had before the save, and sets that row's
 * point geometry through the GIS mapper. deleteByIds removes each station's GIS row before
 * deleting the stations, while their codes can still be read.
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
import com.valdanix.zgd.basic.api.dto.response.WaterQualityDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityDetailExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterQualityThresholdDTO;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterQualityStationMapper;
import com.valdanix.zgd.basic.service.GisStationService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.common.api.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 水质表 服务实现类
 * </p>
 *
 */
@Service
public class WaterQualityStationServiceImpl extends ServiceImpl<WaterQualityStationMapper, WaterQualityStation> implements WaterQualityStationService {

    @Resource
    private WaterQualityStationMapper waterQualityStationMapper;

    @Resource
    private HsPointService hsPointService;
    @Resource
    private GisStationService gisStationService;
    /**
     * Used only to run updateGis, the geometry update done after the GIS row has been saved in
     * addOrUpdate.
     */
    @Resource
    private GisStationMapper gisStationMapper;
    /**
     * Used only in addOrUpdate, to count the non-deleted points that match belongPointCode.
     */
    @Resource
    private HsPointMapper pointMapper;
    /**
     * 查询水质站信息
     */
    @Override
    public IPage<WaterQualityDetailDTO> getAllByPage(Page page, String code, Boolean isOnline, String stationCode) {
        // Column names carry the s. prefix, which assumes the getPage SQL gives the station table
        // the alias s.
        QueryWrapper<WaterQualityDetailDTO> wrapper = new QueryWrapper<>();
        wrapper.eq("s.is_deleted",0);
        if(StrUtil.isNotBlank(code)){
            // and(...) groups the OR, so the deleted filter still applies to both branches, e.g.
            // is_deleted = 0 AND (code LIKE '%x%' OR name LIKE '%x%').
            wrapper.and(e->e.like("s.code",code).or().like("s.name",code));
        }
        if(null != isOnline){
            wrapper.eq("s.is_online",isOnline);
        }
        if (StrUtil.isNotBlank(stationCode)) {
            // stationCode adds a second LIKE on code, joined with AND to the keyword filter, so a
            // row must match both.
            wrapper.like("s.code",stationCode);
        }
        IPage<WaterQualityDetailDTO> iPage = waterQualityStationMapper.getPage(page,wrapper);
        return iPage;
    }
    /**
     * 导出
     */
    @Override
    public Workbook export(String code, Boolean isOnline, String stationCode) {
        // Applies the same three filters as getAllByPage, but through typed entity lambdas, so no
        // table alias is involved.
        LambdaQueryWrapper<WaterQualityStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(WaterQualityStation::getDeleted,0);
        if(StrUtil.isNotBlank(code)){
            wrapper.and(e->e.like(WaterQualityStation::getCode,code).or().like(WaterQualityStation::getName,code));
        }
        if(null != isOnline){
            wrapper.eq(WaterQualityStation::getOnline,isOnline);
        }
        if (StrUtil.isNotBlank(stationCode)) {
            wrapper.like(WaterQualityStation::getCode,stationCode);
        }
        List<WaterQualityStation> list = list(wrapper);
        List<WaterQualityDetailExportDTO> data = Lists.newArrayList();
        for(WaterQualityStation d : list){
            WaterQualityDetailExportDTO dto = new WaterQualityDetailExportDTO();
            // Spring copies only properties whose names and types match; export fields with no
            // counterpart on the entity keep their defaults.
            BeanUtils.copyProperties(d,dto);
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        // EasyPoi takes the sheet columns from the annotations on WaterQualityDetailExportDTO, not
        // from the entity.
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterQualityDetailExportDTO.class, data);
        return workbook;
    }

    /**
     * 查询水质站信息
     */
    @Override
    public List<WaterQualityDetailDTO> getList(String code, Boolean isOnline) {
        // Starts empty, so the caller gets an empty list rather than null when nothing matches.
        List<WaterQualityDetailDTO> detailDTOList = new ArrayList<>();
        QueryWrapper<WaterQualityStation> wrapper = new QueryWrapper<>();
        // No alias is used here, because selectList queries the station table on its own.
        wrapper.eq("is_deleted",0);
        if(StrUtil.isNotBlank(code)){
            wrapper.and(e->e.like("code",code).or().like("name",code));
        }
        if(null != isOnline){
            wrapper.eq("is_online",isOnline);
        }
        List<WaterQualityStation> list = waterQualityStationMapper.selectList(wrapper);
        if (CollUtil.isNotEmpty(list)) {
            for (WaterQualityStation waterQualityStation : list) {
                WaterQualityDetailDTO waterQualityDetailDTO = new WaterQualityDetailDTO();
                BeanUtils.copyProperties(waterQualityStation,waterQualityDetailDTO);
                detailDTOList.add(waterQualityDetailDTO);
            }
        }
        return detailDTOList;
    }

    /**
     * 删除
     */
    @Override
    public Result deleteByIds(List<Integer> ids) {
        // The GIS rows must be removed before removeByIds, because the station codes used to find
        // them are read from the rows being deleted. Ids with no station are skipped, but they are
        // still passed to removeByIds.
        for (Integer id : ids) {
            WaterQualityStation byId = getById(id);
            if (null == byId) {
                continue;
            }
            gisStationService.remove(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, byId.getCode()).eq(GisStation::getType, "水质站"));
        }
        removeByIds(ids);
        return Result.success("成功");
    }
    
    /**
     * 新增或修改
     */
    @Override
    @Transactional
    public Result addOrUpdate(WaterQualityDetailDTO detailDTO) {
        // On update, the edited row is left out of the check. A match on either the code or the
        // name in any other row rejects the save. Neither check filters on is_deleted, so deleted
        // rows also count as clashes.
        if (detailDTO.getId() != null) {
            //重复验证
            List<WaterQualityStation> exist = baseMapper.selectList(new LambdaQueryWrapper<WaterQualityStation>().ne(WaterQualityStation::getId, detailDTO.getId()).and(e -> e.eq(WaterQualityStation::getCode, detailDTO.getCode()).or().eq(WaterQualityStation::getName, detailDTO.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        }else{
            //重复验证
            List<WaterQualityStation> exist = baseMapper.selectList(new LambdaQueryWrapper<WaterQualityStation>().and(e -> e.eq(WaterQualityStation::getCode, detailDTO.getCode()).or().eq(WaterQualityStation::getName, detailDTO.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        }
        // A blank belongPointCode skips this check. Otherwise the code must match a non-deleted
        // point, or the method fails before anything is written.
        if(StringUtils.hasText(detailDTO.getBelongPointCode())){
            int integer = pointMapper.selectCount(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, detailDTO.getBelongPointCode()).eq(HsPoint::getDeleted,0)).intValue();
            if(integer<=0){
                return Result.fail("安装窨井不存在");
            }
        }
        WaterQualityStation station = new WaterQualityStation();
        BeanUtils.copyProperties(detailDTO,station);
        //新增时默认在线
        if (null == detailDTO.getId()) {
            station.setOnline(true);
        }
        // A missing orderField becomes 9999 on both insert and update, so an update sent without
        // it also stores 9999.
        if (null == detailDTO.getOrderField()) {
            station.setOrderField(9999);
        }
        // The old row must be read before saveOrUpdate. If the code is being changed, gisCode then
        // still holds the previous code, so the existing GIS row can be found. Example: changing
        // code A1 to A2 looks up GIS code A1, then overwrites it with A2 from the DTO.
        WaterQualityStation old = null == detailDTO.getId() ? null : getById(detailDTO.getId());
        String gisCode = null == old ? detailDTO.getCode() : old.getCode();
        // Inserts when station has no id and updates by id otherwise; on insert MyBatis-Plus fills
        // the generated id into station, which is returned.
        this.saveOrUpdate(station);
        String type="水质站";
        //数据同步到gis表
        GisStation gisStation = new GisStation();
        // The GIS row takes matching fields from the DTO, with location mapped onto address, so a
        // station's name and code edits carry over to it.
        BeanUtils.copyProperties(detailDTO,gisStation);
        gisStation.setAddress(detailDTO.getLocation());
        gisStation.setType("水质站");
        // The GIS row is matched by the code before this save and the "水质站" type, and its id is
        // reused so the row is updated in place rather than duplicated. getOne throws if more than
        // one row matches.
        GisStation one = gisStationService.getOne(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, gisCode).eq(GisStation::getType, type));
        if (null==one){
            gisStationService.save(gisStation);
        }else {
            gisStation.setId(one.getId());
            gisStationService.updateById(gisStation);
        }
        // Builds a WKT point with x first, e.g. x=120.1 and y=30.2 give POINT(120.1 30.2). The
        // geometry is applied by the new code, which matches the GIS row just saved.
        String loc ="POINT("+detailDTO.getX()+" "+detailDTO.getY()+")";

        //更新gis信息
        gisStationMapper.updateGis(detailDTO.getCode(),loc);
        return Result.success(station);
    }

    /**
     * 查询水质详情
     */
    @Override
    public Result getDetail(Integer id) {
        // Threshold fields are copied first and station fields second, so where both share a
        // property name, the station's value wins.
        WaterQualityDetailDTO detailDTO = new WaterQualityDetailDTO();
        // Looks the thresholds up by id only, with a null code; getDetailByCode does the reverse.
        WaterQualityThresholdDTO waterQualityThresholdDTO = waterQualityStationMapper.queryWqThresHold(null,id);
        if (waterQualityThresholdDTO !=null){
            BeanUtils.copyProperties(waterQualityThresholdDTO,detailDTO);
        }
        //查询站点基本信息
        WaterQualityStation station = getById(id);
        if (null != station) {
            BeanUtils.copyProperties(station,detailDTO);
        }
        //查询管点信息
        HsPoint point = null == station ? null : hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, station.getBelongPointCode()));
        return Result.success(detailDTO);
    }

    /**
     * 导出
     */
    @Override
    public Workbook exportWaterLevel(String code) {
        // Unlike export, this adds no is_deleted filter, sorts newest first and writes the full
        // WaterQualityDetailDTO rather than the export DTO.
        LambdaQueryWrapper<WaterQualityStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByDesc(WaterQualityStation::getCreateTime);
        if (StrUtil.isNotBlank(code)) {
            wrapper.like(WaterQualityStation::getCode,code);
        }
        List<WaterQualityStation> stations = list(wrapper);
        List<WaterQualityDetailDTO> detailDTOS = new ArrayList<>();
        stations.forEach(a -> {
            WaterQualityDetailDTO dto = new WaterQualityDetailDTO();
            BeanUtils.copyProperties(a,dto);
            detailDTOS.add(dto);
        });
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterQualityDetailDTO.class, detailDTOS);
        return workbook;
    }

    /**
     * 导出模板
     */
    @Override
    public Workbook exportWaterLevelTemplate() {
        String sheetName = "水位监测站模板";
        String title = "水位监测站模板";
        // The two strings become the sheet title and the sheet name; the empty data list leaves
        // only the DTO's columns in the workbook.
        ExportParams exportParams = new ExportParams(title,sheetName);
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, WaterQualityDetailDTO.class, new ArrayList<>());

        return workbook;
    }

    @Override
    public Result importWaterLevel(MultipartFile file) {
        return null;
    }

    /**
     * 验证编码
     */
    @Override
    public Result judgeCode(String code, Integer id) {
        // Returns true when another row already holds the code. With an id, a match on that same
        // id is not a clash; without one, any match is. Example: code B2 owned by id 5 gives false
        // for id 5 and true for id 7. getOne throws if more than one row has the code.
        Boolean flag = false;
        WaterQualityStation count = getOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getCode, code));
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
     * 验证名称
     */
    @Override
    public Result judgeName(String name, Integer id) {
        // Same rule as judgeCode, applied to the name.
        Boolean flag = false;
        WaterQualityStation count = getOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getName, name));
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
     * 验证窨井
     */
    @Override
    public Result judgeManHole(String code, Integer id) {
        // Same rule as judgeCode, applied to belongPointCode: tells whether another station
        // already sits on that point.
        Boolean flag = false;
        WaterQualityStation count = getOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getBelongPointCode, code));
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
     * 根据编号查询详情
     */
    @Override
    public Result<WaterQualityDetailDTO> getDetailByCode(String code) {
        // Fills the detail the same way as getDetail, but keyed by code. It fails with "无绑定管点"
        // when the station is missing or its point does not exist, because point stays null in
        // both cases.
        WaterQualityDetailDTO detailDTO = new WaterQualityDetailDTO();
        WaterQualityThresholdDTO waterQualityThresholdDTO = waterQualityStationMapper.queryWqThresHold(code,null);
        if (waterQualityThresholdDTO !=null){
            BeanUtils.copyProperties(waterQualityThresholdDTO,detailDTO);
        }
        //查询站点基本信息
        WaterQualityStation station = getOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getCode, code));
        if (null != station) {
            BeanUtils.copyProperties(station,detailDTO);
        }
        //查询管点信息
        HsPoint point = null == station ? null : hsPointService.getOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, station.getBelongPointCode()));
        if(point==null){
            return Result.fail("无绑定管点");
        }
        return Result.success(detailDTO);
    }

    @Override
    public Result<BindStationStateDTO> getBindStation() {
        // Both lists stay unset when no station has a point code or none of those points is found.
        BindStationStateDTO bindStationState = new BindStationStateDTO();
        List<WaterQualityStation> qualityStations = this.getBaseMapper().selectList(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getDeleted,0));
        //水质站下关联过管点
        List<String> pointCodes = qualityStations.stream().filter(e -> e.getBelongPointCode() != null).map(e -> e.getBelongPointCode()).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(pointCodes)) {
            //查找存在的管点
            List<HsPoint> pointList = hsPointService.getBaseMapper().selectList(new LambdaQueryWrapper<HsPoint>().in(HsPoint::getCode,pointCodes));
            List<String> pointCodesFilter = pointList.stream().filter(e -> e.getCode() != null).map(p -> p.getCode()).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(pointCodesFilter)) {
                // Stations are queried again by the surviving codes rather than filtered from the
                // first list. Each code appears once for every non-deleted station bound to it,
                // placed by that station's online flag.
                List<WaterQualityStation> boundQualityStations = this.getBaseMapper().selectList(new LambdaQueryWrapper<WaterQualityStation>().in(WaterQualityStation::getBelongPointCode,pointCodesFilter).eq(WaterQualityStation::getDeleted,0));
                List<String> inLineList = boundQualityStations.stream().filter(e->e.getOnline()).map(e->e.getBelongPointCode()).collect(Collectors.toList());
                List<String> offLineList = boundQualityStations.stream().filter(e->!e.getOnline()).map(e->e.getBelongPointCode()).collect(Collectors.toList());
                bindStationState.setInLineList(inLineList);
                bindStationState.setOffLineList(offLineList);
            }
        }
        return Result.success(bindStationState);
    }

    @Override
    public Result getAllByListContainDdl() {
        List<WaterQualityDetailDTO> detailDTOList = new ArrayList<>();
        QueryWrapper<WaterQualityStation> wrapper = new QueryWrapper<>();
        // Only non-deleted stations with a recorded last_conductivity are returned; when none
        // match, a success Result wraps an empty list.
        wrapper.eq("is_deleted",0);
        wrapper.isNotNull("last_conductivity");
        List<WaterQualityStation> list = waterQualityStationMapper.selectList(wrapper);
        if (CollUtil.isNotEmpty(list)) {
            for (WaterQualityStation waterQualityStation : list) {
                WaterQualityDetailDTO waterQualityDetailDTO = new WaterQualityDetailDTO();
                BeanUtils.copyProperties(waterQualityStation,waterQualityDetailDTO);
                detailDTOList.add(waterQualityDetailDTO);
            }
        }
        return Result.success(detailDTOList);
    }

    @Override
    public List<WaterQualityStation> getByCodes(List<String> codes) {
        // Does not filter on is_deleted, so deleted stations with a matching code are included.
        return this.list(new LambdaQueryWrapper<WaterQualityStation>().in(WaterQualityStation::getCode,codes));
    }
    @Override
    public boolean match(StationEnum stationEnum) {
        return StationEnum.WATER_QUALITY == stationEnum;
    }

}
