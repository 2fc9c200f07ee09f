/*
 * Serves drainage outlet (排口) records together with the monitoring point each one is attached to.
 * detail and pageQuery both read the outlet through baseMapper and then fetch the point through
 * hsPointMapper, copying it into a nested HsPointDetailDTO. The two export methods turn mapper
 * query results, filtered by keyword, type and outflow form, into easypoi workbooks.
 * saveOrUpdateOutlet refuses a code or name already held by another outlet row before it saves.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqOutletDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqOutletDetailExportDTO;
import com.valdanix.zgd.basic.api.dto.response.LqOutletDetailManageExportDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.LqOutlet;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.LqOutletMapper;
import com.valdanix.zgd.basic.service.LqOutletService;
import com.valdanix.zgd.common.api.Result;

import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 排口 服务实现类
 * </p>
 *
 */
@Service
public class LqOutletServiceImpl extends ServiceImpl<LqOutletMapper, LqOutlet> implements LqOutletService {
    /**
     * Point lookups for the outlets; baseMapper, inherited from ServiceImpl, handles the outlet
     * table itself.
     */
    @Resource
    private HsPointMapper hsPointMapper;

    @Override
    public LqOutletDetailDTO detail(String pointCode) {
        // The DTO is created up front, so an unknown or deleted point code gives an empty DTO
        // rather than null.
        LqOutletDetailDTO res = new LqOutletDetailDTO();
        // selectOne expects at most one undeleted point per code, so point codes need to be unique
        // among live rows.
        HsPoint point = hsPointMapper.selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode).eq(HsPoint::getDeleted, 0));
        if (point != null) {
            LqOutlet lqOutlet = baseMapper.selectOne(new LambdaQueryWrapper<LqOutlet>().eq(LqOutlet::getPointId, point.getId()).eq(LqOutlet::getDeleted, 0));
            if (lqOutlet != null) {
                // Outlet fields are copied only when an outlet is linked to the point; the point
                // details below are attached either way, so a point without an outlet still
                // returns its location data.
                BeanUtils.copyProperties(lqOutlet, res);
            }
            HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
            BeanUtils.copyProperties(point, pointDetailDTO);
            res.setHsPointDetailDTO(pointDetailDTO);
        }
        return res;
    }

    @Override
    public Page<LqOutletDetailDTO> pageQuery(Page page, String keyword, String type, String outflowForm) {
        // Keyword, type and outflow-form filtering and paging all happen in the mapper query; the
        // records it returns already carry pointId.
        Page<LqOutletDetailDTO> outlets = baseMapper.pageQuery(page, keyword, type, outflowForm);

        // Each record with a pointId costs one extra selectById, so a page of 20 outlets can run
        // up to 20 more queries. Records with no pointId, or whose point is not found, keep
        // hsPointDetailDTO unset.
        for (LqOutletDetailDTO p : outlets.getRecords()) {
            if (p.getPointId() != null) {
                HsPoint point = hsPointMapper.selectById(p.getPointId());
                if (point != null) {
                    HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
                    BeanUtils.copyProperties(point, pointDetailDTO);
                    p.setHsPointDetailDTO(pointDetailDTO);
                }
            }
        }
        return outlets;
    }

    @Override
    public Workbook manageExport(String keyword, String type, String outflowForm) {
        // The management export writes the mapper rows unchanged; unlike export it does no date
        // formatting.
        List<LqOutletDetailManageExportDTO> data = baseMapper.manageExport(keyword, type, outflowForm);
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, LqOutletDetailManageExportDTO.class, data);
        return workbook;
    }

    @Override
    public Workbook export(String keyword, String type, String outflowForm) {
        List<LqOutletDetailExportDTO> data = baseMapper.export(keyword, type, outflowForm);
        // detectDate is rendered as yyyy-MM-dd text into detectDateStr, presumably the column the
        // sheet shows; rows without a date leave it empty.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        for (LqOutletDetailExportDTO dto : data) {
            if (dto.getDetectDate() != null)
                dto.setDetectDateStr(df.format(dto.getDetectDate()));
        }
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, LqOutletDetailExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result saveOrUpdateOutlet(LqOutlet req) {
        // When an id is present, that row is excluded from the clash check, so updating an outlet
        // while keeping its own code or name is allowed.
        if (req.getId() != null) {
            // The nested and(...) keeps the OR in brackets, giving id <> ? AND (code = ? OR name =
            // ?); without it the id exclusion would only bind to the code test.
            List<LqOutlet> exist = baseMapper.selectList(new LambdaQueryWrapper<LqOutlet>().ne(LqOutlet::getId, req.getId())
                    .and(e ->
                            e.eq(LqOutlet::getCode, req.getCode()).or().eq(LqOutlet::getName, req.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        } else {
            // For a new outlet, any existing row with the same code or the same name blocks the
            // insert.
            List<LqOutlet> exist = baseMapper.selectList(new LambdaQueryWrapper<LqOutlet>()
                    .and(e ->
                            e.eq(LqOutlet::getCode, req.getCode()).or().eq(LqOutlet::getName, req.getName())));
            if (CollectionUtil.isNotEmpty(exist)) {
                return Result.fail("编号或名称已存在");
            }
        }
        // Reached only when no clash was found; saveOrUpdate inserts when the id is null and
        // otherwise updates by id.
        this.saveOrUpdate(req);
        return Result.success("操作成功");
    }
}
