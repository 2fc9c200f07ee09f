/*
 * Service for DataImportRecord rows that adds file import, paged listing, update and detail lookup
 * to MyBatis-Plus IService CRUD.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.DataImportRecord;
import com.valdanix.zgd.common.api.Result;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

public interface DataImportRecordService extends IService<DataImportRecord> {

    /**
     * Declares IOException, so read failures on the uploaded file reach the caller.
     */
    Result excelImport(MultipartFile file, String year, String unit, String remark) throws IOException;

    Result getAllByPage(Page page);

    Result update(DataImportRecord record);

    Result detail(Integer id);

}
