/*
 * Manages drainage household records and their links to points, where a point holds the household
 * id in its drainageHouseholdId field. detail resolves a point code to its household. add and
 * update reject a duplicate code or name before writing and then relink the chosen points, while
 * delete removes households and clears the links that point at them. Paged queries flag whether
 * each household's inspection well matches a point code, and the two export methods turn mapper
 * query results into Excel workbooks through EasyPOI.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.request.LqDrainageHouseholdAddDTO;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqDrainageHouseholdDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqDrainageHouseholdManageResExportDTO;
import com.valdanix.zgd.basic.api.dto.response.LqDrainageHouseholdResDTO;
import com.valdanix.zgd.basic.api.dto.response.LqDrainageHouseholdResExportDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.LqDrainageHousehold;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.LqDrainageHouseholdMapper;
import com.valdanix.zgd.basic.service.LqDrainageHouseholdService;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class LqDrainageHouseholdServiceImpl extends ServiceImpl<LqDrainageHouseholdMapper, LqDrainageHousehold> implements LqDrainageHouseholdService {

    @Resource
    private HsPointMapper hsPointMapper;

    /**
     * Returns an empty DTO when the code matches no non-deleted point or the point has no
     * household. Otherwise it returns the household's fields, with the point's fields copied into
     * a nested DTO.
     */
    @Override
    public LqDrainageHouseholdDetailDTO detail(String pointCode) {
        LqDrainageHouseholdDetailDTO res = new LqDrainageHouseholdDetailDTO();
        // selectOne throws in MyBatis-Plus if more than one non-deleted point shares the code.
        HsPoint point = hsPointMapper.selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode).eq(HsPoint::getDeleted, 0));

        if (point != null && point.getDrainageHouseholdId() != null) {
            LqDrainageHousehold lqDrainageHousehold = baseMapper.selectById(point.getDrainageHouseholdId());
            BeanUtils.copyProperties(lqDrainageHousehold, res);

            HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
            BeanUtils.copyProperties(point, pointDetailDTO);

            res.setHsPointDetailDTO(pointDetailDTO);
        }

        return res;

    }

    @Override
    public Result add(LqDrainageHouseholdAddDTO req) {

        // A clash on either the code or the name rejects the request, and the and-wrapper keeps
        // the OR grouped in parentheses.
        List<LqDrainageHousehold> exist = baseMapper.selectList(new LambdaQueryWrapper<LqDrainageHousehold>().and(e -> e.eq(LqDrainageHousehold::getCode, req.getCode()).or().eq(LqDrainageHousehold::getName, req.getName())));
        if (CollectionUtil.isNotEmpty(exist)) {
            return Result.fail("编号或名称已存在");
        }
        LqDrainageHousehold lqDrainageHousehold = new LqDrainageHousehold();
        BeanUtils.copyProperties(req, lqDrainageHousehold);
        // The selected points are linked to the id read from the entity after this insert.
        baseMapper.insert(lqDrainageHousehold);

        if (CollectionUtil.isNotEmpty(req.getPonitIds())) {
            List<HsPoint> hsPointList = hsPointMapper.selectBatchIds(req.getPonitIds());
            for (HsPoint h : hsPointList) {
                h.setDrainageHouseholdId(lqDrainageHousehold.getId());
                hsPointMapper.updateById(h);
            }
        }
        return Result.success("保存成功");

    }

    @Override
    public Result update(LqDrainageHouseholdAddDTO req) {
        // Runs the same duplicate check as add, but excludes the record being updated so that it
        // does not clash with itself.
        List<LqDrainageHousehold> exist = baseMapper.selectList(new LambdaQueryWrapper<LqDrainageHousehold>().ne(LqDrainageHousehold::getId, req.getId()).and(e -> e.eq(LqDrainageHousehold::getCode, req.getCode()).or().eq(LqDrainageHousehold::getName, req.getName())));
        if (CollectionUtil.isNotEmpty(exist)) {
            return Result.fail("编号或名称已存在");
        }

        // Every point now linked to this household has its link set to null first, so a point
        // dropped from the request is detached while the listed ones are relinked below.
        List<HsPoint> hsPointLists = hsPointMapper.selectList(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getDrainageHouseholdId,req.getId()).eq(HsPoint::getDeleted,0));
        for (HsPoint p : hsPointLists) {
            p.setDrainageHouseholdId(null);
            hsPointMapper.updateById(p);
        }


        LqDrainageHousehold lqDrainageHousehold = new LqDrainageHousehold();
        BeanUtils.copyProperties(req, lqDrainageHousehold);
        baseMapper.updateById(lqDrainageHousehold);

        if (CollectionUtil.isNotEmpty(req.getPonitIds())) {
            List<HsPoint> hsPointList = hsPointMapper.selectBatchIds(req.getPonitIds());
            for (HsPoint h : hsPointList) {
                h.setDrainageHouseholdId(req.getId());
                hsPointMapper.updateById(h);
            }
        }
        return Result.success("修改成功");
    }

    @Override
    public Boolean delete(List<Integer> ids) {
        // Households are deleted first, then every non-deleted point that refers to any of the ids
        // has its link set to null; the method always returns true.
        baseMapper.deleteBatchIds(ids);
        List<HsPoint> hsPointLists = hsPointMapper.selectList(new LambdaQueryWrapper<HsPoint>().in(HsPoint::getDrainageHouseholdId, ids).eq(HsPoint::getDeleted, 0));
        for (HsPoint p : hsPointLists) {
            p.setDrainageHouseholdId(null);
            hsPointMapper.updateById(p);
        }
        return true;
    }

    /**
     * A record gets concatPointStatus true only when its inspectionWell is non-null and equals the
     * code of at least one non-deleted point, which costs one count query per record on the page.
     */
    @Override
    public Page<LqDrainageHouseholdResDTO> pageQuery(Page page, String dealWay, String isKey, String keyword, String type, String name) {
        Page<LqDrainageHouseholdResDTO> pageList = baseMapper.pageQuery(page, dealWay, isKey, keyword, type, name);
        for (LqDrainageHouseholdResDTO l : pageList.getRecords()) {
            if (l.getInspectionWell()!=null){
                int point = hsPointMapper.selectCount(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, l.getInspectionWell()).eq(HsPoint::getDeleted,0)).intValue();
                if (point>0){
                    l.setConcatPointStatus(true);
                }else {
                    l.setConcatPointStatus(false);
                }
            }else {
                l.setConcatPointStatus(false);
            }
        }
        return pageList;
    }

    /**
     * Both exports use default ExportParams, so the column headers and layout come from the DTO
     * class passed to EasyPOI.
     */
    @Override
    public Workbook manageExport(String dealWay, String isKey, String keyword, String type, String name) {

        List<LqDrainageHouseholdManageResExportDTO> data = baseMapper.exportManageData(dealWay, isKey, keyword, type, name);
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, LqDrainageHouseholdManageResExportDTO.class, data);
        return workbook;
    }

    /**
     * Takes the same filter arguments as pageQuery but returns all matching rows, exported through
     * the non-manage DTO.
     */
    @Override
    public Workbook export(String dealWay, String isKey, String keyword, String type, String name) {
        List<LqDrainageHouseholdResExportDTO> data = baseMapper.exportData(dealWay, isKey, keyword, type, name);
        ExportParams params = new ExportParams();
        Workbook workbook = ExcelExportUtil.exportExcel(params, LqDrainageHouseholdResExportDTO.class, data);
        return workbook;
    }

}
