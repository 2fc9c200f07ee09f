/*
 * Adds four operations to MyBatis-Plus CRUD for HsTown: paging driven by a TownRequest, batch
 * delete by ids, add-or-update from a TownAddOrUpdateRequest and detail by id. Each returns the
 * untyped Result.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.api.dto.request.TownAddOrUpdateRequest;
import com.valdanix.zgd.basic.api.dto.request.TownRequest;
import com.valdanix.zgd.basic.dao.entity.HsTown;
import com.valdanix.zgd.common.api.Result;

import java.util.List;

/**
 * <p>
 * 景区表 服务类
 * </p>
 *
 */
public interface HsTownService extends IService<HsTown> {

    Result getAllByPage(TownRequest request);

    Result deleteByIds(List<Integer> ids);

    Result addOrUpdate(TownAddOrUpdateRequest request);

    Result getDetail(Integer id);
}
