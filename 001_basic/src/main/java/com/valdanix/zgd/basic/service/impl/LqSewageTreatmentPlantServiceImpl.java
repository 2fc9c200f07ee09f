/*
 * Manages sewage treatment plant records and their links to monitoring points; a point is linked
 * when its sewageTreatmentId holds the plant id. add and update reject a code or name already used
 * by another plant, write the plant, then point the requested HsPoint rows at it. update and
 * delete first unlink points that still reference the plant. Every read path sets
 * concatPointStatus with the same receiving-water-body lookup on riverCode. export runs listQuery
 * and turns its rows into an EasyPOI workbook.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.request.LqSewageTreatmentPlantAddDTO;
import com.valdanix.zgd.basic.api.dto.response.HsPointDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqSewageTreatmentPlantDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.LqSewageTreatmentPlantResDTO;
import com.valdanix.zgd.basic.api.dto.response.LqSewageTreatmentPlantResExportDTO;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.dao.entity.LqReceivingWaterBody;
import com.valdanix.zgd.basic.dao.entity.LqSewageTreatmentPlant;
import com.valdanix.zgd.basic.dao.mapper.HsPointMapper;
import com.valdanix.zgd.basic.dao.mapper.LqReceivingWaterBodyMapper;
import com.valdanix.zgd.basic.dao.mapper.LqSewageTreatmentPlantMapper;
import com.valdanix.zgd.basic.service.LqSewageTreatmentPlantService;
import com.valdanix.zgd.common.api.Result;

import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LqSewageTreatmentPlantServiceImpl extends ServiceImpl<LqSewageTreatmentPlantMapper, LqSewageTreatmentPlant> implements LqSewageTreatmentPlantService {

    @Resource
    private HsPointMapper hsPointMapper;
    @Resource
    private LqReceivingWaterBodyMapper receivingWaterBodyMapper;

    @Override
    public LqSewageTreatmentPlantDetailDTO detail(String pointCode) {
        // The result stays empty when no non-deleted point has this code or the point has no plant
        // id. When the plant row is missing, the point details are still attached.
        LqSewageTreatmentPlantDetailDTO res = new LqSewageTreatmentPlantDetailDTO();
        // selectOne expects at most one non-deleted point per code.
        HsPoint point = hsPointMapper.selectOne(new LambdaQueryWrapper<HsPoint>().eq(HsPoint::getCode, pointCode).eq(HsPoint::getDeleted, 0));
        if(point != null && point.getSewageTreatmentId() != null){
            LqSewageTreatmentPlant sewageTreatmentPlant = baseMapper.selectById(point.getSewageTreatmentId());
            if(sewageTreatmentPlant != null){
                // BeanUtils copies only properties whose names and types match. Plant fields
                // absent from the detail DTO are dropped.
                BeanUtils.copyProperties(sewageTreatmentPlant,res);
            }
            HsPointDetailDTO pointDetailDTO = new HsPointDetailDTO();
            BeanUtils.copyProperties(point,pointDetailDTO);
            res.setHsPointDetailDTO(pointDetailDTO);
        }
        return res;
    }

    @Override
    @Transactional
    public Result add(LqSewageTreatmentPlantAddDTO req) {
        // code or name already taken
        List<LqSewageTreatmentPlant> exist = baseMapper.selectList(new LambdaQueryWrapper<LqSewageTreatmentPlant>()
                .and(e->e.eq(LqSewageTreatmentPlant::getCode,req.getCode()).or().eq(LqSewageTreatmentPlant::getName,req.getName())));
        // A match on either field blocks the insert. For example, a new code "A2" with the name of
        // an existing plant "A1" still fails.
        if(CollectionUtil.isNotEmpty(exist)){
            return Result.fail("编号或名称已存在");
        }

        LqSewageTreatmentPlant lqSewageTreatmentPlant = new LqSewageTreatmentPlant();
        BeanUtils.copyProperties(req,lqSewageTreatmentPlant);
        // The loop below reads lqSewageTreatmentPlant.getId(), so it relies on insert setting the
        // generated id on the entity.
        baseMapper.insert(lqSewageTreatmentPlant);

        if(CollectionUtil.isNotEmpty(req.getPonitIds())){
            // Ids with no matching row are simply missing from the result and are skipped without
            // error.
            List<HsPoint> hsPointList = hsPointMapper.selectBatchIds(req.getPonitIds());
            for(HsPoint h : hsPointList){
                h.setSewageTreatmentId(lqSewageTreatmentPlant.getId());
                // A point already linked to another plant is moved to this one. Because the method
                // is @Transactional, a failure here also rolls back the insert.
                hsPointMapper.updateById(h);
            }
        }

        return Result.success("新增成功");
    }

    @Override
    @Transactional
    public Result update(LqSewageTreatmentPlantAddDTO req) {
        // code or name already taken by another plant
        List<LqSewageTreatmentPlant> exist = baseMapper.selectList(new LambdaQueryWrapper<LqSewageTreatmentPlant>()
                .ne(LqSewageTreatmentPlant::getId,req.getId()).and(e->e.eq(LqSewageTreatmentPlant::getCode,req.getCode()).or().eq(LqSewageTreatmentPlant::getName,req.getName())));
        // The ne(id) clause leaves the plant itself out of the check, so an update that keeps its
        // own code and name passes.
        if(CollectionUtil.isNotEmpty(exist)){
            return Result.fail("编号或名称已存在");
        }

        // All non-deleted points that currently reference this plant are cleared before relinking.
        // Points left out of ponitIds therefore end up unlinked, and an empty ponitIds unlinks
        // every point.
        hsPointMapper.update(null, new LambdaUpdateWrapper<HsPoint>().set(HsPoint::getSewageTreatmentId, null).eq(HsPoint::getSewageTreatmentId,req.getId()).eq(HsPoint::getDeleted,0));

        LqSewageTreatmentPlant lqSewageTreatmentPlant = new LqSewageTreatmentPlant();
        BeanUtils.copyProperties(req,lqSewageTreatmentPlant);
        baseMapper.updateById(lqSewageTreatmentPlant);

        if(CollectionUtil.isNotEmpty(req.getPonitIds())){
            List<HsPoint> hsPointList = hsPointMapper.selectBatchIds(req.getPonitIds());
            for(HsPoint h : hsPointList){
                // The link uses req.getId(), the id of the plant being updated.
                h.setSewageTreatmentId(req.getId());
                hsPointMapper.updateById(h);
            }
        }
        return Result.success("修改成功");

    }

    @Override
    @Transactional
    public Boolean delete(List<Integer> ids) {
        // The point references are cleared next, in the same transaction, so no live point keeps
        // the id of a deleted plant.
        baseMapper.deleteBatchIds(ids);

        // Deleted points keep their sewageTreatmentId because of the deleted = 0 condition.
        hsPointMapper.update(null, new LambdaUpdateWrapper<HsPoint>().set(HsPoint::getSewageTreatmentId, null).in(HsPoint::getSewageTreatmentId,ids).eq(HsPoint::getDeleted,0));
        // The method returns true whatever the number of rows deleted or updated.
        return true;
    }

    @Override
    public Page<LqSewageTreatmentPlantResDTO> pageQuery(Page page, String keyword, String dealLevel, String dealMethod) {
        // Filtering by keyword, deal level and deal method is done by the mapper query. This
        // method only fills in the status flag.
        Page<LqSewageTreatmentPlantResDTO> resultPage = baseMapper.pageQuery(page,keyword,dealLevel,dealMethod);
        for(LqSewageTreatmentPlantResDTO l : resultPage.getRecords()){
            if(l.getRiverCode() != null){
                // One count query runs per record, so a page of 20 rows issues 20 extra queries. A
                // count of 1 or more sets the flag to true.
                int res = receivingWaterBodyMapper.selectCount(new LambdaQueryWrapper<LqReceivingWaterBody>()
                        .eq(LqReceivingWaterBody::getCode,l.getRiverCode()).eq(LqReceivingWaterBody::getDeleted,0)).intValue();
                if(res > 0){
                    l.setConcatPointStatus(true);
                }else{
                    l.setConcatPointStatus(false);
                }
            }else{
                // A plant with no riverCode is always reported as not connected.
                l.setConcatPointStatus(false);
            }
        }

        return resultPage;
    }

    @Override
    public List<LqSewageTreatmentPlantResDTO> listQuery(String keyword, String dealLevel, String dealMethod) {
        // The rows are unpaged, so the per-row count below runs once for every matching plant.
        List<LqSewageTreatmentPlantResDTO> resultPage = baseMapper.listQuery(keyword,dealLevel,dealMethod);
        for(LqSewageTreatmentPlantResDTO l : resultPage){
            if(l.getRiverCode() != null){
                int res = receivingWaterBodyMapper.selectCount(new LambdaQueryWrapper<LqReceivingWaterBody>()
                        .eq(LqReceivingWaterBody::getCode,l.getRiverCode()).eq(LqReceivingWaterBody::getDeleted,0)).intValue();
                if(res > 0){
                    l.setConcatPointStatus(true);
                }else{
                    l.setConcatPointStatus(false);
                }
            }else{
                l.setConcatPointStatus(false);
            }

        }

        return resultPage;
    }

    @Override
    public Workbook export(String keyword, String dealLevel, String dealMethod) {

        // Reusing listQuery gives the export the same filters and the same concatPointStatus as
        // the list view.
        List<LqSewageTreatmentPlantResDTO> list = listQuery(keyword,dealLevel,dealMethod);
        List<LqSewageTreatmentPlantResExportDTO> data = Lists.newArrayList();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        for(LqSewageTreatmentPlantResDTO d : list){
            LqSewageTreatmentPlantResExportDTO dto = new LqSewageTreatmentPlantResExportDTO();
            BeanUtils.copyProperties(d,dto);
            // A null buildDate leaves buildDateStr unset, so that cell is blank. Otherwise the
            // date is written as yyyy-MM-dd.
            if(dto.getBuildDate() != null){
                dto.setBuildDateStr(df.format(dto.getBuildDate()));
            }
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        // With default ExportParams, the columns come from the annotations on
        // LqSewageTreatmentPlantResExportDTO.
        Workbook workbook = ExcelExportUtil.exportExcel(params, LqSewageTreatmentPlantResExportDTO.class, data);
        return workbook;
    }

    @Override
    public Result detailByCode(String code) {
        // The lookup matches on the plant code alone, with no deleted filter.
        LqSewageTreatmentPlant sewageTreatmentPlant = baseMapper.selectOne(new LambdaQueryWrapper<LqSewageTreatmentPlant>().eq(LqSewageTreatmentPlant::getCode, code));
        if(sewageTreatmentPlant == null){
            return Result.fail("数据不存在");
        }
        LqSewageTreatmentPlantResDTO res = new LqSewageTreatmentPlantResDTO();
        BeanUtils.copyProperties(sewageTreatmentPlant,res);
        // This uses the same riverCode rule as pageQuery and listQuery: true only when a
        // non-deleted receiving water body has that code.
        if(res.getRiverCode() != null){
            int r = receivingWaterBodyMapper.selectCount(new LambdaQueryWrapper<LqReceivingWaterBody>()
                    .eq(LqReceivingWaterBody::getCode,res.getRiverCode()).eq(LqReceivingWaterBody::getDeleted,0)).intValue();
            if(r > 0){
                res.setConcatPointStatus(true);
            }else{
                res.setConcatPointStatus(false);
            }
        }else{
            res.setConcatPointStatus(false);
        }



        return Result.success(res);
    }
}
