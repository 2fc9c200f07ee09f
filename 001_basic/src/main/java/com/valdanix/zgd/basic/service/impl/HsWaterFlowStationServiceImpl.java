/*
 * Manages flow-monitoring stations through the inherited MyBatis-Plus service methods: a filtered
 * paged listing and an Excel export that share the same filters, create/update with uniqueness and
 * reference checks, delete, detail views with reformatted readings, and per-field "already taken"
 * checks. A station saved through addOrUpdate also gets a matching GIS station row, keyed by code
 * and the type "流量站", and deletion removes that row. After each save or delete, disposeFlowUpdate
 * rebuilds the has_flow_device flag on the 2D line records from the current station list. Excel
 * import sends each row through addOrUpdate, so imported rows pass the same validation.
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
import com.valdanix.zgd.basic.api.dto.response.WaterFlowDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterFlowDetailExportDTO;
import com.valdanix.zgd.basic.dao.entity.GisStation;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.gis_table.WyLine2d;
import com.valdanix.zgd.basic.dao.mapper.GisStationMapper;
import com.valdanix.zgd.basic.dao.mapper.HsLineMapper;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.HsWaterFlowStationMapper;
import com.valdanix.zgd.basic.service.GisStationService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.gis_table.WyLine2dService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;
import com.valdanix.zgd.common.utils.ExcelHelper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class HsWaterFlowStationServiceImpl
    extends ServiceImpl<HsWaterFlowStationMapper, HsWaterFlowStation>
    implements HsWaterFlowStationService {

    /**
     * Holds the 2D line records whose has_flow_device flag disposeFlowUpdate rewrites.
     */
    @Resource
    private WyLine2dService wyLine2dService;
    /**
     * Used only for the custom getPage query in getAllByPage.
     */
    @Resource
    private HsWaterFlowStationMapper hsWaterFlowStationMapper;
    /**
     * Used by getDetailByCode to read the flow threshold of a station's line.
     */
    @Resource
    private HsLineService lineService;
    /**
     * Source of the readings that getDetailByCode sums over the last 24 hours.
     */
    @Resource
    private HsWaterFlowRealDataService waterFlowRealDataService;

    /**
     * Maintains the GIS mirror rows written by addOrUpdate and removed by deleteByIds.
     */
    @Resource
    private GisStationService gisStationService;

    /**
     * Writes the point geometry of a GIS station by its code.
     */
    @Resource
    private GisStationMapper gisStationMapper;

    /**
     * Used with lineMapper only for the existence checks in addOrUpdate.
     */
    @Resource
    private HsPointMapper pointMapper;

    @Resource
    private HsLineMapper lineMapper;

    @Override
    public Result getAllByPage(Page page, String code, Boolean isOnline, String stationCode) {
        // 实现分页查询
        LambdaQueryWrapper<HsWaterFlowStation> wrapper = new LambdaQueryWrapper<>();
        // Only rows with deleted = 0 are listed, in ascending orderField.
        wrapper.orderByAsc(HsWaterFlowStation::getOrderField).eq(HsWaterFlowStation::getDeleted, 0);
        if (StrUtil.isNotBlank(code)) {
            // The keyword is matched against name or code inside and(), so the OR stays grouped:
            // with code "A1" the condition is deleted = 0 AND (name LIKE %A1% OR code LIKE %A1%).
            wrapper.and(e -> e.like(HsWaterFlowStation::getName, code)
                    .or().like(HsWaterFlowStation::getCode, code));
        }
        // A null isOnline applies no filter on online state.
        if (null != isOnline) {
            wrapper.eq(HsWaterFlowStation::getIsOnline, isOnline);
        }
        // stationCode is a second LIKE on code, ANDed with the keyword condition.
        if (StrUtil.isNotBlank(stationCode)) {
            wrapper.like(HsWaterFlowStation::getCode, stationCode);
        }
        IPage<HsWaterFlowStation> iPage = hsWaterFlowStationMapper.getPage(page, wrapper);
        return Result.success(iPage);
    }


    @Override
    public Result deleteByIds(List<Integer> ids)
    {
        // The GIS rows are found by each station's code, which must be read before removeByIds
        // deletes the station.
        for (Integer id : ids) {
            HsWaterFlowStation byId = getById(id);
            // Ids with no station are skipped here but still passed to removeByIds.
            if (null == byId)
            {
                continue;
            }
            gisStationService.remove(new LambdaQueryWrapper<GisStation>()
                    .eq(GisStation::getCode,byId.getCode()).eq(GisStation::getType,"流量站"));
        }
        removeByIds(ids);
        // Runs after removal so lines served only by the deleted stations lose their flag.
        disposeFlowUpdate();
        return Result.success("成功");
    }

    @Override
    public Result addOrUpdate(WaterFlowDetailDTO detailDTO) {
        // Code and name must each be unique; an edit excludes its own id, so keeping the current
        // code or name passes.
        if (detailDTO.getId() != null) {
            // 编辑操作需要排除当前站点
            List<HsWaterFlowStation> exist = baseMapper.selectList(
                    new LambdaQueryWrapper<HsWaterFlowStation>()
                            .ne(HsWaterFlowStation::getId, detailDTO.getId())
                            .and(e -> e.eq(HsWaterFlowStation::getCode, detailDTO.getCode())
                                    .or().eq(HsWaterFlowStation::getName, detailDTO.getName()))
            );
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        }else {
            // 新增操作
            List<HsWaterFlowStation> exist = baseMapper.selectList(
                    new LambdaQueryWrapper<HsWaterFlowStation>()
                            .and(e -> e.eq(HsWaterFlowStation::getCode, detailDTO.getCode())
                                    .or().eq(HsWaterFlowStation::getName, detailDTO.getName()))
            );
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        }


        // The manhole code is optional; when present it must match a point with deleted = 0.
        if (StringUtils.hasText(detailDTO.getBelongPointCode()))
        {
            int count = pointMapper.selectCount(new LambdaQueryWrapper<HsPoint>()
                    .eq(HsPoint::getCode, detailDTO.getBelongPointCode())
                    .eq(HsPoint::getDeleted, 0));
            if (count<=0)
            {
                return Result.fail("安装窨井不存在");
            }
        }

        // The line code is optional; when present it must match a line with deleted = 0.
        if (StringUtils.hasText(detailDTO.getBelongLineCode()))
        {
            int count = lineMapper.selectCount(new LambdaQueryWrapper<HsLine>()
                    .eq(HsLine::getCode, detailDTO.getBelongLineCode())
                    .eq(HsLine::getDeleted, 0));
            if (count<=0)
            {
                return Result.fail("安装管段不存在");
            }
        }


        HsWaterFlowStation station = new HsWaterFlowStation();
        // Fields are copied by matching property names from the DTO.
        BeanUtils.copyProperties(detailDTO,station);
        // New stations start online; on an edit the flag is not set here.
        if (null == detailDTO.getId())
        {
            station.setIsOnline(true);
        }
        // Without an order value the station gets 9999, so it sorts after stations with smaller
        // values in the ascending listing.
        if (null == detailDTO.getOrderField())
        {
            station.setOrderField(9999);
        }
        // The old row is read before the save, so gisCode is the pre-edit code. If an edit changes
        // the code, the GIS row is still found under the old code and updated.
        HsWaterFlowStation old = null == detailDTO.getId() ? null : getById(detailDTO.getId());
        String gisCode = null == old ? detailDTO.getCode() : old.getCode();
        // saveOrUpdate inserts when the id is null and otherwise saves to the existing id.
        this.saveOrUpdate(station);
        // The line flags are rebuilt before the GIS mirror is written.
        disposeFlowUpdate();


        String type = "流量站";
        GisStation gisStation = new GisStation();
        BeanUtils.copyProperties(detailDTO,gisStation);
        // The GIS address is taken from the DTO's location field.
        gisStation.setAddress(detailDTO.getLocation());
        gisStation.setType(type);
        // The GIS mirror row is keyed by the code before this save plus the type "流量站"; getOne
        // throws if more than one row matches.
        GisStation one = gisStationService.getOne(new LambdaQueryWrapper<GisStation>().eq(GisStation::getCode, gisCode)
                .eq(GisStation::getType,type));
        // With no mirror row a new one is inserted; otherwise the existing row is overwritten by
        // its id.
        if (null==one)
        {
            gisStationService.save(gisStation);
        }else {
            gisStation.setId(one.getId());
            gisStationService.updateById(gisStation);
        }
        // Geometry is written only when both coordinates are present, as WKT text: x=120.1, y=30.2
        // gives "POINT(120.1 30.2)", stored under the new code.
        if ((null != detailDTO.getX())&&(null != detailDTO.getY()))
        {
            String loc = "POINT(" + detailDTO.getX() + " " + detailDTO.getY() + ")";
            gisStationMapper.updateGis(detailDTO.getCode(),loc);
        }

        return Result.success(station);

    }

    /**
     * Rebuilds every flag from scratch: first it clears all lines flagged true, then it sets the
     * flag on lines whose code appears as belongLineCode on any station listed by list().
     */
    private void disposeFlowUpdate()
    {
        // Filters by the raw column name has_flow_device.
        List<WyLine2d> wyLine2ds = wyLine2dService.list(new QueryWrapper<WyLine2d>().eq("has_flow_device", true));
        if (CollUtil.isNotEmpty(wyLine2ds))
        {
            wyLine2ds.forEach(e->{
                e.setHasFlowDevice(false);
            });
            wyLine2dService.saveOrUpdateBatch(wyLine2ds);
        }

        // Lists every station; codes is non-empty whenever any station exists, even if no station
        // has a line code.
        List<String> codes = list().stream().map(e -> e.getBelongLineCode()).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(codes))
        {
            List<WyLine2d> wyLine2ds1 = wyLine2dService.list(new LambdaQueryWrapper<WyLine2d>()
                    .in(WyLine2d::getCode, codes));
            wyLine2ds1.forEach(e->{
                e.setHasFlowDevice(true);
            });
            // Lines are saved only when some station's line code matched an existing line.
            if (CollUtil.isNotEmpty(wyLine2ds1)) {
                wyLine2dService.saveOrUpdateBatch(wyLine2ds1);
            }
        }
    }

    @Override
    public Result getDetail(Integer id) {
        WaterFlowDetailDTO detailDTO = new WaterFlowDetailDTO();
        HsWaterFlowStation station = getById(id);
        if (null == station)
        {
            return Result.fail("站点不存在");
        }
        BeanUtils.copyProperties(station,detailDTO);
        // lastFlow is stored as a string. It is divided by 1000, made positive and formatted with
        // 5 as the precision argument, so "-2500" becomes 2.5 before formatting.
        if (StrUtil.isNotBlank(station.getLastFlow()))
        {
            detailDTO.setLastFlow(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(station.getLastFlow())/1000),5));
        }

        if (StrUtil.isNotBlank(station.getLastSpeed()))
        {
            // Speed is only made positive and formatted with 3 as the precision argument, with no
            // scaling.
            detailDTO.setLastSpeed(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(station.getLastSpeed())),3));
        }

        return Result.success(detailDTO);
    }

    @Override
    public Result importWaterFlow(MultipartFile file) {
        // The template has a title row; each row goes through addOrUpdate as a new station.
        return ExcelHelper.importRows(file, WaterFlowDetailDTO.class, 1, row -> {
            // The id is cleared so addOrUpdate treats each row as a new station, and rows with a
            // code or name that already exists are rejected.
            row.setId(null);
            return addOrUpdate(row);
        });
    }

    @Override
    public Workbook exportWaterFlowTemplate() {
        String sheetName = "流量设备模板";
        String title = "流量设备模板";
        ExportParams exportParams = new ExportParams(title, sheetName);
        // An empty data list yields a workbook with only the title and the column headers taken
        // from the DTO class.
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, WaterFlowDetailDTO.class, new ArrayList<>());
        return workbook;
    }

    @Override
    public Workbook exportWaterFlow(String code, Boolean isOnline, String stationCode) {
        // Uses the same filters as getAllByPage but returns all matching rows, with no paging.
        LambdaQueryWrapper<HsWaterFlowStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(HsWaterFlowStation::getOrderField).eq(HsWaterFlowStation::getDeleted, 0);
        if (StrUtil.isNotBlank(code)) {
            wrapper.and(e -> e.like(HsWaterFlowStation::getName, code)
                    .or().like(HsWaterFlowStation::getCode, code));
        }
        if (null != isOnline) {
            wrapper.eq(HsWaterFlowStation::getIsOnline, isOnline);
        }
        if (StrUtil.isNotBlank(stationCode)) {
            wrapper.like(HsWaterFlowStation::getCode, stationCode);
        }
        List<HsWaterFlowStation> stations = list(wrapper);
        List<WaterFlowDetailExportDTO> detailDTOS = new ArrayList<>();
        stations.forEach(a->{
            WaterFlowDetailExportDTO dto = new WaterFlowDetailExportDTO();
            // Each station is copied by matching property names into the export DTO.
            BeanUtils.copyProperties(a,dto);
            detailDTOS.add(dto);
        });
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterFlowDetailExportDTO.class, detailDTOS);
        return workbook;
    }

    @Override
    public Result judgeCode(String code, Integer id) {
        Boolean flag = false;
        // getOne looks up a single station by code, as in the GIS lookup in addOrUpdate.
        HsWaterFlowStation count = getOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getCode, code));
        // True means the code is taken by another station. If code 5 belongs to station 5, id=5
        // gives false, id=7 gives true, and a null id gives true.
        if (null != id)
        {
            if (null != count)
            {
                if (!count.getId().equals(id))
                {
                    flag = true;
                }
            }
        }else {
            if (null != count)
            {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    @Override
    public Result judgeName(String name, Integer id) {
        Boolean flag = false;
        // Same rule as judgeCode, applied to the station name.
        HsWaterFlowStation count = getOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getName, name));
        if (null != id)
        {
            if (null != count)
            {
                if (!count.getId().equals(id))
                {
                    flag = true;
                }
            }
        }else {
            if (null != count)
            {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    @Override
    public Result judgeManHole(String code, Integer id) {
        Boolean flag = false;
        // Same rule as judgeCode, applied to the manhole (belongPointCode) the station is
        // installed on.
        HsWaterFlowStation count = getOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getBelongPointCode, code));
        if (null != id)
        {
            if (null != count)
            {
                if (!count.getId().equals(id))
                {
                    flag = true;
                }
            }
        }else {
            if (null != count)
            {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    @Override
    public Result judgeLine(String code, Integer id) {
        Boolean flag = false;
        // Same rule as judgeCode, applied to the line (belongLineCode) the station is installed
        // on.
        HsWaterFlowStation count = getOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getBelongLineCode, code));
        if (null != id)
        {
            if (null != count)
            {
                if (!count.getId().equals(id))
                {
                    flag = true;
                }
            }
        }else {
            if (null != count)
            {
                flag = true;
            }
        }
        return Result.success(flag);
    }

    @Override
    public Result<WaterFlowDetailDTO> getDetailByCode(String code) {
        WaterFlowDetailDTO detailDTO = new WaterFlowDetailDTO();
        HsWaterFlowStation station = getOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getCode, code));
        // An unknown code returns success with an empty DTO, not a failure.
        if (station == null)
        {
            return Result.success(detailDTO);
        }
        BeanUtils.copyProperties(station,detailDTO);
        if (station!=null)
        {
            // The window is a rolling 24 hours ending now, not the calendar day, and only rows
            // with deleted = 0 count.
            List<HsWaterFlowRealData> realdatas = waterFlowRealDataService.list(new LambdaQueryWrapper<HsWaterFlowRealData>()
                    .eq(HsWaterFlowRealData::getStationId, station.getId())
                    .between(HsWaterFlowRealData::getDataTime, LocalDateTime.now().plusHours(-24), LocalDateTime.now())
                    .eq(HsWaterFlowRealData::getDeleted, 0));

            // Null flows are skipped and the rest are parsed from strings; with no readings the
            // sum is 0.0.
            Double sumFlow = realdatas.stream().filter(e -> e.getFlow() != null).collect(Collectors.summingDouble(e -> Double.valueOf(e.getFlow())));
            detailDTO.setTodayFlow(sumFlow);
        }
        // If a line code is set, the line must exist with deleted = 0; otherwise the call fails
        // and the DTO built so far is discarded.
        if (station.getBelongLineCode() != null){
            HsLine line = lineService.getOne(new LambdaQueryWrapper<HsLine>().eq(HsLine::getCode, station.getBelongLineCode())
                    .eq(HsLine::getDeleted,0));
            if (line == null){
                return Result.fail("无对应管线");
            }
            // The alarm value shown is the threshold of the line the station is installed on.
            detailDTO.setFlowAlarmValue(line.getFlowThresholdValue());
        }

        if (StringUtils.hasText(station.getLastFlow()))
        {
            // Unlike getDetail, the flow is not divided by 1000; it is only made positive and
            // formatted with 5 as the precision argument.
            detailDTO.setLastFlow(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(station.getLastFlow())),5));
        }

        if (StringUtils.hasText(station.getLastSpeed()))
        {
            detailDTO.setLastSpeed(DoubleUtils.fixStringNumber(Math.abs(Double.parseDouble(station.getLastSpeed())),3));
        }

        return Result.success(detailDTO);
    }

    @Override
    public List<HsWaterFlowStation> getByCodes(List<String> codes) {
        // Returns the stations whose code is in the given list, with no deleted filter.
        return list(new LambdaQueryWrapper<HsWaterFlowStation>().in(HsWaterFlowStation::getCode,codes));
    }

    @Override
    public boolean match(StationEnum stationEnum) {
        // Returns true only for StationEnum.FLOW.
        return StationEnum.FLOW == stationEnum;
    }
}
