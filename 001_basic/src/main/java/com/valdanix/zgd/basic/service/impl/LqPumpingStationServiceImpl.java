/*
 * Serves pumping-station records through the inherited MyBatis-Plus base mapper and attaches
 * HsPoint data fetched through a second injected mapper. The point-code lookup finds the point
 * first and then the station linked to that point's id. Paged and list queries add point details
 * to each returned row with one select per row. Export reuses listQuery, turns each row into an
 * export DTO and renders the list with EasyPoi into a Workbook. Saving first checks whether
 * another row already has the same code or name, then delegates to saveOrUpdate.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqPumpingStationDetailExportDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.LqPumpingStation;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.LqPumpingStationMapper;
import com.valdanix.zgd.basic.service.LqPumpingStationService;
import com.valdanix.zgd.common.api.Result;

import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 立卡泵站 服务实现类
 * </p>
 *
 */
@Service
public class LqPumpingStationServiceImpl extends ServiceImpl<LqPumpingStationMapper, LqPumpingStation>
        implements LqPumpingStationService {

    /**
     * Mapper for HsPoint rows, used to attach point details to station results.
     */
    @Resource
    private HsPointMapper hsPointMapper;

    @Override
    public LqPumpingStationDetailDTO detail(String pointCode) {

        LqPumpingStationDetailDTO res = new LqPumpingStationDetailDTO();
        // Only points with deleted = 0 match, and selectOne expects at most one row for the code.
        HsPoint point = hsPointMapper.selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode)
                .eq(HsPoint::getDeleted, 0));
        // When no point matches, an empty DTO is returned rather than null.
        if (point != null) {

            LqPumpingStation lqPumpingStation = this.baseMapper.selectOne(
                    new LambdaQueryWrapper<LqPumpingStation>().eq(LqPumpingStation::getPointId, point.getId())
                            .eq(LqPumpingStation::getDeleted, 0));
            // A point with no station still yields its point details, and the station fields stay
            // unset.
            if (lqPumpingStation != null) {
                BeanUtils.copyProperties(lqPumpingStation, res);
            }
            // The point is copied into its own DTO, so only properties whose names also exist on
            // HsPointDetailDTO are exposed.
            HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
            BeanUtils.copyProperties(point, pointDetailDTO);
            res.setHsPointDetailDTO(pointDetailDTO);
        }

        return res;
    }

    @Override
    public Result detailByCode(String code) {

        // Looks the station up by its own code and, unlike detail, never attaches point details.
        LqPumpingStationDetailDTO res = new LqPumpingStationDetailDTO();
        LqPumpingStation lqPumpingStation = this.baseMapper.selectOne(
                new LambdaQueryWrapper<LqPumpingStation>().eq(LqPumpingStation::getCode, code)
                        .eq(LqPumpingStation::getDeleted, 0));
        if (lqPumpingStation != null) {
            BeanUtils.copyProperties(lqPumpingStation, res);
        }

        // The DTO is wrapped in a success result even when nothing matched, so an unknown code
        // returns an empty payload.
        return Result.success(res);
    }

    @Override
    public Page<LqPumpingStationDetailDTO> pageQuery(Page page, String keyword, String type) {

        // The mapper returns DTO records that already carry pointId, which drives the enrichment
        // below.
        Page<LqPumpingStationDetailDTO> pumpingStations = this.baseMapper.pageQuery(page, keyword, type);
        // Each record with a pointId costs one selectById, so a page of 20 such rows issues 20
        // extra queries.
        for (LqPumpingStationDetailDTO p : pumpingStations.getRecords()) {

            if (p.getPointId() != null) {
                HsPoint point = hsPointMapper.selectById(p.getPointId());
                if (point != null) {

                    HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
                    BeanUtils.copyProperties(point, pointDetailDTO);
                    p.setHsPointDetailDTO(pointDetailDTO);
                }
            }
        }
        return pumpingStations;
    }

    @Override
    public List<LqPumpingStationDetailDTO> listQuery(String keyword, String type) {

        // Same enrichment as pageQuery, applied to the full unpaged result.
        List<LqPumpingStationDetailDTO> pumpingStations = this.baseMapper.listQuery(keyword, type);
        for (LqPumpingStationDetailDTO p : pumpingStations) {

            if (p.getPointId() != null) {
                HsPoint point = hsPointMapper.selectById(p.getPointId());
                if (point != null) {

                    HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
                    BeanUtils.copyProperties(point, pointDetailDTO);
                    p.setHsPointDetailDTO(pointDetailDTO);
                }
            }
        }
        return pumpingStations;
    }

    @Override
    public Workbook export(String keyword, String type) {

        // Reusing listQuery gives the export the same keyword and type filters and the same point
        // enrichment.
        List<LqPumpingStationDetailDTO> list = this.listQuery(keyword, type);
        List<LqPumpingStationDetailExportDTO> data = Lists.newArrayList();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        for (LqPumpingStationDetailDTO d : list) {

            LqPumpingStationDetailExportDTO dto = new LqPumpingStationDetailExportDTO();
            BeanUtils.copyProperties(d, dto);
            if (d.getHsPointDetailDTO() != null) {

                // Only Z is taken from the point details; when a row has no point, Z stays unset.
                dto.setZ(d.getHsPointDetailDTO().getZ());
            }
            // The date is formatted as year-month-day with zero-padded month and day; a null date
            // leaves the string unset.
            if (null != dto.getDetectDate()) {

                dto.setDetectDeteStr(df.format(dto.getDetectDate()));
            }
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        // Default ExportParams are used, so the sheet layout comes from the annotations on
        // LqPumpingStationDetailExportDTO.
        Workbook workbook = ExcelExportUtil.exportExcel(params, LqPumpingStationDetailExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result saveOrUpdateStation(LqPumpingStation req) {

        // An id means an update, so the station's own row is excluded from the duplicate search.
        if (req.getId() != null) {

            // and(...) puts code-or-name in parentheses, giving id <> ? AND (code = ? OR name =
            // ?); without that grouping the id exclusion would bind only to the code condition.
            List<LqPumpingStation> exist = this.baseMapper
                    .selectList(new LambdaQueryWrapper<LqPumpingStation>()
                            .ne(LqPumpingStation::getId, req.getId())
                            .and(e -> e.eq(LqPumpingStation::getCode, req.getCode()).or()
                                    .eq(LqPumpingStation::getName, req.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {

                return Result.fail("编号或名称已存在");
            }
        } else {

            // For a new station, any row with the same code or the same name blocks the save; no
            // deleted filter is applied here.
            List<LqPumpingStation> exist = this.baseMapper.selectList(new LambdaQueryWrapper<LqPumpingStation>()
                    .and(e -> e.eq(LqPumpingStation::getCode, req.getCode()).or()
                            .eq(LqPumpingStation::getName, req.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {

                return Result.fail("编号或名称已存在");
            }
        }

        // Inserts or updates by id and reports success without checking the affected row count.
        this.saveOrUpdate(req);
        return Result.success("操作成功");
    }

}
