/*
 * Declares the contract for mapping-data import records. On top of the CRUD inherited from
 * MyBatis-Plus IService, it adds an Excel import, a paged listing, an update and a lookup by
 * Integer id, each answered as a Result.
 */
package com.valdanix.zgd.basic.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.zgd.basic.dao.entity.MappingDataImportRecord;
import com.valdanix.zgd.common.api.Result;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 图数据导入记录 服务类
 * </p>
 *
 */
public interface MappingDataImportRecordService extends IService<MappingDataImportRecord> {


    /**
     * Takes the uploaded file and the adding person's name, and may throw IOException.
     */
    Result excelImport(MultipartFile file, String addPeople) throws IOException;

    Result getAllByPage(Page page);

    Result update(MappingDataImportRecord mappingDataImportRecord);

    Result detail(Integer id);
}
