/*
 * Backs the history of project import records with MyBatis-Plus CRUD: a lookup by id, a paged list
 * with the newest first, and an insert-or-update. Every method answers with Result.success,
 * including a lookup that finds nothing.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.EngineeringInfoImportRecord;
import com.valdanix.zgd.basic.dao.mapper.EngineeringInfoImportRecordMapper;
import com.valdanix.zgd.basic.service.EngineeringInfoImportRecordService;
import com.valdanix.zgd.common.api.Result;

import org.springframework.stereotype.Service;

/**
 * 历史工程导入记录实现
 */
@Service
public class EngineeringInfoImportRecordServiceImpl extends ServiceImpl<EngineeringInfoImportRecordMapper, EngineeringInfoImportRecord> implements EngineeringInfoImportRecordService {

    /**
     * 导入记录详情
     * @param id
     * @return
     */
    @Override
    public Result detail(Integer id) {
        // An unknown id gives a null from getById, and that null is still wrapped as a success.
        EngineeringInfoImportRecord byId = this.getById(id);
        return Result.success(byId);
    }

    /**
     * 分页查询导入记录
     * @param page
     * @return
     */
    @Override
    public Result getAllByPage(Page page) {
        // Newest records come first.
        LambdaQueryWrapper<EngineeringInfoImportRecord> wrapper = new LambdaQueryWrapper<>();
        // Records with the same creation time are ordered by descending id, so the order across
        // pages is fixed and no row repeats or drops between pages.
        wrapper.orderByDesc(EngineeringInfoImportRecord::getCreateTime).orderByDesc(EngineeringInfoImportRecord::getId);
        // The caller's Page supplies the page number and size and comes back filled with that
        // page's records and the total count.
        IPage<EngineeringInfoImportRecord> recordIPage = this.page(page, wrapper);
        return Result.success(recordIPage);
    }

    /**
     * 修改导入记录
     * @param record
     * @return
     */
    @Override
    public Result update(EngineeringInfoImportRecord record) {
        // A record without an id is inserted; one with an id updates that row.
        this.saveOrUpdate(record);
        // The caller gets back the same object it sent, including any id written into it by the
        // insert.
        return Result.success(record);
    }
}
