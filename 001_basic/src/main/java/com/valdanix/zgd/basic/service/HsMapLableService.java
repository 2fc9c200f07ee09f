/*
 * Adds a paged listing and a single add-or-update entry point to MyBatis-Plus CRUD for HsMapLable.
 * The listing's filter takes an isAdmin flag and a userId, and both methods return Result.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.HsMapLable;
import com.valdanix.zgd.common.api.Result;

/**
 * <p>
 * 地图标签表 服务类
 * </p>
 *
 */
public interface HsMapLableService extends IService<HsMapLable> {
    Result<IPage<HsMapLable>> getAllByPage(Page page, Boolean isAdmin, Integer userId);

    Result addOrUpdate(HsMapLable mapLable);
}
