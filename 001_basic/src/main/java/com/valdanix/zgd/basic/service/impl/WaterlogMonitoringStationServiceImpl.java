/*
 * Manages waterlogging monitoring stations: filtered paging, three Excel exports, create-or-update
 * with a uniqueness check on code and name, lookups by id or code, duplicate checks for a single
 * code or name, and a listing that gives each station an alarm status. The paging and export
 * methods each build the same filter on their own, ordered by orderField ascending, with substring
 * matching on code and name and exact matching on online and the alarm switch; only getAllByPage
 * and thresholdExport also take devId. getList joins the station table with unfinished factor
 * alarm cycle records fetched through the alarm cycle record service.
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
import com.valdanix.zgd.basic.api.dto.response.WaterlogMonitorStationDetailAlarmDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterlogMonitoringDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterlogMonitoringStationDataExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterlogMonitoringStationExportDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterlogMonitoringStationThresholdExportDTO;
import com.valdanix.zgd.basic.dao.entity.HsFactorAlarmCycleRecord;
import com.valdanix.zgd.basic.dao.entity.WaterlogMonitoringStation;
import com.valdanix.zgd.basic.dao.mapper.WaterlogMonitoringStationMapper;
import com.valdanix.zgd.basic.service.HsFactorAlarmCycleRecordService;
import com.valdanix.zgd.basic.service.WaterlogMonitoringStationService;
import com.valdanix.zgd.common.api.Result;

import java.time.format.DateTimeFormatter;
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
 * @Description 内涝监测站点服务实现类
 */
@Service
public class WaterlogMonitoringStationServiceImpl extends ServiceImpl<WaterlogMonitoringStationMapper, WaterlogMonitoringStation> implements WaterlogMonitoringStationService {

    @Resource
    private WaterlogMonitoringStationMapper waterlogMonitoringStationMapper;

    /**
     * Used only by getList to load alarm cycle records that have no end time.
     */
    @Resource
    private HsFactorAlarmCycleRecordService factorAlarmCycleRecordService;

    @Override
    public Result getAllByPage(Page page, String code, Integer online, String name, Integer openAlerm, String devId) {
        LambdaQueryWrapper<WaterlogMonitoringStation> wrapper = new LambdaQueryWrapper<>();
        // Ascending orderField puts stations saved without an explicit order (stored as 9999 by
        // addOrUpdate) after those given a lower value.
        wrapper.orderByAsc(WaterlogMonitoringStation::getOrderField);
        // Blank or whitespace-only code and name are ignored, while non-blank ones match as
        // substrings.
        if (StrUtil.isNotBlank(code))
            wrapper.like(WaterlogMonitoringStation::getCode, code);
        if (StrUtil.isNotBlank(name))
            wrapper.like(WaterlogMonitoringStation::getName, name);
        if (null != online) {
            wrapper.eq(WaterlogMonitoringStation::getOnline, online);
        }
        if (null != openAlerm) {
            wrapper.eq(WaterlogMonitoringStation::getIsOpenAlarm, openAlerm);
        }
        // devId narrows to an exact code; if code is also given, both conditions must hold, so
        // devId "A1" with code "B" matches nothing.
        if (StringUtils.hasText(devId)) {
            wrapper.eq(WaterlogMonitoringStation::getCode, devId);
        }
        IPage<WaterlogMonitoringStation> iPage = page(page, wrapper);
        return Result.success(iPage);
    }

    @Override
    public Workbook thresholdExport(String code, Integer online, String name, Integer openAlerm, String devId) {
        LambdaQueryWrapper<WaterlogMonitoringStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(WaterlogMonitoringStation::getOrderField);
        if (StrUtil.isNotBlank(code))
            wrapper.like(WaterlogMonitoringStation::getCode, code);
        if (StrUtil.isNotBlank(name))
            wrapper.like(WaterlogMonitoringStation::getName, name);
        if (null != online) {
            wrapper.eq(WaterlogMonitoringStation::getOnline, online);
        }
        if (null != openAlerm) {
            wrapper.eq(WaterlogMonitoringStation::getIsOpenAlarm, openAlerm);
        }
        if (StringUtils.hasText(devId)) {
            wrapper.eq(WaterlogMonitoringStation::getCode, devId);
        }
        List<WaterlogMonitoringStation> list = list(wrapper);
        List<WaterlogMonitoringStationThresholdExportDTO> data = Lists.newArrayList();
        for (WaterlogMonitoringStation d : list) {
            WaterlogMonitoringStationThresholdExportDTO dto = new WaterlogMonitoringStationThresholdExportDTO();
            BeanUtils.copyProperties(d, dto);
            // Only 0 and 1 get a label (0 gives 启用, 1 gives 停用); any other value leaves the label
            // unset.
            if (dto.getIsOpenAlarm() != null) {
                if (dto.getIsOpenAlarm() == 0) {
                    dto.setIsOpenAlarmName("启用");
                }
                if (dto.getIsOpenAlarm() == 1) {
                    dto.setIsOpenAlarmName("停用");
                }
            }
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterlogMonitoringStationThresholdExportDTO.class, data);
        return workbook;
    }

    @Override
    public Workbook dataExport(String code, Integer online, String name, Integer openAlerm) {
        LambdaQueryWrapper<WaterlogMonitoringStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(WaterlogMonitoringStation::getOrderField);
        if (StrUtil.isNotBlank(code))
            wrapper.like(WaterlogMonitoringStation::getCode, code);
        if (StrUtil.isNotBlank(name))
            wrapper.like(WaterlogMonitoringStation::getName, name);
        if (null != online) {
            wrapper.eq(WaterlogMonitoringStation::getOnline, online);
        }
        if (null != openAlerm) {
            wrapper.eq(WaterlogMonitoringStation::getIsOpenAlarm, openAlerm);
        }
        // Unlike thresholdExport, this export takes no devId filter.
        List<WaterlogMonitoringStation> list = list(wrapper);
        List<WaterlogMonitoringStationDataExportDTO> data = Lists.newArrayList();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (WaterlogMonitoringStation d : list) {
            WaterlogMonitoringStationDataExportDTO dto = new WaterlogMonitoringStationDataExportDTO();
            BeanUtils.copyProperties(d, dto);
            // lastDataTime is rendered as yyyy-MM-dd HH:mm:ss text; stations without a
            // lastDataTime leave the text column unset.
            if (dto.getLastDataTime()!=null) {
                dto.setLastDataTimeStr(df.format(dto.getLastDataTime()));
            }
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterlogMonitoringStationDataExportDTO.class, data);
        return workbook;
    }

    @Override
    public Workbook export(String code, Integer online, String name, Integer openAlerm) {
        LambdaQueryWrapper<WaterlogMonitoringStation> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByAsc(WaterlogMonitoringStation::getOrderField);
        if (StrUtil.isNotBlank(code))
            wrapper.like(WaterlogMonitoringStation::getCode, code);
        if (StrUtil.isNotBlank(name))
            wrapper.like(WaterlogMonitoringStation::getName, name);
        if (null != online) {
            wrapper.eq(WaterlogMonitoringStation::getOnline, online);
        }
        if (null != openAlerm) {
            wrapper.eq(WaterlogMonitoringStation::getIsOpenAlarm, openAlerm);
        }
        List<WaterlogMonitoringStation> list = list(wrapper);
        List<WaterlogMonitoringStationExportDTO> data = Lists.newArrayList();
        for (WaterlogMonitoringStation d : list) {
            WaterlogMonitoringStationExportDTO dto = new WaterlogMonitoringStationExportDTO();
            // A plain property copy with no derived columns.
            BeanUtils.copyProperties(d, dto);
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, WaterlogMonitoringStationExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result deleteByIds(List<Integer> ids) {
        // The reply is success whatever removeByIds returns.
        removeByIds(ids);
        return Result.success("成功");
    }

    @Override
    public Result addOrUpdate(WaterlogMonitoringDetailDTO detailDTO) {
        // For an update, the station's own row is excluded, so saving it without changing code or
        // name does not count as a clash.
        if (detailDTO.getId() != null) {
            // and(...) puts the two equalities in parentheses, giving id <> x AND (code = c OR
            // name = n); written flat, the OR would bind last and the station's own row would
            // match on its unchanged name.
            List<WaterlogMonitoringStation> exist = baseMapper.selectList(new LambdaQueryWrapper<WaterlogMonitoringStation>()
                    .ne(WaterlogMonitoringStation::getId, detailDTO.getId())
                    .and(e -> e.eq(WaterlogMonitoringStation::getCode, detailDTO.getCode()).
                            or()
                            .eq(WaterlogMonitoringStation::getName, detailDTO.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        } else {
            // On insert, any row sharing the code or the name blocks the save; e.g. a new station
            // that reuses an existing name with a fresh code is still refused.
            List<WaterlogMonitoringStation> exist = baseMapper.selectList(new LambdaQueryWrapper<WaterlogMonitoringStation>()
                    .and(e -> e.eq(WaterlogMonitoringStation::getCode, detailDTO.getCode()).
                            or()
                            .eq(WaterlogMonitoringStation::getName, detailDTO.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        }
        WaterlogMonitoringStation station = new WaterlogMonitoringStation();
        BeanUtils.copyProperties(detailDTO, station);
        // Only a new station without isOnline defaults to online; an update with isOnline missing
        // leaves online as copied from the DTO.
        if(null == detailDTO.getId() && null == detailDTO.getIsOnline()){
            station.setOnline(true);
        }
        // This default applies on update too, so an update sent without orderField moves the
        // station to 9999 and to the end of the ordered lists.
        if (null == detailDTO.getOrderField()) {
            station.setOrderField(9999);
        }
        // saveOrUpdate inserts when the id is null, so the branch chosen follows the same id test
        // as the uniqueness check above.
        saveOrUpdate(station);
        return Result.success(station);
    }

    /**
     * The station is copied into the detail DTO by property name; an unknown id fails.
     */
    @Override
    public Result getDetail(Integer id) {
        WaterlogMonitoringDetailDTO detailDTO = new WaterlogMonitoringDetailDTO();
        WaterlogMonitoringStation station = getById(id);
        if (null == station) {
            return Result.fail("站点不存在");
        }
        BeanUtils.copyProperties(station, detailDTO);
        return Result.success(detailDTO);
    }

    @Override
    public Result judgeCode(String code, Integer id) {
        // The flag is true when the code is already held by a different station.
        Boolean flag = false;
        // getOne expects at most one row with that code; more than one match makes it throw
        // instead of returning.
        WaterlogMonitoringStation count = getOne(new LambdaQueryWrapper<WaterlogMonitoringStation>()
                .eq(WaterlogMonitoringStation::getCode, code));
        // Example: with code "A1" held by station 5, judgeCode("A1", 5) gives false,
        // judgeCode("A1", 7) gives true and judgeCode("A1", null) gives true.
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
        // The same rules as judgeCode, applied to an exact name match.
        WaterlogMonitoringStation count = getOne(new LambdaQueryWrapper<WaterlogMonitoringStation>()
                .eq(WaterlogMonitoringStation::getName, name));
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
    public Result<WaterlogMonitoringDetailDTO> getDetailByCode(String code) {
        WaterlogMonitoringDetailDTO detailDTO = new WaterlogMonitoringDetailDTO();
        WaterlogMonitoringStation station = getOne(new LambdaQueryWrapper<WaterlogMonitoringStation>().eq(WaterlogMonitoringStation::getCode, code));
        // An unknown code still returns success, with a freshly built DTO instead of the failure
        // that getDetail returns.
        if (null != station) {
            BeanUtils.copyProperties(station, detailDTO);
        }
        return Result.success(detailDTO);
    }

    @Override
    public Result getList(String code, String name) {
        List<WaterlogMonitorStationDetailAlarmDTO> result = Lists.newArrayList();
        LambdaQueryWrapper<WaterlogMonitoringStation> wrapper = new LambdaQueryWrapper<>();
        // This listing filters deleted rows explicitly, and it matches code and name as substrings
        // only when they contain text.
        wrapper.eq(WaterlogMonitoringStation::getDeleted, 0);
        if (StringUtils.hasText(code)) {
            wrapper.like(WaterlogMonitoringStation::getCode, code);
        }
        if (StringUtils.hasText(name)) {
            wrapper.like(WaterlogMonitoringStation::getName, name);
        }
        List<WaterlogMonitoringStation> stations = list(wrapper);
        // 查询结束时间为空（未结束）的因子报警周期记录，并按站点编码分组
        List<HsFactorAlarmCycleRecord> records = factorAlarmCycleRecordService.getBaseMapper().selectList(new LambdaQueryWrapper<HsFactorAlarmCycleRecord>()
                .isNull(HsFactorAlarmCycleRecord::getEndTime));
        // Records with a blank station code are dropped before grouping, since groupingBy rejects
        // a null key and such records can match no station.
        Map<String, List<HsFactorAlarmCycleRecord>> map = records.stream().filter(e -> StringUtils.hasText(e.getStationCode())).collect
                (Collectors.groupingBy(HsFactorAlarmCycleRecord::getStationCode));
        // 站点在线为1；否则若站点有未结束的因子报警周期记录为2；其余为3
        for (WaterlogMonitoringStation station : stations) {
            WaterlogMonitorStationDetailAlarmDTO dto = new WaterlogMonitorStationDetailAlarmDTO();
            BeanUtils.copyProperties(station, dto);
            // Being online wins: an online station with open alarm records still gets 1, and only
            // offline stations are checked against the map.
            if (station.getOnline()) {
                dto.setAlarmStatus(1);
            } else if (CollectionUtil.isNotEmpty(map.get(station.getCode()))) {
                dto.setAlarmStatus(2);
            } else {
                dto.setAlarmStatus(3);
            }
            result.add(dto);
        }
        return Result.success(result);
    }
}
