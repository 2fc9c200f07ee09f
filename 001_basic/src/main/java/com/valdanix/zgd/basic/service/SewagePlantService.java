/*
 * Declares the sewage plant service on top of IService CRUD. It adds batch delete by ids, a paged
 * listing filtered by name and code, and a typed lookup by Integer id.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.SewagePlant;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

/**
 * <p>
 * 污水厂 服务类
 * </p>
 *
 */
public interface SewagePlantService extends IService<SewagePlant> {

    Result deleteByIds(List<Integer> ids);

    /**
     * Takes the same name and code filters as the pump station listing.
     */
    Result<Page<SewagePlant>> listByPage(Page page, String name, String code);

    Result<SewagePlant> detail(Integer id);
}
