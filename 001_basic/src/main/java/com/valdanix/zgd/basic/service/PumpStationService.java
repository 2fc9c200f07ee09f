/*
 * Declares the pump station service on top of IService CRUD, adding batch delete by ids, a paged
 * listing filtered by name and code, and a lookup by Integer id.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.PumpStation;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

/**
 * <p>
 * 泵站 服务类
 * </p>
 *
 */
public interface PumpStationService extends IService<PumpStation> {

    Result deleteByIds(List<Integer> ids);

    /**
     * Both filters are plain Strings, and the page comes back wrapped in a typed Result.
     */
    Result<Page<PumpStation>> listByPage(Page page, String name, String code);

    Result<PumpStation> detail(Integer id);
}
