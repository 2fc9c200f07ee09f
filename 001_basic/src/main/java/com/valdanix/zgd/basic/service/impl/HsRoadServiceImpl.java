/*
 * Keeps roads and their links to point codes and line codes, and reads them back as detail DTOs
 * that carry the district name and both code lists. addOrUpdate checks the name through judgeName,
 * saves the road, and replaces a link set only when the request carries that list. deleteByIds
 * removes the links before the roads in one transaction. The paged and single reads both go
 * through toDetail, with a district id-to-name map that getDistrictMap builds once per call.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.HsRoadDetail;
import com.valdanix.zgd.basic.api.dto.response.HsRoadLineDTO;
import com.valdanix.zgd.basic.api.dto.response.HsRoadPointDTO;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.basic.dao.entity.HsRoad;
import com.valdanix.zgd.basic.dao.entity.HsRoadALine;
import com.valdanix.zgd.basic.dao.entity.HsRoadAPoint;
import com.valdanix.zgd.basic.dao.mapper.HsRoadMapper;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.basic.service.HsRoadALineService;
import com.valdanix.zgd.basic.service.HsRoadAPointService;
import com.valdanix.zgd.basic.service.HsRoadService;
import com.valdanix.zgd.common.api.Result;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 道路表 服务实现类
 * </p>
 * A road owns its point and line links (road_a_point, road_a_line); they are replaced on save and
 * removed with the road.
 */
@Service
public class HsRoadServiceImpl extends ServiceImpl<HsRoadMapper, HsRoad> implements HsRoadService {

    @Resource
    private HsRoadMapper hsRoadMapper;
    @Resource
    private HsRoadALineService hsRoadALineService;
    @Resource
    private HsRoadAPointService hsRoadAPointService;
    @Resource
    private HsDistrictService hsDistrictService;

    /**
     * Runs in one transaction, so a runtime exception in any later step rolls back the road row
     * and the link changes together.
     */
    @Override
    @Transactional
    public Result addOrUpdate(HsRoadDetail roadDetail) {
        if (StrUtil.isBlank(roadDetail.getRoadName())) {
            return Result.fail("道路名称不能为空");
        }
        // 判断名称是否存在，修改时排除自身
        if (Boolean.TRUE.equals(this.judgeName(roadDetail.getRoadName(), roadDetail.getId()).getData())) {
            return Result.fail("该名称已存在");
        }
        HsRoad road = new HsRoad();
        if (null != roadDetail.getId()) {
            // Load the stored row so entity-only fields (status, create time) keep their values.
            road = this.getById(roadDetail.getId());
            if (null == road) {
                return Result.fail("道路不存在");
            }
        }
        // id and gisId are excluded from the copy. On edit the loaded row's id stays, and a
        // request cannot set gisId; it can only be cleared through isDeleteGis below.
        BeanUtils.copyProperties(roadDetail, road, "id", "gisId");
        // A new road still has no id here, so only inserts get a create time. Edits keep the
        // stored one.
        if (null == road.getId()) {
            road.setCreateTime(LocalDateTime.now());
        }
        this.saveOrUpdate(road);
        // After an insert, saveOrUpdate has filled the generated id. The link rows below need it.
        Integer roadId = road.getId();

        // 关联点位：传了列表才替换，null 保持原关联
        if (null != roadDetail.getPointCodes()) {
            hsRoadAPointService.remove(new LambdaQueryWrapper<HsRoadAPoint>().eq(HsRoadAPoint::getRoadId, roadId));
            // Blank codes are dropped and duplicates collapsed, so ["P1", "", "P1", "P2"] stores
            // P1 and P2. An empty list leaves the road with no point links.
            List<HsRoadAPoint> points = roadDetail.getPointCodes().stream().filter(StrUtil::isNotBlank).distinct()
                    .map(code -> HsRoadAPoint.builder().roadId(roadId).pointCode(code).build())
                    .collect(Collectors.toList());
            if (CollUtil.isNotEmpty(points)) {
                hsRoadAPointService.saveBatch(points);
            }
        }
        // 关联管线
        if (null != roadDetail.getLineCodes()) {
            hsRoadALineService.remove(new LambdaQueryWrapper<HsRoadALine>().eq(HsRoadALine::getRoadId, roadId));
            // Same rules as the points: blanks are dropped, duplicates collapsed, and an empty
            // list clears every line link.
            List<HsRoadALine> lines = roadDetail.getLineCodes().stream().filter(StrUtil::isNotBlank).distinct()
                    .map(code -> HsRoadALine.builder().roadId(roadId).lineCode(code).build())
                    .collect(Collectors.toList());
            if (CollUtil.isNotEmpty(lines)) {
                hsRoadALineService.saveBatch(lines);
            }
        }
        // 判断是否删除了gis标识
        if (Boolean.TRUE.equals(roadDetail.getIsDeleteGis()) && null != road.getGisId()) {
            hsRoadMapper.updateGisId(roadId);
            // The in-memory copy is nulled so the returned road no longer shows the GIS id the
            // mapper call dealt with.
            road.setGisId(null);
        }
        return Result.success(road);
    }

    @Override
    public Result detail(Integer id) {
        HsRoad road = this.getById(id);
        if (null == road) {
            return Result.fail("道路不存在");
        }
        // The district map is loaded even for a single road, because toDetail needs it for the
        // name lookup.
        return Result.success(this.toDetail(road, this.getDistrictMap()));
    }

    @Override
    @Transactional
    public Result deleteByIds(List<Integer> ids) {
        if (CollUtil.isEmpty(ids)) {
            return Result.fail("id集合不能为空");
        }
        // 先删除道路与点、线的关联
        hsRoadAPointService.remove(new LambdaQueryWrapper<HsRoadAPoint>().in(HsRoadAPoint::getRoadId, ids));
        hsRoadALineService.remove(new LambdaQueryWrapper<HsRoadALine>().in(HsRoadALine::getRoadId, ids));
        this.removeByIds(ids);
        return Result.success("成功");
    }

    @Override
    public Result getPage(Page page, String status) {
        Integer st = null;
        // The status is trimmed before parsing, so " 1 " gives 1, while "a" ends the call with a
        // failure result instead of an exception. A blank status means no status filter.
        if (StrUtil.isNotBlank(status)) {
            try {
                st = Integer.valueOf(status.trim());
            } catch (NumberFormatException e) {
                return Result.fail("状态参数错误");
            }
        }
        // A null rcode means the page has no name filter.
        return Result.success(this.getPageByCondition(page, st, null));
    }

    @Override
    public Result judgeName(String name, Integer id) {
        // true when another road already uses the name
        LambdaQueryWrapper<HsRoad> wrapper = new LambdaQueryWrapper<HsRoad>().eq(HsRoad::getRoadName, name);
        if (null != id) {
            // On edit the road's own row is excluded, so saving a road under its current name is
            // not reported as a clash.
            wrapper.ne(HsRoad::getId, id);
        }
        return Result.success(this.count(wrapper) > 0);
    }

    /**
     * rcode is matched against the road name anywhere in the value.
     */
    @Override
    public IPage<HsRoadDetail> getPageByCondition(Page page, Integer status, String rcode) {
        LambdaQueryWrapper<HsRoad> wrapper = new LambdaQueryWrapper<>();
        if (null != status) {
            wrapper.eq(HsRoad::getStatus, status);
        }
        if (StrUtil.isNotBlank(rcode)) {
            wrapper.like(HsRoad::getRoadName, rcode);
        }
        // Newest ids come first.
        wrapper.orderByDesc(HsRoad::getId);
        IPage<HsRoad> roadIPage = this.page(page, wrapper);
        Map<Integer, String> districtMap = this.getDistrictMap();
        List<HsRoadDetail> records = roadIPage.getRecords().stream()
                .map(road -> this.toDetail(road, districtMap)).collect(Collectors.toList());
        // The page is rebuilt around the DTO records, with the same current page, size and total
        // as the entity page.
        IPage<HsRoadDetail> res = new Page<>(roadIPage.getCurrent(), roadIPage.getSize(), roadIPage.getTotal());
        res.setRecords(records);
        return res;
    }

    @Override
    public List<HsRoadLineDTO> getRoadLine(Integer id) {
        HsRoad road = this.getById(id);
        List<HsRoadLineDTO> dtos = new ArrayList<>();
        if (null == road) {
            return dtos;
        }
        List<HsRoadALine> lines = hsRoadALineService.list(new LambdaQueryWrapper<HsRoadALine>().eq(HsRoadALine::getRoadId, id).orderByAsc(HsRoadALine::getId));
        for (HsRoadALine line : lines) {
            HsRoadLineDTO dto = new HsRoadLineDTO();
            dto.setLineCode(line.getLineCode());
            dto.setRoadId(road.getId());
            dto.setRoadName(road.getRoadName());
            dtos.add(dto);
        }
        return dtos;
    }

    @Override
    public List<HsRoadPointDTO> getRoadPoint(Integer id) {
        HsRoad road = this.getById(id);
        List<HsRoadPointDTO> dtos = new ArrayList<>();
        if (null == road) {
            return dtos;
        }
        List<HsRoadAPoint> points = hsRoadAPointService.list(new LambdaQueryWrapper<HsRoadAPoint>().eq(HsRoadAPoint::getRoadId, id).orderByAsc(HsRoadAPoint::getId));
        for (HsRoadAPoint point : points) {
            HsRoadPointDTO dto = new HsRoadPointDTO();
            dto.setPointCode(point.getPointCode());
            dto.setRoadId(road.getId());
            dto.setRoadName(road.getRoadName());
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * 道路转详情，带片区名称和关联的点、线编码
     */
    private HsRoadDetail toDetail(HsRoad road, Map<Integer, String> districtMap) {
        HsRoadDetail detail = new HsRoadDetail();
        BeanUtils.copyProperties(road, detail);
        // A road whose district is absent from the map gets a null district name.
        if (null != road.getDistrictId()) {
            detail.setDistrictName(districtMap.get(road.getDistrictId()));
        }
        // Each call runs two link queries, so a page of n roads costs 2n extra queries.
        detail.setPointCodes(hsRoadAPointService.list(new LambdaQueryWrapper<HsRoadAPoint>().eq(HsRoadAPoint::getRoadId, road.getId()).orderByAsc(HsRoadAPoint::getId))
                .stream().map(HsRoadAPoint::getPointCode).collect(Collectors.toList()));
        detail.setLineCodes(hsRoadALineService.list(new LambdaQueryWrapper<HsRoadALine>().eq(HsRoadALine::getRoadId, road.getId()).orderByAsc(HsRoadALine::getId))
                .stream().map(HsRoadALine::getLineCode).collect(Collectors.toList()));
        return detail;
    }

    /**
     * 片区id到名称；名称为空的片区不进入映射
     */
    private Map<Integer, String> getDistrictMap() {
        // Null names are filtered out because Collectors.toMap throws on null values. The merge
        // function keeps the first name when two districts share an id.
        return hsDistrictService.list().stream()
                .filter(e -> null != e.getId() && null != e.getDistrictName())
                .collect(Collectors.toMap(HsDistrict::getId, HsDistrict::getDistrictName, (a, b) -> a));
    }
}
