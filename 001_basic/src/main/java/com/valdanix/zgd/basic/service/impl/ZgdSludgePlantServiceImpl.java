/*
 * Manages sludge plant records. Create and update refuse any request whose code or name is already
 * used by another plant, and the update check leaves out the plant's own id. Paged and list
 * queries go to custom mapper methods with a keyword. Export reuses listQuery, copies each result
 * into an export DTO with a formatted build date, and lets EasyPOI build the workbook.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.request.ZgdSludgePlantAddDTO;
import com.valdanix.zgd.basic.api.dto.response.ZgdSludgePlantResDTO;
import com.valdanix.zgd.basic.api.dto.response.ZgdSludgePlantResExportDTO;
import com.valdanix.zgd.basic.dao.entity.ZgdSludgePlant;
import com.valdanix.zgd.basic.dao.mapper.ZgdSludgePlantMapper;
import com.valdanix.zgd.basic.service.ZgdSludgePlantService;
import com.valdanix.zgd.common.api.Result;

import java.time.format.DateTimeFormatter;
import java.util.List;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ZgdSludgePlantServiceImpl extends ServiceImpl<ZgdSludgePlantMapper, ZgdSludgePlant> implements ZgdSludgePlantService {

    @Override
    @Transactional
    public Result add(ZgdSludgePlantAddDTO req) {
        // The or() sits inside and(), so a plant matching either the code or the name blocks the
        // insert. All matching rows are fetched, so several matches are handled too.
        List<ZgdSludgePlant> exist = baseMapper.selectList(new LambdaQueryWrapper<ZgdSludgePlant>().and(e -> e.eq(ZgdSludgePlant::getCode, req.getCode()).or().eq(ZgdSludgePlant::getName, req.getName())));
        if (!exist.isEmpty()) {
            return Result.fail("编号或名称已存在");
        }
        ZgdSludgePlant sludgePlant = new ZgdSludgePlant();
        // Properties are copied by matching name, so entity fields with no counterpart in the
        // request DTO stay null in the insert.
        BeanUtils.copyProperties(req, sludgePlant);
        baseMapper.insert(sludgePlant);
        return Result.success("保存成功");
    }

    @Override
    @Transactional
    public Result updateReq(ZgdSludgePlantAddDTO req) {
        // ne on id leaves the row being edited out of the check, so keeping its own code passes.
        // Giving plant 5 the code of plant 7 still fails.
        List<ZgdSludgePlant> exist = baseMapper.selectList(new LambdaQueryWrapper<ZgdSludgePlant>().ne(ZgdSludgePlant::getId, req.getId()).and(e -> e.eq(ZgdSludgePlant::getCode, req.getCode()).or().eq(ZgdSludgePlant::getName, req.getName())));
        if (!exist.isEmpty()) {
            return Result.fail("编号或名称已存在");
        }

        ZgdSludgePlant sludgePlant = new ZgdSludgePlant();
        BeanUtils.copyProperties(req, sludgePlant);
        // The row to change is picked by the id copied from the request.
        baseMapper.updateById(sludgePlant);
        return Result.success("修改成功");
    }

    @Override
    @Transactional
    public Boolean delete(List<Integer> ids) {
        // Returns true no matter how many of the ids matched rows.
        baseMapper.deleteBatchIds(ids);
        return true;
    }

    @Override
    public Page<ZgdSludgePlantResDTO> pageQuery(Page page, String keyword) {
        Page<ZgdSludgePlantResDTO> resultPage = baseMapper.pageQuery(page, keyword);
        return resultPage;
    }

    @Override
    public List<ZgdSludgePlantResDTO> listQuery(String keyword) {
        List<ZgdSludgePlantResDTO> resultPage = baseMapper.listQuery(keyword);
        return resultPage;
    }

    @Override
    public Result detailByCode(String code) {
        // With no plant for the code, sludgePlant is null and a fail result is returned.
        ZgdSludgePlant sludgePlant = baseMapper.selectOne(new LambdaQueryWrapper<ZgdSludgePlant>().eq(ZgdSludgePlant::getCode, code));
        if (sludgePlant == null) {
            return Result.fail("数据不存在");
        }
        ZgdSludgePlantResDTO dto = new ZgdSludgePlantResDTO();
        BeanUtils.copyProperties(sludgePlant, dto);
        return Result.success(dto);
    }

    @Override
    public org.apache.poi.ss.usermodel.Workbook export(String keyword) {
        List<ZgdSludgePlantResDTO> list = this.listQuery(keyword);
        List<ZgdSludgePlantResExportDTO> data = Lists.newArrayList();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        for (ZgdSludgePlantResDTO d : list) {
            ZgdSludgePlantResExportDTO dto = new ZgdSludgePlantResExportDTO();
            // The build date is formatted as yyyy-MM-dd into a separate string field; a null date
            // leaves that field unset.
            BeanUtils.copyProperties(d, dto);
            if (dto.getBuildDate() != null) {
                dto.setBuildDateStr(df.format(dto.getBuildDate()));
            }
            data.add(dto);
        }
        ExportParams params = new ExportParams();
        org.apache.poi.ss.usermodel.Workbook workbook = ExcelExportUtil.exportExcel(params, ZgdSludgePlantResExportDTO.class, data);
        return workbook;
    }
}
