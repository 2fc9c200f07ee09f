/*
 * Pages map labels newest first, limiting non-admin users to their own labels plus those with
 * status 0. It saves a label only when its name is free for that user.
 */
package com.valdanix.zgd.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.dao.entity.HsMapLable;
import com.valdanix.zgd.basic.dao.mapper.HsMapLableMapper;
import com.valdanix.zgd.basic.service.HsMapLableService;
import com.valdanix.zgd.common.api.Result;

import org.springframework.stereotype.Service;

@Service
public class HsMapLableServiceImpl extends ServiceImpl<HsMapLableMapper, HsMapLable> implements HsMapLableService {

    /**
     * The filter applies only when isAdmin is false and userId is set. A null or true isAdmin, or
     * a null userId, pages every label.
     */
    @Override
    public Result<IPage<HsMapLable>> getAllByPage(Page page, Boolean isAdmin, Integer userId) {
        // This empty page is replaced by the result of page(...).
        IPage<HsMapLable> page1 = new Page<>();
        LambdaQueryWrapper<HsMapLable> wrapper = new LambdaQueryWrapper<>();
        wrapper.orderByDesc(HsMapLable :: getCreateTime);
        if (null != isAdmin && !isAdmin && null != userId) {
            // The and(...) wraps the OR in parentheses. For userId 5 it yields (user_id = 5 OR
            // status = 0), and the OR cannot widen other conditions.
            wrapper.and(e -> e.eq(HsMapLable :: getUserId, userId).or().eq(HsMapLable :: getStatus, 0));
        }
        page1 = page(page, wrapper);
        return Result.success(page1);
    }

    @Override
    public Result addOrUpdate(HsMapLable lable) {
        // A label name must be unique per user. The count is taken before saving on both the
        // insert and the update branch; an update leaves the label itself out of it.
        int count = count(new LambdaQueryWrapper<HsMapLable>().eq(HsMapLable::getUserId, lable.getUserId()).eq(HsMapLable::getLableName, lable.getLableName())
                .ne(null != lable.getId(), HsMapLable::getId, lable.getId()));
        if (null == lable.getId()) {
            if (count > 0) {
                return Result.fail("标签名称已存在");
            }
        } else {
            if (count > 0) {
                return Result.fail("标签名称已存在");
            }
        }
        // Runs only when no other label of the user has this name. The label is inserted when it
        // has no id, and the saved object is returned.
        saveOrUpdate(lable);
        return Result.success(lable);
    }
}
