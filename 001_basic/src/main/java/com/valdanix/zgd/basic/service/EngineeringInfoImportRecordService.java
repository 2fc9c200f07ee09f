/*
 * Adds detail by id, paged listing and update to MyBatis-Plus IService CRUD for
 * EngineeringInfoImportRecord rows, each answering with the shared Result wrapper.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.EngineeringInfoImportRecord;
import com.valdanix.zgd.common.api.Result;

public interface EngineeringInfoImportRecordService extends IService<EngineeringInfoImportRecord> {

    Result detail(Integer id);

    Result getAllByPage(Page page);

    Result update(EngineeringInfoImportRecord record);

}
