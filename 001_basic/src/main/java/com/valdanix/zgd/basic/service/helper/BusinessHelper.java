/*
 * Collects lookups over several tables: id-to-name maps, device pick lists as NameValueDTO,
 * road-grouped trees of line and point codes, and a page of points, each read from its injected
 * service on every call. Station lookup by code is delegated: Spring passes the context to
 * setApplicationContext, which stores every CommonService bean, and getStationsByTypeAndIds hands
 * the codes to the first stored service whose match accepts the given StationEnum. The line and
 * point trees put one parent per road name, holding code-only children, before flat entries for
 * rows without a road name.
 */
package com.valdanix.zgd.basic.service.helper;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.enums.AppendantPointEnum;
import com.valdanix.zgd.basic.api.dto.enums.StationEnum;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.HsWaterLevelStation;
import com.valdanix.zgd.basic.dao.entity.LqSewageTreatmentPlant;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.entity.WaterlogMonitoringStation;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsRoadService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.LqSewageTreatmentPlantService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.service.WaterlogMonitoringStationService;
import com.valdanix.zgd.basic.service.sys.HsSysOrganizationService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class BusinessHelper implements ApplicationContextAware {
    /**
     * Each injected service below backs one or more lookups, and each of those lookups rereads its
     * table on every call.
     */
    @Resource
    private HsDistrictService hsDistrictService;
    @Resource
    private HsRoadService hsRoadService;
    @Resource
    private HsSysOrganizationService hsSysOrganizationService;
    @Resource
    private HsWaterLevelStationService hsWaterLevelStationService;
    @Resource
    private HsWaterFlowStationService hsWaterFlowStationService;
    @Resource
    private HsPointService hsPointService;
    @Resource
    private HsLineService hsLineService;
    @Resource
    private WaterQualityStationService waterQualityStationService;
    @Resource
    private WaterlogMonitoringStationService waterlogMonitoringStationService;
    @Resource
    private LqSewageTreatmentPlantService sewageTreatmentPlantService;

    /**
     * Holds all CommonService beans; setApplicationContext fills it once, and after that
     * getServiceByType only reads it.
     */
    private List<CommonService> commonServices;

    /**
     * Spring calls this once during bean initialization. The raw CommonService type lets
     * implementations with different station types share one list, and the annotation hides the
     * resulting warnings.
     */
    @SuppressWarnings("all")
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // The map holds every bean assignable to CommonService, keyed by bean name; with no such
        // bean it is empty, and so is the list.
        Map<String, CommonService> commonMap = applicationContext.getBeansOfType(CommonService.class);
        if (commonMap != null) {
            commonServices = new ArrayList<>(commonMap.values());
        }
    }

    /**
     * Finds the service whose match accepts stationEnum and asks it for the stations with the
     * given codes; a matching service must exist, because the lookup result is used without a null
     * check.
     */
    public List<CommonStation> getStationsByTypeAndIds(StationEnum stationEnum, List<String> codes) {
        CommonService serviceByType = this.getServiceByType(stationEnum);
        return serviceByType.getByCodes(codes);
    }

    /**
     * A linear scan that returns the first matching service in list order, or null if none
     * matches; if two services accept the same value, the one listed first wins.
     */
    private CommonService getServiceByType(StationEnum stationEnum) {
        for (CommonService commonService : commonServices) {
            if (commonService.match(stationEnum)) {
                return commonService;
            }
        }
        return null;
    }

    /**
     * 获取行政区域
     */
    public Map<Integer, String> getDistrictMap() {
        // Maps district id to district name for the whole table; Collectors.toMap throws if an id
        // repeats or a name is null.
        Map<Integer, String> districtMap = hsDistrictService.list().stream()
                .collect(Collectors.toMap(e -> e.getId(), e -> e.getDistrictName()));
        return districtMap;
    }


    /**
     * 获取道路信息
     */
    public Map<Integer, String> getRoads() {
        // Builds the same id-to-name map for roads, with the same toMap limits on repeated ids and
        // null names.
        Map<Integer, String> roadMap = hsRoadService.list().stream()
                .collect(Collectors.toMap(e -> e.getId(), e -> e.getRoadName()));
        return roadMap;
    }

    /**
     * 获取部门
     */
    public Map<Integer, String> getOrganization() {
        // Builds the id-to-name map of organizations the same way.
        Map<Integer, String> organizationMap = hsSysOrganizationService.list().stream()
                .collect(Collectors.toMap(e -> e.getId(), e -> e.getName()));
        return organizationMap;
    }

    /**
     * 水雨情 水位设备
     */
    public Map<Integer, String> getWaterLevelStations() {
        Map<Integer, String> map = hsWaterLevelStationService.list().stream()
                .collect(Collectors.toMap(e -> e.getId(), e -> e.getName()));
        return map;
    }

    /**
     * 水雨情 流量设备
     */
    public Map<Integer, String> getWaterFlowStations() {
        Map<Integer, String> map = hsWaterFlowStationService.list().stream()
                .collect(Collectors.toMap(e -> e.getId(), e -> e.getName()));
        return map;
    }

    /**
     * 水位流量设备名称
     */
    public List<NameValueDTO> getDeviceNames() {
        // Reads the names of all level stations and all flow stations, then merges them in a
        // HashSet so that each name appears once across both tables.
        List<String> levelNames = hsWaterLevelStationService.list().stream().map(e -> e.getName()).collect(Collectors.toList());
        List<String> flowNames = hsWaterFlowStationService.list().stream().map(e -> e.getName()).collect(Collectors.toList());
        Set<String> names = new HashSet<>();
        names.addAll(levelNames);
        names.addAll(flowNames);
        // Example: level names A, B and flow names B, C give three DTOs, for A, B and C, in
        // HashSet order, which is unspecified.
        List<NameValueDTO> dtos = new ArrayList<>();
        for(String name:names) {
            // Each DTO is built with null as its first constructor argument and the station name
            // as its second.
            dtos.add(new NameValueDTO(null, name));
        }
        return dtos;
    }

    /**
     * 水位 设备名称
     */
    public List<NameValueDTO> getLevelDeviceNames() {
        // One DTO per level station: lid holds the station id, and code holds the station's
        // belongPointCode, not a code of its own.
        List<HsWaterLevelStation> stations = hsWaterLevelStationService.list();
        List<NameValueDTO> dtos = new ArrayList<>();
        for (HsWaterLevelStation station : stations) {
            NameValueDTO dto = new NameValueDTO();
            dto.setLid(station.getId());
            dto.setName(station.getName());
            dto.setCode(station.getBelongPointCode());
            dtos.add(dto);
        }
        return dtos;
    }
    /**
     * 水质 设备名称
     */
    public List<NameValueDTO> getWaterQualityDeviceNames() {
        // Water quality stations use their own code field as the DTO code.
        List<WaterQualityStation> stations = waterQualityStationService.list();
        List<NameValueDTO> dtos = new ArrayList<>();
        for (WaterQualityStation station : stations) {
            NameValueDTO dto = new NameValueDTO();
            dto.setLid(station.getId());
            dto.setName(station.getName());
            dto.setCode(station.getCode());
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * 内涝监测 设备名称
     */
    public List<NameValueDTO> getWaterlogMonitoringDeviceNames() {
        // Waterlog monitoring stations are mapped like the water quality ones: id, name and their
        // own code.
        List<WaterlogMonitoringStation> stations = waterlogMonitoringStationService.list();
        List<NameValueDTO> dtos = new ArrayList<>();
        for (WaterlogMonitoringStation station : stations) {
            NameValueDTO dto = new NameValueDTO();
            dto.setLid(station.getId());
            dto.setName(station.getName());
            dto.setCode(station.getCode());
            dtos.add(dto);
        }
        return dtos;
    }


    /**
     * 流量 设备名称
     */
    public List<NameValueDTO> getFlowDeviceNames() {
        // Flow stations, like level stations, fill code from belongPointCode.
        List<HsWaterFlowStation> stations = hsWaterFlowStationService.list();
        List<NameValueDTO> dtos = new ArrayList<>();
        for (HsWaterFlowStation station : stations) {
            NameValueDTO dto = new NameValueDTO();
            dto.setLid(station.getId());
            dto.setName(station.getName());
            dto.setCode(station.getBelongPointCode());
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * 污水处理厂
     */
    public List<NameValueDTO> getSewageTreatmentPlant(){
        // Sewage treatment plants map their id, name and own code into each DTO.
        List<LqSewageTreatmentPlant> stations = sewageTreatmentPlantService.list();
        List<NameValueDTO> dtos = new ArrayList<>();
        for (LqSewageTreatmentPlant station : stations) {
            NameValueDTO dto = new NameValueDTO();
            dto.setLid(station.getId());
            dto.setName(station.getName());
            dto.setCode(station.getCode());
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * 获取lcode列表，按道路名称分组
     * @param type 系统类别
     * @param code 编码（模糊匹配）
     */
    public List<NameValueDTO> listLcodesPage(String type, String code) {
        // Loads every line matching the optional filters in one query, without paging.
        List<HsLine> lineIPage = new ArrayList<>();
        LambdaQueryWrapper<HsLine> wrapper = new LambdaQueryWrapper<>();
        // A blank type adds no network-type filter and a blank code adds no code filter, so with
        // both blank every line is returned.
        if (StrUtil.isNotBlank(type)) {
            wrapper.eq(HsLine::getNetType, type);
        }
        // The like filter matches the value anywhere in the stored code, because MyBatis-Plus
        // wraps it in % on both sides.
        if (StrUtil.isNotBlank(code)) {
            wrapper.like(HsLine::getCode, code);
        }
        lineIPage = hsLineService.list(wrapper);
        List<NameValueDTO> dtos = new ArrayList<>();
        // Lines that have a road name are grouped by it; the groups come out in HashMap key order,
        // which is unspecified.
        Map<String, List<HsLine>> maps = lineIPage.stream().filter(e -> StrUtil.isNotBlank(e.getRoadName()))
                .collect(Collectors.groupingBy(e -> e.getRoadName()));
        List<HsLine> lines = lineIPage.stream().filter(e -> StrUtil.isBlank(e.getRoadName())).collect(Collectors.toList());
        // Each road becomes a parent DTO that carries only the road name, with one child per line
        // that carries only the line code.
        for (String s:maps.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(s);
            List<HsLine> lines1 = maps.get(s);
            List<NameValueDTO> childs = new ArrayList<>();
            if (CollUtil.isNotEmpty(lines1)) {
                for (HsLine line : lines1) {
                    NameValueDTO dto1 = new NameValueDTO();
                    dto1.setCode(line.getCode());
                    childs.add(dto1);
                }
            }
            dto.setChilds(childs);
            dtos.add(dto);
        }
        // Lines with no road name follow the groups. Example: L1 and L2 on road R plus L3 with no
        // road give [R with children L1, L2], then a flat entry for L3.
        if (CollUtil.isNotEmpty(lines)) {
            for (HsLine line : lines) {
                NameValueDTO dto = new NameValueDTO();
                dto.setCode(line.getCode());
                dtos.add(dto);
            }
        }
        return dtos;
    }

    /**
     * 获取point列表，按道路名称分组
     * @param type 类别点
     * @param code 编码（模糊匹配）
     */
    public List<NameValueDTO> listPcodesPage(String type, String code) {
        // Builds the same road tree as listLcodesPage, but for points filtered on their appendant
        // field.
        List<HsPoint> points = new ArrayList<>();
        LambdaQueryWrapper<HsPoint> wrapper = new LambdaQueryWrapper<>();
        if (StrUtil.isNotBlank(type)) {
            // The literal "篦子" is a group value: it matches points whose appendant equals the name
            // of either WU_SHUI_BI or YU_SHUI_BI, kept in parentheses by and(...).
            if (type.equals("篦子")) {
                wrapper.and(e -> e.eq(HsPoint::getAppendant, AppendantPointEnum.WU_SHUI_BI.getName()).or()
                        .eq(HsPoint::getAppendant, AppendantPointEnum.YU_SHUI_BI.getName()));
            } else {
                // Any other non-blank type must equal the appendant exactly.
                wrapper.eq(HsPoint::getAppendant, type);
            }
        }
        if (StrUtil.isNotBlank(code)) {
            wrapper.like(HsPoint::getCode, code);
        }
        points = hsPointService.list(wrapper);
        List<NameValueDTO> dtos = new ArrayList<>();
        // Road groups come first, in unspecified HashMap key order; points with a blank road name
        // follow as flat entries that carry only a code.
        Map<String, List<HsPoint>> maps = points.stream().filter(e -> StrUtil.isNotBlank(e.getRoadName()))
                .collect(Collectors.groupingBy(e -> e.getRoadName()));
        List<HsPoint> unroadedPoints = points.stream().filter(e -> StrUtil.isBlank(e.getRoadName())).collect(Collectors.toList());
        for (String s:maps.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(s);
            List<HsPoint> roadPoints = maps.get(s);
            List<NameValueDTO> childs = new ArrayList<>();
            if (CollUtil.isNotEmpty(roadPoints)) {
                for (HsPoint point : roadPoints) {
                    NameValueDTO dto1 = new NameValueDTO();
                    dto1.setCode(point.getCode());
                    childs.add(dto1);
                }
            }
            dto.setChilds(childs);
            dtos.add(dto);
        }
        if (CollUtil.isNotEmpty(unroadedPoints)) {
            for (HsPoint point : unroadedPoints) {
                NameValueDTO dto = new NameValueDTO();
                dto.setCode(point.getCode());
                dtos.add(dto);
            }
        }
        return dtos;
    }

    /**
     * 获取检修井
     * @param page 分页参数
     * @param code 编码（模糊匹配）
     */
    public IPage<HsPoint> getReceivePoint(Page page, String code) {
        // Returns a page of points whose appendant is the literal "检修井" and whose deleted flag is
        // 0, as requested by the given Page.
        LambdaQueryWrapper<HsPoint> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(HsPoint::getAppendant, "检修井");
        wrapper.eq(HsPoint::getDeleted, 0);
        // Unlike the isNotBlank checks above, isNotEmpty still applies the filter when code is
        // made only of spaces.
        if (StrUtil.isNotEmpty(code)) {
            wrapper.like(HsPoint::getCode, code);
        }
        return hsPointService.page(page, wrapper);
    }
}
