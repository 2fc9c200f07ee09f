/*
 * Serves survey-line detail rows through MyBatis-Plus's ServiceImpl: a lookup by id, a sorted
 * paged listing and a save that inserts or updates. Each operation wraps its outcome in
 * Result.success and never reports a failure result itself.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.EngineeringDetails;
import com.valdanix.zgd.basic.dao.mapper.EngineeringDetailsMapper;
import com.valdanix.zgd.basic.service.EngineeringDetailsService;
import com.valdanix.zgd.common.api.Result;

import org.springframework.stereotype.Service;

/**
 * 工程测线详情实现
 */
@Service
public class EngineeringDetailsServiceImpl extends ServiceImpl<EngineeringDetailsMapper, EngineeringDetails> implements EngineeringDetailsService {

    /**
     * 测线详情，根据ID
     * @param id
     * @return
     */
    @Override
    public Result detail(Integer id) {
        // getById returns null when no row has this id, so a missing id still reaches
        // Result.success, just with a null payload.
        EngineeringDetails byId = this.getById(id);
        return Result.success(byId);
    }

    /**
     * 分页查询测线详情
     * @param page
     * @return
     */
    @Override
    public Result getAllByPage(Page page) {
        // The info id is sorted descending, so the newest project ids group first, and line codes
        // ascend inside each group.
        LambdaQueryWrapper<EngineeringDetails> wrapper = new LambdaQueryWrapper<>();
        // 按工程、管段编号排序
        wrapper.orderByDesc(EngineeringDetails::getInfoId).orderByAsc(EngineeringDetails::getLineCode);
        // page() runs the query with the limit and offset from the caller's Page and fills that
        // same Page with the records and the total count.
        IPage<EngineeringDetails> detailsIPage = this.page(page, wrapper);
        return Result.success(detailsIPage);
    }

    /**
     * 修改测线详情
     * @param record
     * @return
     */
    @Override
    public Result update(EngineeringDetails record) {
        // Without an id a new row is inserted, with one that row is updated.
        this.saveOrUpdate(record);
        // The record passed in is returned, so after an insert it carries whatever id MyBatis-Plus
        // wrote back into it.
        return Result.success(record);
    }
}
