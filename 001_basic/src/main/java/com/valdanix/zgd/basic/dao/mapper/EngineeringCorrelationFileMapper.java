/*
 * Data access for EngineeringCorrelationFile rows: inherited MyBatis-Plus CRUD plus one paged
 * query that returns DTOs for a single info id.
 */
package com.valdanix.zgd.basic.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.zgd.basic.api.dto.response.EngineeringCorrelationFileDTO;
import com.valdanix.zgd.basic.dao.entity.EngineeringCorrelationFile;

import org.apache.ibatis.annotations.Param;

public interface EngineeringCorrelationFileMapper extends BaseMapper<EngineeringCorrelationFile> {
    /**
     * The unannotated Page argument supplies the page index and size, and infoId binds as
     * #{infoId}. The returned IPage holds one page of DTO rows.
     */
    IPage<EngineeringCorrelationFileDTO> correFilePage(Page page, @Param("infoId") Integer infoId);
}
