/*
 * Adds id lookup, paged listing and update to MyBatis-Plus IService CRUD for EngineeringDetails
 * rows, all returning the shared Result.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.EngineeringDetails;
import com.valdanix.zgd.common.api.Result;

public interface EngineeringDetailsService extends IService<EngineeringDetails> {

    Result detail(Integer id);

    Result getAllByPage(Page page);

    Result update(EngineeringDetails record);

}
