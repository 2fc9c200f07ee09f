/*
 * Reads, lists and saves CCTV import records through the inherited MyBatis-Plus service methods,
 * wrapping each result in Result.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.CctvImportRecord;
import com.valdanix.zgd.basic.dao.mapper.CctvImportRecordMapper;
import com.valdanix.zgd.basic.service.CctvImportRecordService;
import com.valdanix.zgd.common.api.Result;

import org.springframework.stereotype.Service;

/**
 * cctv导入记录实现，记录由检测信息总导入写入
 */
@Service
public class CctvImportRecordServiceImpl extends ServiceImpl<CctvImportRecordMapper, CctvImportRecord> implements CctvImportRecordService {

    /**
     * 导入记录详情
     * @param id
     * @return
     */
    @Override
    public Result detail(Integer id) {
        // When no record has this id, getById returns null and the result still reports success.
        CctvImportRecord byId = this.getById(id);
        return Result.success(byId);
    }

    /**
     * 分页查询导入记录，新的在前
     * @param page
     * @return
     */
    @Override
    public Result getAllByPage(Page page) {
        LambdaQueryWrapper<CctvImportRecord> wrapper = new LambdaQueryWrapper<>();
        // Records with the same create time are ordered by id, newest first, which keeps the page
        // order stable.
        wrapper.orderByDesc(CctvImportRecord::getCreateTime).orderByDesc(CctvImportRecord::getId);
        IPage<CctvImportRecord> recordIPage = this.page(page, wrapper);
        return Result.success(recordIPage);
    }

    /**
     * 修改导入记录，没有 id 时新增
     * @param record
     * @return
     */
    @Override
    public Result update(CctvImportRecord record) {
        // saveOrUpdate inserts when the record has no id and updates otherwise. The returned
        // record is the same object that was passed in.
        this.saveOrUpdate(record);
        return Result.success(record);
    }
}
