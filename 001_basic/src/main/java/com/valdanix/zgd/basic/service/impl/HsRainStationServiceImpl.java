/*
 * Manages rain stations and keeps a matching gis_station row, of type GIS_TYPE and matched by
 * station code, in step with each station. Listing and export share one keyword filter and
 * ordering, while addOrUpdate writes the station, then the GIS row, then the GIS geometry, all in
 * one transaction. Delete reads the station codes before removing the stations, and the detail
 * lookups attach the GIS row id. Import parses the sheet and sends each row through the self proxy
 * into addOrUpdate, tallying successes and failures. The code and name checks mirror the
 * uniqueness rule that addOrUpdate enforces.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.HsRainStationDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.RainDetailDTO;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsRainStation;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsRainStationMapper;
import com.valdanix.zgd.basic.service.GisStationService;
import com.valdanix.zgd.basic.service.HsRainStationService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.ExceptionEnum;
import com.valdanix.zgd.common.exception.UnifiedException;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 雨量站表 服务实现类
 * </p>
 *
 */
@Service
public class HsRainStationServiceImpl extends ServiceImpl<HsRainStationMapper, HsRainStation> implements HsRainStationService {

    /**
     * gis_station 中雨量站的类型
     */
    private static final String GIS_TYPE = "雨量站";

    /**
     * Used only for the custom updateGisId call that clears a station's GIS coordinate.
     */
    @Resource
    private HsRainStationMapper hsRainStationMapper;

    @Resource
    private GisStationService gisStationService;

    @Resource
    private GisStationMapper gisStationMapper;

    @Resource
    @Lazy
    private HsRainStationService self;

    @Override
    public Result getAllByPage(Page page, String name, Boolean status) {
        LambdaQueryWrapper<HsRainStation> wrapper = new LambdaQueryWrapper<>();
        // Sorting by id after orderField keeps the order stable among the many stations that share
        // the default 9999.
        wrapper.orderByAsc(HsRainStation::getOrderField).orderByAsc(HsRainStation::getId);
        if (StrUtil.isNotBlank(name)) {
            // The keyword matches either the name or the code.
            wrapper.and(e -> e.like(HsRainStation::getName, name).or().like(HsRainStation::getCode, name));
        }
        // A null status means no online filter, while TRUE or FALSE keeps only the matching
        // stations.
        if (null != status) {
            wrapper.eq(HsRainStation::getIsOnline, status);
        }
        IPage<HsRainStation> stationIPage = this.page(page, wrapper);
        return Result.success(stationIPage);
    }

    @Override
    public Result deleteByIds(List<Integer> ids) {
        if (CollUtil.isEmpty(ids)) {
            return Result.fail("id集合不能为空");
        }
        // Codes are read before the stations are removed, because the GIS rows are found by code.
        List<String> codes = this.listByIds(ids).stream().map(HsRainStation::getCode)
                .filter(StrUtil::isNotBlank).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(codes)) {
            // Only rows of the rain type are removed, so another station type with the same code
            // is left alone.
            gisStationService.remove(new LambdaQueryWrapper<GisStation>().in(GisStation::getCode, codes).eq(GisStation::getType, GIS_TYPE));
        }
        // Ids that match no station simply delete nothing.
        this.removeByIds(ids);
        return Result.success("成功");
    }

    /**
     * The station write and the GIS sync share one transaction.
     */
    @Override
    @Transactional
    public Result addOrUpdate(RainDetailDTO rainDetail) {
        if (StrUtil.isBlank(rainDetail.getCode()) || StrUtil.isBlank(rainDetail.getName())) {
            return Result.fail("编号和名称不能为空");
        }
        // 编号、名称不能与其他站点重复，修改时排除自身
        LambdaQueryWrapper<HsRainStation> existWrapper = new LambdaQueryWrapper<>();
        if (null != rainDetail.getId()) {
            // When updating, the station itself is excluded, so keeping its own code and name does
            // not count as a clash.
            existWrapper.ne(HsRainStation::getId, rainDetail.getId());
        }
        existWrapper.and(e -> e.eq(HsRainStation::getCode, rainDetail.getCode()).or().eq(HsRainStation::getName, rainDetail.getName()));
        // A match on either code or name from any other station rejects the whole call.
        if (CollectionUtil.isNotEmpty(baseMapper.selectList(existWrapper))) {
            return Result.fail("编号或名称已存在");
        }

        HsRainStation station = new HsRainStation();
        if (null != rainDetail.getId()) {
            // Load the stored row first, so the real-data columns (last time, last rain level)
            // keep their values when the DTO leaves them empty.
            HsRainStation old = this.getById(rainDetail.getId());
            if (null == old) {
                return Result.fail("雨量站不存在");
            }
            station = old;
        }
        // These values are captured before copyProperties overwrites them. For a new station all
        // three are null.
        Boolean oldOnline = station.getIsOnline();
        String oldCode = station.getCode();
        Integer oldOrder = station.getOrderField();
        // Spring's copyProperties also copies null values, so a null DTO field clears the stored
        // value. That is why online status and order are restored below, and why the two real-data
        // fields are excluded.
        BeanUtils.copyProperties(rainDetail, station, "lastDataTime", "lastRainLevel");
        // 未传在线状态、排序时保留原值；新增的站点默认在线，排序默认9999
        if (null == station.getIsOnline()) {
            // A new station with no status becomes TRUE. An update with a stored FALSE and no
            // status stays FALSE.
            station.setIsOnline(null == oldOnline ? Boolean.TRUE : oldOnline);
        }
        if (null == station.getOrderField()) {
            station.setOrderField(null == oldOrder ? 9999 : oldOrder);
        }
        // This inserts when id is null and updates otherwise.
        this.saveOrUpdate(station);

        //同步gis数据
        GisStation gisStation = new GisStation();
        gisStation.setCode(station.getCode());
        gisStation.setAddress(station.getLocation());
        gisStation.setType(GIS_TYPE);
        gisStation.setIsOnline(station.getIsOnline());
        // The GIS row is looked up by the previous code, so renaming R01 to R02 updates the R01
        // row's code instead of adding a second row.
        String gisCode = StrUtil.isBlank(oldCode) ? station.getCode() : oldCode;
        // The false argument makes getOne return the first match rather than throw when several
        // rows match.
        GisStation one = gisStationService.getOne(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, gisCode).eq(GisStation::getType, GIS_TYPE), false);
        if (null == one) {
            gisStationService.save(gisStation);
        } else {
            gisStation.setId(one.getId());
            gisStationService.updateById(gisStation);
        }
        // When isDeleteGis is TRUE, any X and Y sent are not written.
        if (Boolean.TRUE.equals(rainDetail.getIsDeleteGis())) {
            // 删除gis坐标
            hsRainStationMapper.updateGisId(station.getId());
        } else if (StrUtil.isNotBlank(station.getX()) && StrUtil.isNotBlank(station.getY())) {
            // WKT text, X first: x=120.1, y=30.2 gives "POINT(120.1 30.2)".
            String loc = "POINT(" + station.getX() + " " + station.getY() + ")";
            // This is keyed by the new code, which the GIS row already carries after the save or
            // update above.
            gisStationMapper.updateGis(station.getCode(), loc);
        }
        return Result.success(station);
    }

    @Override
    public Result getDetail(Integer id) {
        // An unknown id returns success with an empty DTO, because toDetail handles null.
        HsRainStation station = this.getById(id);
        return Result.success(this.toDetail(station));
    }

    @Override
    public Workbook exportRain(String name) {
        LambdaQueryWrapper<HsRainStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(HsRainStation::getOrderField).orderByAsc(HsRainStation::getId);
        if (StrUtil.isNotBlank(name)) {
            wrapper.and(e -> e.like(HsRainStation::getName, name).or().like(HsRainStation::getCode, name));
        }
        List<HsRainStation> stations = this.list(wrapper);
        List<HsRainStationDataExportDTO> data = new ArrayList<>();
        // The timestamp is copied into a string column. A null lastDataTime leaves that column
        // empty.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (HsRainStation station : stations) {
            HsRainStationDataExportDTO dto = new HsRainStationDataExportDTO();
            BeanUtils.copyProperties(station, dto);
            if (dto.getLastDataTime() != null) {
                dto.setLastDataTimeStr(df.format(dto.getLastDataTime()));
            }
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        // Rows keep the same filter and ordering as getAllByPage, but are not paged.
        return ExcelExportUtil.exportExcel(params, HsRainStationDataExportDTO.class, data);
    }

    @Override
    public Workbook exportRainTemplate() {
        String sheetName = "雨量站模板";
        String title = "雨量站模板";
        ExportParams exportParams = new ExportParams(title, sheetName);
        // An empty data list yields a sheet with only the title and the @Excel headers.
        return ExcelExportUtil.exportExcel(exportParams, RainDetailDTO.class, new ArrayList<>());
    }

    /**
     * Reads a sheet laid out like the template (one title row, one header row). Rows without code
     * or name, and rows whose code or name is already taken, are counted as failed; the others are
     * saved through addOrUpdate as new stations.
     */
    @Override
    public Result importRain(MultipartFile file) {
        List<RainDetailDTO> rows;
        try {
            ImportParams importParams = new ImportParams();
            // These counts match the sheet from exportRainTemplate, with one title row above one
            // header row.
            importParams.setTitleRows(1);
            importParams.setHeadRows(1);
            rows = ExcelImportUtil.importExcel(file.getInputStream(), RainDetailDTO.class, importParams);
        } catch (Exception e) {
            // Any read or parse failure becomes this single exception before any row is saved.
            throw new UnifiedException(ExceptionEnum.EXCEL_IMPORT_FAIL);
        }
        int success = 0;
        int fail = 0;
        if (CollUtil.isNotEmpty(rows)) {
            for (RainDetailDTO row : rows) {
                // Clearing the id makes every row an insert, so a row repeating an existing code
                // or name fails the uniqueness check.
                row.setId(null);
                // Each row commits in its own transaction because importRain itself is not
                // transactional. An exception thrown by one row ends the import, and earlier rows
                // stay saved.
                Result result = self.addOrUpdate(row);
                // A null result or any code other than SUCCESS_CODE counts as a failure.
                if (null != result && Integer.valueOf(Result.SUCCESS_CODE).equals(result.getCode())) {
                    success++;
                } else {
                    fail++;
                }
            }
        }
        // For example, 10 rows with 2 duplicates and 1 blank name give success 7 and fail 3.
        Map<String, Integer> res = new HashMap<>();
        res.put("success", success);
        res.put("fail", fail);
        return Result.success(res);
    }

    @Override
    public Result judgeCode(String code, Integer id) {
        // true when another station already uses the code
        LambdaQueryWrapper<HsRainStation> wrapper = new LambdaQueryWrapper<HsRainStation>().eq(HsRainStation::getCode, code);
        // With a null id, as for a new station, any station with the code counts.
        if (null != id) {
            wrapper.ne(HsRainStation::getId, id);
        }
        return Result.success(this.count(wrapper) > 0);
    }

    @Override
    public Result judgeName(String name, Integer id) {
        LambdaQueryWrapper<HsRainStation> wrapper = new LambdaQueryWrapper<HsRainStation>().eq(HsRainStation::getName, name);
        // The same exclusion rule as judgeCode applies, but checked against the name.
        if (null != id) {
            wrapper.ne(HsRainStation::getId, id);
        }
        return Result.success(this.count(wrapper) > 0);
    }

    @Override
    public Result<RainDetailDTO> getDetailByCode(String code) {
        // The false argument returns the first station instead of throwing when several share the
        // code.
        HsRainStation station = this.getOne(new LambdaQueryWrapper<HsRainStation>().eq(HsRainStation::getCode, code), false);
        if (null == station) {
            return Result.fail("雨量站不存在");
        }
        return Result.success(this.toDetail(station));
    }

    /**
     * 站点转详情，gisId 取 gis_station 中该站的记录
     */
    private RainDetailDTO toDetail(HsRainStation station) {
        RainDetailDTO detailDTO = new RainDetailDTO();
        // A null station yields an empty DTO, which the callers still return as success.
        if (null == station) {
            return detailDTO;
        }
        BeanUtils.copyProperties(station, detailDTO);
        // The match uses the current code and the rain type. With no GIS row, gisId stays unset.
        GisStation gis = gisStationService.getOne(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, station.getCode()).eq(GisStation::getType, GIS_TYPE), false);
        if (null != gis) {
            detailDTO.setGisId(gis.getId());
        }
        return detailDTO;
    }
}
